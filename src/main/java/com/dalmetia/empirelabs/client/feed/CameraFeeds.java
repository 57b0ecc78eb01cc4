/*
 * Keeps one feed per camera position, each with its own offscreen texture, and renders at most one
 * feed per capture call. Monitors call request to keep a feed alive and, when live, to ask for a
 * new frame. captureFeeds drops feeds unrequested for five seconds and picks the
 * longest-unrendered wanted feed that is past the refresh interval. After checking the camera's
 * signal, it renders from a temporary eye entity, swapping the client's camera, window size,
 * options and render target, then restores them in finally. The eye position and direction it
 * stores drive fillSections, which supplies the section list for that view.
 */
package com.dalmetia.empirelabs.client.feed;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.mixin.client.ViewAreaInvoker;
import com.dalmetia.empirelabs.security.CameraBlock;
import com.dalmetia.empirelabs.security.CameraBlockEntity;
import com.dalmetia.empirelabs.security.CameraSway;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1041;
import net.minecraft.class_12202;
import net.minecraft.class_12335;
import net.minecraft.class_12393;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_156;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_276;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_4184;
import net.minecraft.class_5498;
import net.minecraft.class_6335;
import net.minecraft.class_746;
import net.minecraft.class_769;
import net.minecraft.class_846;
import net.minecraft.class_9779;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The live output of cameras: renders what a camera sees into an offscreen texture for monitors.
 *
 * <p>One feed per camera; each capture call renders at most one wanted feed, rate-limited by the
 * configured monitor refresh rate.</p>
 *
 * <p>Capture is driven from a hook in {@code GameRenderer.render()}.</p>
 */
@Environment(EnvType.CLIENT)
public final class CameraFeeds {
    private static final Logger LOG = LoggerFactory.getLogger("EmpireLabs/CameraFeeds");

    /**
     * This is both the idle time after which a feed is dropped and the grace period before warning
     * that captureFeeds never runs.
     */
    private static final long FORGET_MS = 5000;

    /**
     * The feed view considers sections within 4 of the eye's section on each axis, a 9×9×9 block
     * of sections. The same margin is taken off the render distance when judging how far away a
     * camera may be.
     */
    private static final int SECTION_RADIUS = 4;
    /**
     * True only while a capture runs; captureFeeds returns early when it is set, so a nested call
     * cannot start a second capture.
     */
    public static boolean rendering;
    /** Kill switch: set true if a camera render ever throws. */
    private static boolean disabled;

    /** Time between live feed updates. Tracks the configured monitor refresh rate. */
    private static long refreshMs() {
        // The rate is clamped to 1..60 and then divided as integers. For example, 20 gives 50 ms,
        // 0 gives 1000 ms, and 144 is capped to 60, giving 16 ms.
        return 1000L / Math.max(1, Math.min(60, EmpireConfig.get().monitorFeedFps));
    }

    /** Live feed range in blocks. Tracks config. */
    public static double liveRange() {
        return Math.max(4, EmpireConfig.get().monitorFeedRange);
    }

    private static final Map<class_2338, Feed> FEEDS = new HashMap<>();

    /**
     * These hold the eye of the latest capture and keep their values after it ends. fillSections
     * yields nothing until both are set.
     */
    @Nullable
    private static class_243 eyePos;
    @Nullable
    private static class_243 eyeDir;

    /**
     * captureFeeds sets hookSeen on every call. firstRequestAt (0 meaning unset) and hookWarned
     * limit the missing-hook warning to a single log, five seconds after the first request.
     */
    private static boolean hookSeen;
    private static boolean hookWarned;
    private static long firstRequestAt;

    private static final int RESOLUTION = 384;

    private CameraFeeds() {}

    /** One camera's feed: a texture plus the key it refreshes under. */
    @Environment(EnvType.CLIENT)
    public static final class Feed {
        /**
         * Stored as an immutable copy so that a caller reusing a mutable position cannot change
         * this feed's identity.
         */
        public final class_2338 camera;
        public final class_2960 textureId;

        @Nullable
        FeedTexture texture;

        /** Attribute probe swapped onto the camera while this feed renders. */
        final class_12202 attributeProbe = new class_12202();
        /**
         * Timestamps in milliseconds. lastRender is stamped when the feed is picked, even if it
         * then has no signal, and lastRequested decides forgetting.
         */
        long lastRender;
        long lastRequested;
        /** Set by live requests; capture renders the stalest wanted feed. */
        boolean wantsRefresh;

