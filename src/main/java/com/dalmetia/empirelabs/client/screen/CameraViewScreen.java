package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.client.CameraViewState;
import com.dalmetia.empirelabs.client.feed.CameraOptics;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.security.CameraBlockEntity;
import com.dalmetia.empirelabs.security.CameraSway;
import com.dalmetia.empirelabs.security.SecurityPayload;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1109;
import net.minecraft.class_1299;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6335;

import org.lwjgl.glfw.GLFW;

/**
 * Live view through a placed camera. The client camera is switched to a
 * viewpoint entity placed at the selected camera; prev/next cycle cameras,
 * keyboard (WASD/arrows) pans manually, and camera loss degrades to a static
 * no-signal screen.
 */
@Environment(EnvType.CLIENT)
public class CameraViewScreen extends class_437 {

    /**
     * One button press pans 15 degrees; manual yaw is clamped to +-75 when mount is 1, otherwise
     * +-175.
     */
    private static final float PAN_STEP = 15f;
    private static final float MAX_YAW = 75f;

    private final List<SecurityPayload.Feed> feeds;
    private int index;
    private float panYaw;
    /** Follow the wall sway; any manual pan takes over until the next camera or a reset. */
    private boolean autoSway = true;
    /**
     * Overwritten by the mount's default pitch on the first attach, since lastIndex starts at -1.
     */
    private float panPitch = 22.5f;
    private long lastFrame = System.nanoTime();
    /** Screen-side zoom through a shrinking FOV; -1 = never zoomed this session. */
    private int zoomFov = -1;
    private int savedFov = -1;
    /**
     * Previous key states, so camera switching and reset fire once per press, not every frame.
     */
    private boolean leftWas;
    private boolean rightWas;
    private boolean resetWas;
    /** Smooth-look rate in degrees per second for held keys. */
    private static final float LOOK_SPEED = 55f;
    private int lastIndex = -1;
    private class_6335 viewpoint;
    private boolean signal;
    private boolean previousHideGui;
    /**
     * Guards previousHideGui so a resize does not capture the HUD-hidden state this screen set
     * itself.
     */
    private boolean hudSaved;
    private int ticks;
    /** Screen-switch static flash, decays per tick. */
    private int staticTicks = 10;
    private final Random noise = new Random();

    public CameraViewScreen(List<SecurityPayload.Feed> feeds, int index) {
        super(class_2561.method_43471("gui.empirelabs.camera.title"));
        this.feeds = feeds;
        this.index = index;
    }

