/*
 * Renders the screens of a security monitor block in two phases that share a State object.
 * Extraction reads the block's facing, the current time, whether it has one screen or two, and up
 * to two camera positions. It asks CameraFeeds for each feed, marking the request live only when
 * the local player is within feed range. Drawing rotates into the block's facing and scales to
 * sixteenth-block units. Then, for each selected screen of the layout, it emits either the feed's
 * texture centre-cropped to the screen's aspect or scrolling static, followed by the overlay quad.
 */
package com.dalmetia.empirelabs.client.render;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.client.feed.CameraFeeds;
import com.dalmetia.empirelabs.security.MonitorBlockEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11659;
import net.minecraft.class_11683;
import net.minecraft.class_11954;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_827;

import org.jetbrains.annotations.Nullable;

/** Draws the camera feeds on a security monitor's screens. A feed that isn't ready or has no signal shows tinted,
 * scrolling static instead, and a scanline overlay goes over every screen. */
@Environment(EnvType.CLIENT)
public class SecurityMonitorRenderer implements class_827<MonitorBlockEntity, SecurityMonitorRenderer.State> {
    private static final class_2960 OVERLAY = EmpireLabs.id("textures/misc/cctv_overlay.png");
    private static final class_2960 STATIC = EmpireLabs.id("textures/misc/cctv_static.png");

    /**
     * Light value passed to every vertex, so the screens' brightness stays constant wherever the
     * block sits.
     */
    private static final int FULL_BRIGHT = 0x00F000F0;
    /**
     * -1 has all bits set (0xFFFFFFFF); it is applied to the feed picture and the overlay, while
     * the static uses its own colour.
     */
    private static final int TINT = -1;
    /** Whether the picture's V mapping is flipped. */
    private static final boolean FLIP_V = true;

    /**
     * Filled during extraction and read during drawing; both arrays are sized for the two slots
     * the extraction loop fills, and the defaults apply until the first extraction.
     */
    @Environment(EnvType.CLIENT)
    public static class State extends class_11954 {
        class_2350 facing = class_2350.field_11043;
        Layout layout = STATION;
        final CameraFeeds.Feed[] feeds = new CameraFeeds.Feed[2];
        final boolean[] selected = new boolean[2];
        long time;
    }

    /**
     * Keeps nothing from the context; every input arrives through the extracted State.
     */
    public SecurityMonitorRenderer(class_5614.class_5615 context) {
    }

    @Override
    public State method_74335() {
        return new State();
    }