        /** Whether the texture holds a real frame. */
        public boolean ready;

        /**
         * Set false by a failed signal check and true again by a rendered frame, so "no signal" is
         * logged once per loss.
         */
        public boolean signal = true;

        Feed(class_2338 camera) {
            this.camera = camera.method_10062();
            this.textureId = EmpireLabs.id("camera_feed/" + Long.toHexString(camera.method_10063()));
        }

        public int width() { return texture == null ? 16 : texture.width; }
        public int height() { return texture == null ? 9 : texture.height; }
    }

    /** Mark a camera's feed as in use, optionally asking for a fresh frame. */
    public static Feed request(class_2338 camera, boolean live) {
        // Any request refreshes lastRequested and keeps the feed from being forgotten; only a live
        // request asks for a new frame.
        Feed f = FEEDS.computeIfAbsent(camera.method_10062(), Feed::new);
        f.lastRequested = class_156.method_658();
        if (live) f.wantsRefresh = true;

        if (firstRequestAt == 0) firstRequestAt = class_156.method_658();
        if (!hookSeen && !hookWarned
                && class_156.method_658() - firstRequestAt > FORGET_MS) {
            hookWarned = true;
            LOG.warn("Live feed capture hook is not active (GameRenderer.render -> tryTakeScreenshotIfNeeded"
                + " inject did not attach on this Minecraft version); monitor screens will stay on static");
        }
        return f;
    }