    @Override
    protected void method_25426() {
        // init runs again on resize; only remember the HUD state from before the screen opened.
        if (!hudSaved) {
            previousHideGui = this.field_22787.field_1690.field_1842;
            hudSaved = true;
        }
        // HUD hidden while viewing; restored from previousHideGui on close.
        this.field_22787.field_1690.field_1842 = true;
        int bw = 22;
        int y = this.field_22790 - 30;
        int cx = this.field_22789 / 2;
        method_37063(class_4185.method_46430(class_2561.method_43470("<<"), b -> switchCamera(-1))
            .method_46434(cx - 140, y, bw + 8, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("\u2190"), b -> pan(-PAN_STEP, 0))
            .method_46434(cx - 70, y, bw, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("\u2191"), b -> pan(0, -PAN_STEP))
            .method_46434(cx - 44, y, bw, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("\u2193"), b -> pan(0, PAN_STEP))
            .method_46434(cx - 18, y, bw, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("\u2192"), b -> pan(PAN_STEP, 0))
            .method_46434(cx + 8, y, bw, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470(">>"), b -> switchCamera(1))
            .method_46434(cx + 40, y, bw + 8, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.camera.exit"), b -> method_25419())
            .method_46434(cx + 80, y, 60, 20).method_46431());
        attach();
    }

    // `feeds.get(index)` is the currently selected feed; it holds the camera's block pos,
    // mount, facing and status.
    private SecurityPayload.Feed feed() {
        return feeds.get(index);
    }

    /**
     * (Re)bind the client camera to a viewpoint placed at the selected camera.
     * Without a signal the view falls back to the player.
     */
    private void attach() {
        SecurityPayload.Feed f = feed();
        class_2338 pos = new class_2338(f.x(), f.y(), f.z());
        // Signal requires the same dimension, the position loaded on the client, and a camera
        // block entity there that is online.
        signal = field_22787.field_1687 != null
            && field_22787.field_1687.method_27983().method_29177().toString().equals(f.dimension())
            && field_22787.field_1687.method_22340(pos)
            && field_22787.field_1687.method_8321(pos) instanceof CameraBlockEntity cam && cam.isOnline();
        if (!signal) {
            // Camera goes back to the player so the no-signal screen never renders from a stale
            // viewpoint.
            field_22787.method_1504(field_22787.field_1724);
            CameraViewState.active = false;
            return;
        }
        class_2350 facing = class_2350.method_10139(f.facing());
        if (viewpoint == null) {
            // One viewpoint entity is reused for every camera and re-placed on each attach.
            viewpoint = new class_6335(class_1299.field_33456, field_22787.field_1687);
        }
        // A new camera restarts from its default pitch; manual
        // pitch then persists while panning the same camera.
        if (lastIndex != index) {
            panPitch = CameraOptics.defaultPitch(f.mount());
            lastIndex = index;
        }
        CameraOptics.place(viewpoint, field_22787.field_1687, pos, facing, f.mount(), panYaw, panPitch);
        field_22787.method_1504(viewpoint);
        CameraViewState.active = true;
    }

    /**
     * Auto-sway: re-place the viewpoint every frame at the camera's sway yaw,
     * using the world time plus the render partial tick.
     */
    private void followSway(float partialTick) {
        if (viewpoint == null || field_22787.field_1687 == null) return;
        SecurityPayload.Feed f = feed();
        class_2338 pos = new class_2338(f.x(), f.y(), f.z());
        panYaw = CameraSway.yaw(pos, f.mount(),
            field_22787.field_1687.method_75260() + partialTick);
        CameraOptics.place(viewpoint, field_22787.field_1687, pos, class_2350.method_10139(f.facing()), f.mount(), panYaw, panPitch);
    }

    private void pan(float yaw, float pitch) {
        autoSway = false;
        // Narrower yaw range for mount 1; the limit applies to manual and key panning alike.
        float maxYaw = feed().mount() == 1 ? MAX_YAW : 175f;
        panYaw = Math.max(-maxYaw, Math.min(maxYaw, panYaw + yaw));
        // Pitch is limited to -45..80 degrees whatever the mount.
        panPitch = Math.max(-45f, Math.min(80f, panPitch + pitch));
        attach();
    }

    private void switchCamera(int dir) {
        // floorMod wraps both ways: going back from index 0 with 3 feeds gives 2.
        index = Math.floorMod(index + dir, feeds.size());
        panYaw = 0;
        autoSway = true;
        // Forces attach to reset pitch even if the index wraps back to the same value.
        lastIndex = -1; // re-apply the new camera's default pitch
        this.field_22787.method_1483().method_4873(class_1109.method_4758(ModSounds.CAMERA_SWITCH, 1.0f));
        staticTicks = 8;
        attach();
    }

    @Override
    public void method_25393() {
        super.method_25393();
        ticks++;
        if (staticTicks > 0) staticTicks--;
        // Re-check the signal once a second: rebind when it is back, fall to no-signal when it is lost.
        if (ticks % 20 == 0) attach();
    }

    /** No frosted background: the world (camera view) must stay crisp. */
    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {}

    private static boolean down(int key) {
        // Polls GLFW directly because held keys need per-frame state, not key events; no current
        // window means nothing is down.
        long win = GLFW.glfwGetCurrentContext();
        return win != 0 && GLFW.glfwGetKey(win, key) == GLFW.GLFW_PRESS;
    }

    /** WASD/arrow smooth look + prev/next cycling, polled on the real clock. */
    private void pollControls() {
        long now = System.nanoTime();
        // Frame time in seconds, capped at 0.1 so a stall does not jump the view. Example: 16.7 ms
        // at 55 deg/s gives about 0.92 degrees.
        float dt = Math.min(0.1f, (now - lastFrame) / 1_000_000_000f);
        lastFrame = now;
        float dy = 0, dp = 0;
        if (down(GLFW.GLFW_KEY_A)) dy -= 1;
        if (down(GLFW.GLFW_KEY_D)) dy += 1;
        if (down(GLFW.GLFW_KEY_W) || down(GLFW.GLFW_KEY_UP)) dp -= 1;
        if (down(GLFW.GLFW_KEY_S) || down(GLFW.GLFW_KEY_DOWN)) dp += 1;
        // While zoomed in, panning slows down with the field of view.
        float slow = zoomFov > 0 ? Math.max(0.3f, zoomFov / 70f) : 1f;
        if (dy != 0 || dp != 0) pan(dy * LOOK_SPEED * slow * dt, dp * LOOK_SPEED * slow * dt);
        // Key zoom: Q out, E in.
        if (down(GLFW.GLFW_KEY_Q)) zoom(1);
        if (down(GLFW.GLFW_KEY_E)) zoom(-1);
        boolean l = down(GLFW.GLFW_KEY_LEFT) || down(GLFW.GLFW_KEY_COMMA);
        boolean r = down(GLFW.GLFW_KEY_RIGHT) || down(GLFW.GLFW_KEY_PERIOD);
        boolean c = down(GLFW.GLFW_KEY_R);
        if (l && !leftWas) switchCamera(-1);
        if (r && !rightWas) switchCamera(1);
        // Reset view to the auto-sway centre-frame.
        if (c && !resetWas) {
            panYaw = 0;
            autoSway = true;
            lastIndex = -1;
            attach();
        }
        leftWas = l; rightWas = r; resetWas = c;
    }

    /** Steps the FOV by one degree: dir > 0 widens (out), dir < 0 narrows (in), clamped to 20..saved FOV. */
    private void zoom(int dir) {
        class_310 mc = class_310.method_1551();
        // The user's FOV is captured on the first zoom only, and becomes the upper limit.
        if (savedFov < 0) savedFov = mc.field_1690.method_41808().method_41753();
        int cur = zoomFov > 0 ? zoomFov : savedFov;
        // Clamped to 20..savedFov, so zooming out never goes wider than the user's own FOV.
        zoomFov = Math.max(20, Math.min(savedFov, cur + dir));
        mc.field_1690.method_41808().method_41748(zoomFov);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // One scroll notch changes FOV by 4 degrees; scrolling up zooms in.
        for (int i = 0; i < 4; i++) zoom(scrollY > 0 ? -1 : 1);
        return true;
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        // Follow the sway before drawing this frame.
        if (signal && autoSway) followSway(delta);
        // Poll held WASD/arrow every frame so look+cycle stay smooth.
        if (signal) pollControls();
        SecurityPayload.Feed f = feed();

        if (!signal) {
            // Dead feed: opaque static until the camera answers again.
            g.method_25294(0, 0, field_22789, field_22790, 0xFF0A0A0A);
            for (int i = 0; i < 400; i++) {
                // Uses Math.random, unlike drawCctv's seeded grain, so the dead-feed static
                // changes every frame.
                int px = (int) (Math.random() * field_22789);
                int py = (int) (Math.random() * field_22790);
                int c = (int) (Math.random() * 120);
                g.method_25294(px, py, px + 2, py + 1, 0xFF000000 | c << 16 | c << 8 | c);
            }
            class_2561 ns = class_2561.method_43471("gui.empirelabs.camera.no_signal");
            g.method_51439(field_22793, ns, (field_22789 - field_22793.method_27525(ns)) / 2, field_22790 / 2 - 4, 0xFFFFFFFF, false);
        } else {
            // Live view: CCTV overlay on top of the world.
            drawCctv(g, delta);
        }

        // Monitor overlay: camera label, blinking REC dot, controls hint, zoom, clock and status.
        String cam = String.format("CAM %02d/%02d", index + 1, feeds.size())
            + "   " + f.x() + " " + f.y() + " " + f.z();
        g.method_51433(field_22793, cam, 22, 18, 0xFFFFFFFF, true);
        // Blinks on a 20-tick cycle: 10 ticks on, 10 off.
        if (ticks / 10 % 2 == 0) g.method_25294(field_22789 - 64, 19, field_22789 - 58, 25, 0xFFFF3030);
        g.method_51433(field_22793, "REC", field_22789 - 52, 18, 0xFFFFFFFF, true);
        class_2561 hint = class_2561.method_43471("gui.empirelabs.camera.controls");
        g.method_51439(field_22793, hint, (field_22789 - field_22793.method_27525(hint)) / 2, field_22790 - 56, 0xAAFFFFFF, true);
        if (zoomFov > 0 && savedFov > 0 && zoomFov < savedFov) {
            // Magnification is savedFov / zoomFov, e.g. 70 / 35 shows ZOOM 2.0x; shown only while
            // narrower than saved.
            g.method_51433(field_22793, String.format("ZOOM %.1fx", (float) savedFov / zoomFov),
                field_22789 - 64, 42, 0xFFE0E0E0, true);
        }

        String clock = LocalDateTime.now()
            .format(DateTimeFormatter.ofPattern("MM/dd/yyyy  HH:mm:ss"));
        g.method_51433(field_22793, clock, field_22789 - 22 - field_22793.method_1727(clock), 30, 0xFFFFFFFF, true);
        // Status 3 shows the offline label; 2 and any other non-zero value show a red or amber
        // alert with the detail text.
        if (f.status() == 3) {
            g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.security.offline"), 22, 30, 0xFFAAAAAA, true);
        } else if (f.status() != CameraBlockEntity.CLEAR) {
            class_2561 alert = class_2561.method_43469(f.status() == CameraBlockEntity.INTRUDER ? "gui.empirelabs.security.intruder"
                : "gui.empirelabs.security.hostile", f.detail());
            g.method_51439(field_22793, alert, 22, 30, f.status() == CameraBlockEntity.INTRUDER ? 0xFFFF5A5A : 0xFFFFC04A, true);
        }
        super.method_25394(g, mx, my, delta);
    }

    /**
     * The surveillance treatment, in one place: tint, scanlines, rolling band,
     * readability rails, side vignette, grain, per-switch static, then the
     * corner brackets, crosshair and bottom bar.
     */
    private void drawCctv(class_332 g, float partialTick) {
        float t = ticks + partialTick;
        // Cool wash plus a light darkening over the whole view.
        g.method_25294(0, 0, field_22789, field_22790, 0x2C8FA89A);
        g.method_25294(0, 0, field_22789, field_22790, 0x14000000);
        // Scanlines on every other row.
        for (int y = 0; y < field_22790; y += 2) {
            g.method_25294(0, y, field_22789, y + 1, 0x22000000);
        }
        // Faint bright band rolling down the screen.
        int barH = Math.max(24, field_22790 / 7);
        // Band moves 1.6 px per tick and wraps over height + barH, so it enters fully above the
        // top edge.
        int barY = (int) (t * 1.6f % (field_22790 + barH)) - barH;
        g.method_25296(0, barY, field_22789, barY + barH / 2, 0x00FFFFFF, 0x10FFFFFF);
        g.method_25296(0, barY + barH / 2, field_22789, barY + barH, 0x10FFFFFF, 0x00FFFFFF);
        // Readability rails behind the top metadata and bottom control bar.
        int rail = Math.max(30, field_22790 / 5);
        g.method_25296(0, 0, field_22789, rail, 0xA0000000, 0x00000000);
        g.method_25296(0, field_22790 - rail, field_22789, field_22790, 0x00000000, 0xA0000000);
        // Side vignette, darkest at the edges.
        int steps = 16;
        // Vignette spans about a seventh of the width per side in 16 strips, alpha falling off
        // quadratically from 160.
        int sw = Math.max(2, field_22789 / 7 / steps);
        for (int i = 0; i < steps; i++) {
            int edge = (int) (160.0 * Math.pow(1.0 - (double) i / steps, 2.0));
            int color = edge << 24;
            g.method_25294(i * sw, 0, i * sw + sw, field_22790, color);
            g.method_25294(field_22789 - i * sw - sw, 0, field_22789 - i * sw, field_22790, color);
        }
        // Grain, reseeded from the clock.
        noise.setSeed((long) (t * 3.0f));
        for (int i = 0; i < 260; i++) {
            int px = noise.nextInt(Math.max(1, field_22789));
            int py = noise.nextInt(Math.max(1, field_22790));
            int c = noise.nextBoolean() ? 0x30FFFFFF : 0x38000000;
            g.method_25294(px, py, px + 1, py + 1, c);
        }
        // Occasional glitch line.
        if (noise.nextInt(40) == 0) {
            int py = noise.nextInt(Math.max(1, field_22790));
            g.method_25294(0, py, field_22789, py + 1 + noise.nextInt(3), 0x40FFFFFF);
        }
        // Static flash after a camera switch.
        if (staticTicks > 0) {
            // Alpha falls from 248 at 8 ticks to 66 at 1 tick, fading the flash out.
            int alpha = Math.min(255, 40 + staticTicks * 26);
            g.method_25294(0, 0, field_22789, field_22790, alpha << 24 | 0x0A0A0A);
            for (int i = 0; i < 900; i++) {
                int px = noise.nextInt(Math.max(1, field_22789));
                int py = noise.nextInt(Math.max(1, field_22790));
                int c = noise.nextInt(200);
                g.method_25294(px, py, px + 2 + noise.nextInt(4), py + 1, alpha << 24 | c << 16 | c << 8 | c);
            }
        }
        // Corner brackets.
        int m = 0xCCFFFFFF;
        // Lower brackets sit 48 px above the bottom, clear of the 40 px control bar.
        int mx = 12, ml = 24, bottom = field_22790 - 48;
        g.method_25294(mx, mx, mx + ml, mx + 2, m);
        g.method_25294(mx, mx, mx + 2, mx + ml, m);
        g.method_25294(field_22789 - mx - ml, mx, field_22789 - mx, mx + 2, m);
        g.method_25294(field_22789 - mx - 2, mx, field_22789 - mx, mx + ml, m);
        g.method_25294(mx, bottom - 2, mx + ml, bottom, m);
        g.method_25294(mx, bottom - ml, mx + 2, bottom, m);
        g.method_25294(field_22789 - mx - ml, bottom - 2, field_22789 - mx, bottom, m);
        g.method_25294(field_22789 - mx - 2, bottom - ml, field_22789 - mx, bottom, m);
        // Crosshair.
        g.method_25294(field_22789 / 2 - 8, field_22790 / 2, field_22789 / 2 - 3, field_22790 / 2 + 1, 0x99FFFFFF);
        g.method_25294(field_22789 / 2 + 3, field_22790 / 2, field_22789 / 2 + 8, field_22790 / 2 + 1, 0x99FFFFFF);
        g.method_25294(field_22789 / 2, field_22790 / 2 - 8, field_22789 / 2 + 1, field_22790 / 2 - 3, 0x99FFFFFF);
        g.method_25294(field_22789 / 2, field_22790 / 2 + 3, field_22789 / 2 + 1, field_22790 / 2 + 8, 0x99FFFFFF);
        g.method_25294(0, field_22790 - 40, field_22789, field_22790, 0x88000000);
    }

    @Override
    public void method_25432() {
        // Restore order: HUD flag, user FOV, then the camera back to the player, so nothing stays
        // on the viewpoint after close.
        super.method_25432();
        class_310 mc = class_310.method_1551();
        mc.field_1690.field_1842 = previousHideGui;
        // Skipped when never zoomed, leaving the FOV option untouched.
        if (savedFov > 0) mc.field_1690.method_41808().method_41748(savedFov);
        CameraViewState.active = false;
        if (mc.field_1724 != null) mc.method_1504(mc.field_1724);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
