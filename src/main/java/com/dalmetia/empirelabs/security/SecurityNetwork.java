package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.raid.RaidManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Shared rules for the security network: how many racks serve a location, how far
 * cameras see, and the gate that makes servers the weak point — no ONLINE rack
 * means no camera footage at all, and a destroyed rack wipes its owner's log.
 */
public final class SecurityNetwork {
    /** Base camera range before server racks boost it. */
    public static final int BASE_CAMERA_RANGE = 10;

    /**
     * Racks beyond this count add no more camera range.
     */
    public static final int MAX_BONUS_RACKS = 4;

    /**
     * A rack reports every 20 ticks, so 100 ticks allows about four missed reports before it
     * counts as down.
     */
    private static final long STALE_TICKS = 100L;

    private SecurityNetwork() {
    }

    /**
     * Key is the dimension ID plus the position, so racks at the same coordinates in different
     * dimensions stay distinct.
     */
    public static String rackKey(class_1937 level, class_2338 pos) {
        return level.method_27983().method_29177().toString() + " " + pos.method_23854();
    }

    /** True if the rack has phoned in recently and is not hacked-offline. */
    private static boolean up(EmpireData.RackStatus r, long now) {
        // Both must hold: a recent report, and the hack window expired (hackedUntil 0 means never
        // hacked).
        return now - r.lastSeen() <= STALE_TICKS && now >= r.hackedUntil();
    }

    /** Online racks of the owner's empire in this dimension, within hub range. */
    public static int onlineRacksNear(class_3218 level, UUID owner, class_2338 near) {
        String dim = level.method_27983().method_29177().toString();
        long now = level.method_75260();
        // Range is floored at 8 blocks and compared squared against the squared distance, avoiding
        // a square root.
        double range = Math.max(8, EmpireConfig.get().serverHubRange);
        int n = 0;
        for (EmpireData.RackStatus r : EmpireData.get(level.method_8503()).racks(owner)) {
            if (r.dimension().equals(dim) && up(r, now) && r.pos().method_10262(near) <= range * range) n++;
        }
        return n;
    }

    /** Any online rack of the owner's empire, in any dimension. */
    public static boolean anyRackOnline(class_3218 level, UUID owner) {
        long now = level.method_75260();
        for (EmpireData.RackStatus r : EmpireData.get(level.method_8503()).racks(owner)) {
            if (up(r, now)) return true;
        }
        return false;
    }

    /**
     * When the config does not require a server, cameras stay online even with zero racks; level
     * and owner are unused here.
     */
    public static boolean cameraOnline(class_3218 level, UUID owner, int racksNear) {
        return !EmpireConfig.get().camerasRequireServer || racksNear > 0;
    }

    public static int cameraRange(int racksNear) {
        // Example: bonus 5 per rack, 6 racks near gives 10 + 5 * 4 = 30; a negative bonus counts
        // as 0.
        return BASE_CAMERA_RANGE + Math.max(0, EmpireConfig.get().serverRangeBonusPerRack)
                * Math.min(MAX_BONUS_RACKS, racksNear);
    }

    /** Append a footage entry — only recorded while the storage backend is up. */
    public static void log(class_3218 level, UUID owner, int type, String camera, String text) {
        if (EmpireConfig.get().camerasRequireServer && !anyRackOnline(level, owner)) return;
        SecurityLogData.get(level.method_8503()).add(owner,
                new SecurityLogData.Entry(level.method_75260(), type, camera, text));
    }

    /** Always recorded — status messages about the server itself. */
    public static void logAlways(class_3218 level, UUID owner, int type, String camera, String text) {
        SecurityLogData.get(level.method_8503()).add(owner,
                new SecurityLogData.Entry(level.method_75260(), type, camera, text));
    }

    /** A raider cracked a server rack out: the owner's whole history is gone. */
    public static void onRackRaided(class_3218 level, class_2338 pos) {
        // Racks with no owner have no log to wipe.
        if (!(level.method_8321(pos) instanceof ServerRackBlockEntity rack)
                || rack.getOwner().isEmpty()) {
            return;
        }
        UUID owner = rack.getOwner().get();
        SecurityLogData.get(level.method_8503()).wipe(owner);
        // The wipe runs first so this notice becomes the first entry of the new log; logAlways
        // records it even with no rack online.
        logAlways(level, owner, SecurityLogData.ATTACK, "",
                "Server rack at " + pos.method_23854() + " destroyed - earlier footage lost");
        RaidManager.notifyOwner(level, owner, class_2561.method_43469(
                "message.empirelabs.server.destroyed", pos.method_23854())
                .method_27695(class_124.field_1079, class_124.field_1067));
    }

    /** Drop registry entries whose camera block is gone (loaded chunks only). */
    public static void pruneCameras(class_3218 level, UUID owner) {
        String dim = level.method_27983().method_29177().toString();
        // Iterates over a copy because removeCamera changes the underlying collection.
        for (EmpireData.CameraStatus c : List.copyOf(EmpireData.get(level.method_8503()).cameras(owner))) {
            if (!c.dimension().equals(dim)) continue;
            // Unloaded positions are left alone, since their block cannot be checked without
            // loading the chunk.
            if (level.method_8477(c.pos())
                    && !(level.method_8320(c.pos()).method_26204() instanceof CameraBlock)) {
                EmpireData.get(level.method_8503()).removeCamera(owner, c.key());
            }
        }
    }

    /** Log timestamp, e.g. {@code "Day 3 08:15"}, derived from world time. */
    public static String clock(long gameTime) {
        // Day 1 starts at time 0. Example: 54250 gives day 3 and tod 60250 % 24000 = 12250, shown
        // as "Day 3 12:15".
        long day = gameTime / 24000L + 1;
        long tod = (gameTime + 6000L) % 24000L; // 0 = 06:00
        // Minutes scale the 1000 ticks of each hour to 60; 250 ticks become 15 minutes.
        return String.format("Day %d %02d:%02d", day, tod / 1000, (tod % 1000) * 60 / 1000);
    }
}