    /**
     * Render the stalest wanted camera feed. Called from the {@code GameRenderer.render()} hook,
     * one feed per call, rate-limited by {@link #refreshMs()}.
     */
    public static void captureFeeds() {
        // Reaching here means the tryTakeScreenshotIfNeeded hook is firing.
        hookSeen = true;
        class_310 mc = class_310.method_1551();
        // Nothing is captured after a rendering error, during a capture, without a level and local
        // player, or when there are no feeds.
        if (disabled || rendering || mc.field_1687 == null || mc.field_1724 == null || FEEDS.isEmpty()) return;

        long now = class_156.method_658();
        // Stale feeds are freed before picking, so a feed unrequested for five seconds is dropped
        // even if it still wants a frame.
        forgetUnused(mc, now);

        long refresh = refreshMs();
        Feed pick = null;
        // Among feeds that want a frame and are past the interval, the one with the oldest
        // lastRender wins. With 50 ms, feeds last drawn 30, 120 and 400 ms ago yield the 400 ms
        // one.
        for (Feed f : FEEDS.values()) {
            if (!f.wantsRefresh || now - f.lastRender < refresh) continue;
            if (pick == null || f.lastRender < pick.lastRender) pick = f;
        }
        if (pick == null) return;
        // The flag is cleared and the time stamped before the signal checks. A camera without a
        // signal is therefore retried only after another live request and a full interval.
        pick.wantsRefresh = false;
        pick.lastRender = now;

        class_2680 state = mc.field_1687.method_8320(pick.camera);
        // Render distance in chunks, minus the section radius and one, at least 2, converted to
        // blocks. A render distance of 12 gives 112 blocks, and 6 gives 32.
        int maxDist = Math.max(2, mc.field_1690.method_38521() - SECTION_RADIUS - 1) * 16;
        // The first failing check gives the reason. In order, the checks are: the chunk is loaded,
        // the block is still a camera, a CameraBlockEntity there is online, and the squared
        // distance from the player's block is within maxDist squared.
        String noSignal = !mc.field_1687.method_22340(pick.camera) ? "camera chunk not loaded"
            : !(state.method_26204() instanceof CameraBlock) ? "no camera block there any more"
            : mc.field_1687.method_8321(pick.camera) instanceof CameraBlockEntity cam && !cam.isOnline() ? "camera offline (no server rack in range, or it was hacked)"
            : pick.camera.method_10262(mc.field_1724.method_24515()) > (double) maxDist * maxDist
                ? "camera too far from you (" + maxDist + " blocks max at this render distance)" : null;
        if (noSignal != null) {
            // The texture is not touched, so a feed that loses its signal keeps its last frame and
            // its ready flag.
            if (pick.signal) LOG.info("Monitor feed for camera at {}: NO SIGNAL - {}", pick.camera.method_23854(), noSignal);
            pick.signal = false;
            return;
        }

        // The texture is registered under the feed's id only when a frame is first about to be
        // drawn.
        if (pick.texture == null) {
            pick.texture = new FeedTexture(RESOLUTION);
            mc.method_1531().method_4616(pick.textureId, pick.texture);
            pick.ready = false;
        }

        class_2350 facing = state.method_11654(CameraBlock.FACING);
        int mount = state.method_11654(CameraBlock.FACE).ordinal();
        // Sway is sampled at level time plus the partial tick, so it moves smoothly between ticks.
        float sway = CameraSway.yaw(pick.camera, mount, mc.field_1687.method_75260() + mc.method_61966().method_60637(true));
        class_6335 eye = new class_6335(class_1299.field_33456, mc.field_1687);
        CameraOptics.place(eye, mc.field_1687, pick.camera, facing, mount, sway, CameraOptics.defaultPitch(mount));
        eyePos = eye.method_73189();
        eyeDir = class_243.method_1030(eye.method_36455(), eye.method_36454());

        class_746 player = mc.field_1724;
        class_4184 camera = mc.field_1773.method_19418();
        class_1041 window = mc.method_22683();
        // Everything the render below changes is saved here so that finally can put it back,
        // including the player's current and previous position and rotation.
        class_1297 oldCamEntity = mc.method_1560();
        int oldWidth = window.method_4489(), oldHeight = window.method_4506();
        // Copied because finally clears the live list before refilling it with these sections.
        List<class_846.class_851> oldVisible = new ArrayList<>(mc.field_1769.field_45616);
        double ox = player.method_23317(), oy = player.method_23318(), oz = player.method_23321();
        double oxo = player.field_6038, oyo = player.field_5971, ozo = player.field_5989;
        float oXRot = player.method_36455(), oXRotO = player.field_6004;
        float oYRot = player.method_36454(), oYRotO = player.field_5982;
        float oEye = camera.field_18721, oEyeO = camera.field_18722;
        class_12202 oProbe = camera.method_75756();
        class_5498 oType = mc.field_1690.method_31044();
        class_12335 oPano = mc.field_1773.method_76544();

        class_276 oTarget = mc.method_1522();
        boolean oHideGui = mc.field_1690.field_1842;

        // Set before the try so that finally always clears it.
        rendering = true;
        try {
            // View from the eye entity: no eye-height offset, no block outline, no GUI,
            // first person at feed resolution.
            camera.field_18722 = 0.0f;
            camera.field_18721 = 0.0f;
            mc.field_1773.method_35769(false);
            mc.field_1690.field_1842 = true;
            // The window reports the feed's square size during the render so that the view is
            // built for the 384×384 target.
            window.method_35642(RESOLUTION);
            window.method_35643(RESOLUTION);
            mc.field_1690.method_31043(class_5498.field_26664);
            mc.method_22940().method_23000().method_22993();
            mc.method_1504(eye);
            mc.field_1769.method_71118();
            mc.field_1773.field_60793.method_71108();
            // The feed reads attributes through its own probe.
            camera.field_63830 = pick.attributeProbe;
            mc.field_1773.method_76295(class_9779.field_51956);
            camera.method_75756().method_75690(mc.field_1687, camera.method_71156());
            mc.field_1773.method_76543(new class_12335(camera.method_19335()));
            mc.field_1773.method_71113().method_71116(
                oldWidth,
                oldHeight,
                (Double) mc.field_1690.method_48581().method_41753(),
                mc.field_1687.method_75260(),
                class_9779.field_51956,
                mc.field_1690.method_57703(),
                camera,
                mc.field_1690.method_76747().method_41753() == class_12393.field_64664);
            // Render into the feed's target instead of the main one.
            mc.field_1689 = pick.texture.target();
            mc.field_1773.method_3188(class_9779.field_51956);
            if (!pick.ready) LOG.info("Monitor feed for camera at {}: live ({}x{})", pick.camera.method_23854(), RESOLUTION, RESOLUTION);
            // ready and signal are set only after the frame has rendered without throwing.
            pick.ready = true;
            pick.signal = true;
        } catch (Throwable t) {
            // Any render-path throw could corrupt vanilla state: stop live feeds for the session (monitors → static) rather than risk the game.
            disabled = true;
            // From here on, captureFeeds stops at its first check for the rest of the session,
            // because nothing shown resets disabled.
            LOG.error("Live camera feeds turned off after a rendering error (monitors will show static)", t);
            player.method_7353(class_2561.method_43470("[Empire Labs] Live monitor feeds hit a rendering error and were turned off. Please send logs/latest.log.").method_27692(class_124.field_1061), false);
        } finally {
            mc.field_1689 = oTarget;
            mc.method_1504(oldCamEntity);
            eye.method_31472();
            player.method_23327(ox, oy, oz);
            player.field_6014 = oxo; player.field_6038 = oxo;
            player.field_6036 = oyo; player.field_5971 = oyo;
            player.field_5969 = ozo; player.field_5989 = ozo;
            player.method_36457(oXRot); player.field_6004 = oXRotO;
            player.method_36456(oYRot); player.field_5982 = oYRotO;
            camera.field_18721 = oEye; camera.field_18722 = oEyeO;
            mc.field_1690.method_31043(oType);
            mc.field_1690.field_1842 = oHideGui;
            mc.field_1773.method_35769(true);
            // Put the real camera's attribute probe and delta tracker back.
            camera.field_63830 = oProbe;
            mc.field_1773.method_76295(mc.method_61966());
            // Restore the real view's visible-section snapshot so the main frame builds
            // from its own culled set.
            mc.field_1769.field_45616.clear();
            mc.field_1769.field_45616.addAll(oldVisible);
            window.method_35642(oldWidth);
            window.method_35643(oldHeight);
            mc.field_1773.method_76543(oPano);
            rendering = false;
        }
    }