    @Override
    public void method_74331(MonitorBlockEntity monitor, State state, float tickProgress, class_243 cameraPos,
            @Nullable class_11683.class_11792 crumblingOverlay) {
        class_827.super.method_74331(monitor, state, tickProgress, cameraPos, crumblingOverlay);
        // Uses the block state's facing property when it has one, otherwise the same default as
        // the State field.
        state.facing = monitor.method_11010().method_28498(class_2383.field_11177)
                ? monitor.method_11010().method_11654(class_2383.field_11177) : class_2350.field_11043;
        state.time = class_156.method_658();
        // Any screen count other than 1 uses the two-screen STATION layout.
        state.layout = monitor.screens() == 1 ? SINGLE : STATION;

        // Feeds are requested live only while the player is within range of the monitor
        class_2338 pos = monitor.method_11016();
        class_310 mc = class_310.method_1551();
        // Compares squared distances from the block's centre, avoiding a square root; with no
        // local player every feed is requested as not live.
        boolean live = mc.field_1724 != null
                && mc.field_1724.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                        pos.method_10260() + 0.5) < CameraFeeds.liveRange() * CameraFeeds.liveRange();
        // Both slots are always filled: a slot past the screen count, or one whose camera is null,
        // is unselected with a null feed, and drawing skips it.
        for (int i = 0; i < 2; i++) {
            class_2338 cam = i < monitor.screens() ? monitor.camera(i) : null;
            state.selected[i] = cam != null;
            state.feeds[i] = cam == null ? null : CameraFeeds.request(cam, live);
        }
    }

    /**
     * Two screens 6.9 pixels wide side by side, x 8.5 to 15.4 and 0.6 to 7.5, sharing y 6.8 to
     * 12.0 (5.2 tall).
     */
    private static final Layout STATION =
            new Layout(new float[][] { { 8.5F, 15.4F }, { 0.6F, 7.5F } }, 6.8F, 12.0F, 6.9F);
    /**
     * One screen 14 pixels wide and 10.5 tall, with its glass plane 1.0 further along z than
     * STATION's.
     */
    private static final Layout SINGLE =
            new Layout(new float[][] { { 1.0F, 15.0F } }, 2.25F, 12.75F, 7.9F);

    /** Screen rectangles in model pixels: an x range per screen, a shared y range and the glass depth. */
    @Environment(EnvType.CLIENT)
    private record Layout(float[][] screens, float y0, float y1, float glassZ) {
        /**
         * Width over height of the first screen only, which serves all screens because both
         * STATION screens share one width: 6.9 / 5.2 ≈ 1.33, and 14 / 10.5 ≈ 1.33 for SINGLE.
         */
        float aspect() {
            return (screens[0][1] - screens[0][0]) / (y1 - y0);
        }
    }

    @Override
    public void method_3569(State state, class_4587 poseStack, class_11659 collector, class_12075 camera) {
        poseStack.method_22903();
        // Moving to the block centre, rotating by the facing's angle plus 180 degrees and moving
        // back turns the screens about the centre; the 1/16 scale then lets the layout be given in
        // model pixels.
        poseStack.method_46416(0.5F, 0.0F, 0.5F);
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-(state.facing.method_10144() + 180.0F)));
        poseStack.method_46416(-0.5F, 0.0F, -0.5F);
        poseStack.method_22905(1.0F / 16.0F, 1.0F / 16.0F, 1.0F / 16.0F);

        Layout l = state.layout;
        float y0 = l.y0();
        float y1 = l.y1();
        // Picture and overlay sit 0.015 and 0.03 units off the glass plane, so the overlay never
        // shares a depth with the picture.
        float zPicture = l.glassZ() - 0.015F;
        float zOverlay = l.glassZ() - 0.03F;
        // Iterates the layout's screens, so SINGLE reads only slot 0 even if slot 1 holds a feed.
        for (int i = 0; i < l.screens().length; i++) {
            if (!state.selected[i]) {
                continue;
            }
            float x0 = l.screens()[i][0];
            float x1 = l.screens()[i][1];
            CameraFeeds.Feed feed = state.feeds[i];
            // Anything short of a ready feed with signal, including a null feed, falls through to
            // static.
            if (feed != null && feed.ready && feed.signal) {
                // Centre-crop so the source's aspect doesn't warp the picture
                float texAspect = (float) feed.width() / Math.max(1, feed.height());
                float uSpan = 1.0F;
                float vSpan = 1.0F;
                float screenAspect = l.aspect();
                // Crops whichever axis is relatively too long; e.g. a 16:9 feed (1.78) on a
                // STATION screen (1.33) gets uSpan ≈ 0.75, so u runs from about 0.13 to 0.87,
                // while a narrower feed crops v instead.
                if (texAspect > screenAspect) {
                    uSpan = screenAspect / texAspect;
                } else {
                    vSpan = texAspect / screenAspect;
                }
                float u0 = 0.5F - uSpan / 2.0F;
                float u1 = 0.5F + uSpan / 2.0F;
                // With FLIP_V set, the top edge takes the larger v, so the picture runs in the
                // opposite v direction from the static and overlay.
                float vTop = FLIP_V ? 0.5F + vSpan / 2.0F : 0.5F - vSpan / 2.0F;
                float vBottom = FLIP_V ? 0.5F - vSpan / 2.0F : 0.5F + vSpan / 2.0F;
                collector.method_73483(poseStack,
                        class_12249.method_75982(feed.textureId),
                        (pose, buffer) -> quad(pose, buffer, x0, x1, y0, y1, zPicture, u0, u1, vTop, vBottom, TINT, true));
            } else {
                // Step the static every 70 ms, offset per screen so neighbours don't show identical snow.
                long frame = state.time / 70L + i * 7L;
                // frame*37 and frame*53 mod 50 give offsets of 0.00 to 0.49, and with windows of
                // 0.5 by 0.375 the sampled region stays within the unit square; e.g. frame 10
                // gives u 0.20 to 0.70 and v 0.30 to 0.675.
                float ou = (frame * 37L % 50L) / 100.0F;
                float ov = (frame * 53L % 50L) / 100.0F;
                collector.method_73483(poseStack,
                        class_12249.method_75982(STATIC),
                        (pose, buffer) -> quad(pose, buffer, x0, x1, y0, y1, zPicture, ou, ou + 0.5F, ov, ov + 0.375F, 0xFFB8B8B8, true));
            }
            // The overlay, over the picture and the static alike.
            collector.method_73483(poseStack,
                    class_12249.method_76000(OVERLAY),
                    (pose, buffer) -> quad(pose, buffer, x0, x1, y0, y1, zOverlay, 0.0F, 1.0F, 0.0F, 1.0F, TINT, false));
        }

        // Pops the matrix pushed at the start, undoing the block transform.
        poseStack.method_22909();
    }

    /**
     * One screen quad. {@code bothWindings} also draws the reverse face.
     */
    private static void quad(class_4587.class_4665 pose, class_4588 buffer,
            float x0, float x1, float y0, float y1, float z, float u0, float u1, float v0, float v1,
            int color, boolean bothWindings) {
        // x1 takes u0 and x0 takes u1, so u runs right to left across the screen, and v0 sits on
        // the top edge y1.
        vertex(pose, buffer, x1, y1, z, u0, v0, color);
        vertex(pose, buffer, x1, y0, z, u0, v1, color);
        vertex(pose, buffer, x0, y0, z, u1, v1, color);
        vertex(pose, buffer, x0, y1, z, u1, v0, color);
        if (!bothWindings) {
            return;
        }
        // The same four corners in reverse order give the opposite winding, so the quad shows from
        // both sides.
        vertex(pose, buffer, x0, y1, z, u1, v0, color);
        vertex(pose, buffer, x0, y0, z, u1, v1, color);
        vertex(pose, buffer, x1, y0, z, u0, v1, color);
        vertex(pose, buffer, x1, y1, z, u0, v0, color);
    }

    private static void vertex(class_4587.class_4665 pose, class_4588 buffer,
            float x, float y, float z, float u, float v, int color) {
        // Every vertex gets the constant FULL_BRIGHT light, the fixed overlay constant and the
        // same normal (0, 1, 0), whatever the quad's orientation.
        buffer.method_56824(pose, x, y, z)
                .method_39415(color)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(FULL_BRIGHT)
                .method_60831(pose, 0.0F, 1.0F, 0.0F);
    }
}
