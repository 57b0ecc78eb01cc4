/*
 * Stores which camera each screen of a security monitor shows, and lets a player fill those links.
 * autoAssign floods through the wall of touching monitor blocks to collect cameras already shown
 * elsewhere, then gives each screen the first unused camera. cycle steps one screen through the
 * player's cameras, in key order, and then switches it off. Both read the player's cameras through
 * camerasOf. After a change, both mark the entity dirty and send a block update, so the update
 * packet built from method_16887 carries the links to clients.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlockEntities;

import java.util.ArrayDeque;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * A security monitor's block entity: holds the camera shown on each of its screens and syncs them
 * to clients.
 */
public class MonitorBlockEntity extends class_2586 {
    public static final int SCREENS = 2;
    /**
     * Upper bound on monitor positions visited while flooding the wall in autoAssign. It keeps a
     * huge monitor wall from making one click scan without limit.
     */
    private static final int MAX_WALL = 128;

    /**
     * One slot per possible screen. A null slot means that screen is off. Access goes through
     * camera(i), which checks the index against screens().
     */
    private final class_2338[] cameras = new class_2338[SCREENS];

    public MonitorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SECURITY_MONITOR, pos, state);
    }

    /** The camera linked to a screen, or null when none is linked. */
    @Nullable
    public class_2338 camera(int screen) {
        // An out-of-range screen index yields null rather than throwing, so callers can loop up to
        // another monitor's screens() safely.
        return screen >= 0 && screen < screens() ? cameras[screen] : null;
    }

    /** The screen count of this monitor's own block. */
    public int screens() {
        // Falls back to SCREENS when the block under this entity is not a SecurityMonitorBlock.
        return method_11010().method_26204() instanceof SecurityMonitorBlock block ? block.screenCount() : SCREENS;
    }

    private static List<EmpireData.CameraStatus> camerasOf(class_3218 level, class_3222 player) {
        // Prunes the player's camera records before reading them, so the list reflects current
        // cameras. It keeps only cameras in this level's dimension, compared by the dimension id
        // string, and sorts them by key so that screen order and cycle order are stable between
        // calls.
        SecurityNetwork.pruneCameras(level, player.method_5667());
        String dim = level.method_27983().method_29177().toString();
        return EmpireData.get(level.method_8503()).cameras(player.method_5667()).stream()
                .filter(c -> c.dimension().equals(dim))
                .sorted(Comparator.comparing(EmpireData.CameraStatus::key))
                .toList();
    }

    /**
     * Links the player's cameras in this dimension to this monitor's screens, skipping cameras already
     * shown by other monitors connected to this one.
     */
    public void autoAssign(class_3222 player) {
        if (!(method_10997() instanceof class_3218 level)) return;
        List<EmpireData.CameraStatus> mine = camerasOf(level, player);
        // With no cameras there is nothing to assign, so existing links are left untouched and no
        // message is sent.
        if (mine.isEmpty()) return;
        Set<class_2338> used = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        Set<class_2338> seen = new HashSet<>();
        queue.add(field_11867);
        seen.add(field_11867);
        while (!queue.isEmpty() && seen.size() < MAX_WALL) {
            class_2338 p = queue.poll();
            // This monitor itself is skipped here, so its own current links do not count as used
            // and may be reassigned below.
            if (!p.equals(field_11867) && level.method_8321(p) instanceof MonitorBlockEntity other) {
                for (int i = 0; i < other.screens(); i++) if (other.camera(i) != null) used.add(other.camera(i));
            }
            // Flood through touching monitor blocks, bounded by MAX_WALL.
            for (class_2338 n : class_2338.method_10097(p.method_10069(-1, -1, -1), p.method_10069(1, 1, 1))) {
                // The seen set holds every queued position, so it caps the flood at MAX_WALL
                // monitors even partway through a 3×3×3 neighbourhood.
                if (seen.size() >= MAX_WALL) break;
                // The positions from method_10097 come from one reused mutable object, so each
                // must be copied with method_10062 before it goes into seen or queue.
                class_2338 q = n.method_10062();
                if (seen.contains(q) || !(level.method_8320(q).method_26204() instanceof SecurityMonitorBlock)) continue;
                seen.add(q);
                queue.add(q);
            }
        }
        int assigned = 0;
        // Each screen takes the first camera in key order that no screen or other monitor has
        // claimed. For example, with cameras A, B and C and a neighbour showing A, screen 0 gets B
        // and screen 1 gets C, so assigned is 2. A screen finds nothing only when every camera is
        // used, and then it keeps its old link.
        for (int screen = 0; screen < screens(); screen++) {
            for (int i = 0; i < mine.size(); i++) {
                class_2338 cam = mine.get(i).pos();
                if (used.contains(cam)) continue;
                cameras[screen] = cam.method_10062();
                used.add(cam);
                assigned++;
                break;
            }
        }
        if (assigned > 0) {
            player.method_7353(class_2561.method_43469("message.empirelabs.monitor.linked", assigned)
                    .method_27692(class_124.field_1060), true);
            method_5431();
            // Flag value 3 sends the block update to clients, which makes them request the update
            // packet built from this entity.
            level.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /** Advances one screen to the next camera in key order, turning it off after the last. */
    public void cycle(int screen, class_3222 player) {
        if (screen < 0 || screen >= screens() || !(method_10997() instanceof class_3218 level)) return;
        List<EmpireData.CameraStatus> mine = camerasOf(level, player);
        // A one-screen monitor names its only screen plainly; otherwise screen 0 is labelled left
        // and any other screen right.
        String side = class_2561.method_43471(screens() == 1 ? "gui.empirelabs.monitor.screen"
                : screen == 0 ? "gui.empirelabs.monitor.left" : "gui.empirelabs.monitor.right").getString();
        if (mine.isEmpty()) {
            player.method_7353(class_2561.method_43471("message.empirelabs.monitor.no_cameras")
                    .method_27692(class_124.field_1061), true);
            return;
        }
        int current = -1;
        for (int i = 0; i < mine.size(); i++) {
            // If the current camera is no longer in the list, current stays -1 and the screen
            // starts again at the first camera.
            if (mine.get(i).pos().equals(cameras[screen])) current = i;
        }
        int next = current + 1;
        // For example, with 3 cameras and the screen showing index 2, next is 3, so the screen
        // turns off. The following press finds no match and shows camera 1 of 3.
        if (next >= mine.size()) {
            cameras[screen] = null;
            player.method_7353(class_2561.method_43469("message.empirelabs.monitor.off", side)
                    .method_27692(class_124.field_1080), true);
        } else {
            cameras[screen] = mine.get(next).pos().method_10062();
            player.method_7353(class_2561.method_43469("message.empirelabs.monitor.showing", side, next + 1, mine.size(),
                    cameras[screen].method_23854()).method_27692(class_124.field_1060), true);
        }
        method_5431();
        level.method_8413(field_11867, method_11010(), method_11010(), 3);
    }

    @Override
    protected void method_11007(class_11372 view) {
        super.method_11007(view);
        for (int i = 0; i < SCREENS; i++) {
            // Only linked screens are written, under the keys Camera0 and Camera1.
            if (cameras[i] != null) view.method_71468("Camera" + i, class_2338.field_25064, cameras[i]);
        }
    }

    @Override
    protected void method_11014(class_11368 view) {
        super.method_11014(view);
        for (int i = 0; i < SCREENS; i++) {
            Optional<class_2338> p = view.method_71426("Camera" + i, class_2338.field_25064);
            // A missing key restores null, so a screen switched off before saving stays off after
            // loading.
            cameras[i] = p.orElse(null);
        }
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // The chunk-sync tag holds only the camera links and none of the base entity data. Empty
        // screens are left out, which the reader turns back into null.
        class_2487 tag = new class_2487();
        for (int i = 0; i < SCREENS; i++) {
            if (cameras[i] != null) tag.method_67494("Camera" + i, class_2338.field_25064, cameras[i]);
        }
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