    /**
     * A feed whose last request is older than FORGET_MS has its texture unregistered and its
     * render target destroyed. It is then removed through the iterator, which is what allows
     * removal inside the loop.
     */
    private static void forgetUnused(class_310 mc, long now) {
        for (Iterator<Feed> it = FEEDS.values().iterator(); it.hasNext(); ) {
            Feed f = it.next();
            if (now - f.lastRequested > FORGET_MS) {
                if (f.texture != null) {
                    mc.method_1531().method_4615(f.textureId);
                    f.texture.destroy();
                }
                it.remove();
            }
        }
    }

    /** Unload everything (e.g. on world leave). */
    public static void clear() {
        class_310 mc = class_310.method_1551();
        for (Feed f : FEEDS.values()) {
            if (f.texture != null) {
                mc.method_1531().method_4615(f.textureId);
                f.texture.destroy();
            }
        }
        FEEDS.clear();
    }

    /**
     * The list is cleared first, so a missing view area, eye or player leaves it empty. Otherwise
     * it receives the render sections around the last capture's eye.
     */
    public static void fillSections(@Nullable class_769 viewArea, ObjectArrayList<class_846.class_851> visible) {
        class_310 mc = class_310.method_1551();
        visible.clear();
        if (viewArea == null || eyePos == null || eyeDir == null || mc.field_1724 == null) return;

        int rd = mc.field_1690.method_38521();
        class_4076 player = class_4076.method_18682(mc.field_1724.method_24515());
        class_4076 cam = class_4076.method_18682(class_2338.method_49638(eyePos));
        int minY = mc.field_1687.method_32891(), maxY = mc.field_1687.method_31597();

        for (int dx = -SECTION_RADIUS; dx <= SECTION_RADIUS; dx++)
        for (int dz = -SECTION_RADIUS; dz <= SECTION_RADIUS; dz++) {
            int sx = cam.method_18674() + dx, sz = cam.method_18687() + dz;
            // Columns more than render distance minus one sections from the player's section on x
            // or z are skipped. At render distance 8, that limit is 7.
            if (Math.abs(sx - player.method_18674()) > rd - 1 || Math.abs(sz - player.method_18687()) > rd - 1) continue;
            for (int dy = -SECTION_RADIUS; dy <= SECTION_RADIUS; dy++) {
                int sy = cam.method_18683() + dy;
                if (sy < minY || sy > maxY) continue;
                class_243 center = new class_243(sx * 16 + 8, sy * 16 + 8, sz * 16 + 8);
                class_243 to = center.method_1020(eyePos);
                double dist = to.method_1033();
                // Close sections are included regardless of facing; far ones only when roughly ahead.
                if (dist > 24 && to.method_1021(1.0 / dist).method_1026(eyeDir) < 0.25) continue;
                class_846.class_851 section = ((ViewAreaInvoker) viewArea).empirelabs$getRenderSection(class_4076.method_18685(sx, sy, sz));
                if (section != null) visible.add(section);
            }
        }
    }
}
