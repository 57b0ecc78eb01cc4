package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModBlocks;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_11368;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7225;

/**
 * A surveillance camera. Every 40 ticks it checks the owner's server racks: while it is online
 * it scans within its range (10 blocks, more with racks near) for players without access and
 * for hostile mobs. Either way it reports its status to the owner's camera feed. A new or
 * repeated event triggers nearby alarms and warns the owner in chat.
 */
public class CameraBlockEntity extends OwnedSecurityBlockEntity {
    public static final int CLEAR = 0;
    public static final int HOSTILE = 1;
    public static final int INTRUDER = 2;

    private int status = CLEAR;
    /** Whether the security network serves this camera; sent to clients for the feed view. */
    private boolean online = true;
    /**
     * Starts far in the past so the first event always passes the 600-tick repeat check.
     */
    private long lastWarning = -10_000L;

    public CameraBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.CAMERA, pos, state);
    }

    /**
     * Dimension path plus short position string; used as the camera's identity in the owner's
     * feed, so it must match on report and removal.
     */
    public String key() {
        return (method_10997() == null ? "?" : method_10997().method_27983().method_29177().method_12832()) + " " + field_11867.method_23854();
    }

    public boolean isOnline() {
        return online;
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, CameraBlockEntity be) {
        // Runs only on game times divisible by 40, only for owned cameras and only server-side.
        if (level.method_75260() % 40 != 0 || be.owner.isEmpty() || !(level instanceof class_3218 serverLevel)) return;
        int racksNear = SecurityNetwork.onlineRacksNear(serverLevel, be.owner.get(), pos);
        boolean online = SecurityNetwork.cameraOnline(serverLevel, be.owner.get(), racksNear);
        if (online != be.online) {
            be.online = online;
            be.method_5431();
            // Block update so clients see the camera go on- or offline.
            level.method_8413(pos, state, state, 3);
        }
        class_238 area = new class_238(pos).method_1014(SecurityNetwork.cameraRange(racksNear));
        int newStatus = CLEAR;
        String detail = "";
        // An offline camera sees nothing: it still reports, but always clear.
        List<class_1657> players = !online ? List.of() : serverLevel.method_8390(class_1657.class, area,
                p -> !p.method_7325() && !p.method_68878() && !be.grantsAccess(p));
        // Intruders take priority; mobs are scanned only when no intruder is present.
        if (!players.isEmpty()) {
            newStatus = INTRUDER;
            detail = players.get(0).method_5477().getString();
        } else if (online) {
            List<class_1588> mobs =
                    serverLevel.method_8390(class_1588.class, area,
                            m -> m.method_5805());
            if (!mobs.isEmpty()) {
                newStatus = HOSTILE;
                // Example: three zombies give "Zombie +2".
                detail = mobs.get(0).method_5477().getString() + (mobs.size() > 1 ? " +" + (mobs.size() - 1) : "");
            }
        }

        EmpireData data = EmpireData.get(serverLevel.method_8503());
        data.reportCamera(be.owner.get(), new EmpireData.CameraStatus(be.key(), newStatus, detail, level.method_75260()));

        // Warn on a change to a non-clear status, or when the same status persists more than 600
        // ticks after the last warning; a clear status never warns.
        if (newStatus != CLEAR && (newStatus != be.status || level.method_75260() - be.lastWarning > 600)) {
            be.lastWarning = level.method_75260();
            be.triggerAlarms(serverLevel, pos);
            class_3222 owner = serverLevel.method_8503().method_3760().method_14602(be.owner.get());
            if (owner != null) {
                owner.method_64398(class_2561.method_43469(newStatus == INTRUDER
                        ? "message.empirelabs.camera.intruder" : "message.empirelabs.camera.hostile",
                        detail, pos.method_23854()).method_27692(newStatus == INTRUDER
                        ? class_124.field_1061 : class_124.field_1065));
            }
        }
        // Updated after the comparison so the next scan sees this scan's status as the previous
        // one.
        be.status = newStatus;
    }

    /** Activates every alarm block within 16 blocks horizontally and 6 vertically of the camera. */
    private void triggerAlarms(class_3218 level, class_2338 pos) {
        // Scans a 33×13×33 box, 14,157 positions, on each warning.
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-16, -6, -16), pos.method_10069(16, 6, 16))) {
            class_2680 s = level.method_8320(p);
            if (s.method_27852(ModBlocks.ALARM)) {
                // Passes an immutable copy because the iterated position is a mutable cursor
                // reused by the loop.
                AlarmBlock.activate(level, p.method_10062(), s);
            }
        }
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // Only update tags carry Online; a loaded camera counts as online until its next scan.
        online = input.method_71433("Online", true);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        class_2487 tag = super.method_16887(registries);
        tag.method_10556("Online", online);
        return tag;
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 state) {
        // Drops this camera's feed entry so the owner's monitor no longer lists it.
        super.method_66473(pos, state);
        if (method_10997() instanceof class_3218 serverLevel) {
            owner.ifPresent(id -> EmpireData.get(serverLevel.method_8503()).removeCamera(id, key()));
        }
    }
}
