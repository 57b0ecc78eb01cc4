package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModBlocks;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Runs a laser's beam every 4 ticks: finds an opposing emitter facing back at it within range with
 * nothing solid in between, then scans the beam. An intruding survival player without access, or a
 * hostile mob, trips it - switching it on, setting off alarms and notifying the owner.
 */
public class LaserBlockEntity extends OwnedSecurityBlockEntity {
    /**
     * Maximum beam length in blocks; an emitter farther than this is not paired.
     */
    private static final int RANGE = 12;
    private static final class_2390 BEAM = new class_2390(0xFF2020, 0.6F);

    private int poweredTicks;
    /**
     * Starts far in the past so the very first trip is not caught by the 200-tick rate limit.
     */
    private long lastWarning = -10000L;

    public LaserBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.LASER, pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, LaserBlockEntity be) {
        if (!(level instanceof class_3218 serverLevel)) return;
        // Countdown of the tripped pulse; runs every tick, before the 4-tick gate, so the 40 ticks
        // are counted exactly. Unpowering happens only when it reaches zero.
        if (be.poweredTicks > 0 && --be.poweredTicks == 0) setPowered(level, pos, state, false);

        if (level.method_75260() % 4 != 0) return;
        class_2350 beamDir = state.method_11654(LaserBlock.FACING);
        // Only the north- and east-facing emitter of a pair scans; its south- or west-facing
        // partner would otherwise trip and warn twice.
        if (beamDir != class_2350.field_11043 && beamDir != class_2350.field_11034) return; // one emitter of each facing pair runs the beam

        int length = beamLength(level, pos, beamDir);
        if (length <= 0) return;

        // Particles trace the beam every 8 ticks.
        double sx = pos.method_10263() + 0.5, sy = pos.method_10264() + 0.5, sz = pos.method_10260() + 0.5;
        if (level.method_75260() % 8 == 0) {
            for (int i = 1; i < length * 3; i++) {
                double d = i / 3.0;
                serverLevel.method_65096(BEAM, sx + beamDir.method_10148() * d, sy, sz + beamDir.method_10165() * d,
                        1, 0, 0, 0, 0);
            }
        }

        class_2338 far = pos.method_10079(beamDir, length);
        // The box spans from this emitter's centre to the partner's centre, then widens by 0.15
        // sideways and 0.6 vertically, giving a box 0.3 wide plus beam span and 1.4 tall.
        class_238 beam = new class_238(sx, sy - 0.1, sz, far.method_10263() + 0.5, sy + 0.1, far.method_10260() + 0.5)
                .method_1009(0.15, 0.6, 0.15);
        for (class_1297 e : serverLevel.method_8333(null, beam, entity -> entity instanceof class_1309)) {
            // Players count as intruders only outside spectator and the second excluded mode and
            // without access; non-players only when hostile.
            boolean intruder = e instanceof class_1657 p
                    ? !p.method_7325() && !p.method_68878() && !be.grantsAccess(p)
                    : e instanceof class_1588;
            if (!intruder) continue;
            be.trip(serverLevel, pos, state, e);
            // One trip per scan is enough; further intruders would only repeat the same effects.
            break;
        }
    }

    /** Distance to an emitter facing back within {@link #RANGE}, or 0 if something solid or nothing is found. */
    private static int beamLength(class_1937 level, class_2338 pos, class_2350 out) {
        for (int d = 1; d <= RANGE; d++) {
            class_2338 p = pos.method_10079(out, d);
            class_2680 s = level.method_8320(p);
            // A matching emitter is recognised before the solidity test, so the partner's own
            // shape never blocks the beam.
            if (s.method_27852(ModBlocks.LASER_EMITTER) && s.method_11654(LaserBlock.FACING) == out.method_10153()) return d;
            // Any non-empty collision shape, even a partial one, ends the search with no beam.
            if (!s.method_26220(level, p).method_1110()) return 0; // blocked by a solid block
        }
        return 0;
    }

    private void trip(class_3218 level, class_2338 pos, class_2680 state, class_1297 who) {
        // Every trip restarts the 40-tick powered window, even inside the warning cooldown, so a
        // lingering intruder keeps it on.
        poweredTicks = 40;
        setPowered(level, pos, state, true);
        // Alarms and the owner message are rate-limited to once per 200 ticks.
        if (level.method_75260() - lastWarning < 200) return;
        lastWarning = level.method_75260();
        // Scans a 33 x 13 x 33 box around the emitter; the iterated position is mutable, hence the
        // immutable copy passed to the alarm.
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-16, -6, -16), pos.method_10069(16, 6, 16))) {
            class_2680 s = level.method_8320(p);
            if (s.method_27852(ModBlocks.ALARM)) AlarmBlock.activate(level, p.method_10062(), s);
        }
        // The owner is told only while online on this server; offline owners get nothing.
        owner.ifPresent(id -> {
            class_3222 owner = level.method_8503().method_3760().method_14602(id);
            if (owner != null) {
                owner.method_64398(class_2561.method_43469("message.empirelabs.laser.tripped",
                        who.method_5477(), pos.method_23854()).method_27692(class_124.field_1061));
            }
        });
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        // The countdown is saved so a tripped emitter still switches off after a reload.
        output.method_71465("PoweredTicks", poweredTicks);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        poweredTicks = input.method_71424("PoweredTicks", 0);
    }

    private static void setPowered(class_1937 level, class_2338 pos, class_2680 state, boolean on) {
        class_2680 current = level.method_8320(pos);
        // Rereads the live state and skips if the block is no longer an emitter or already has the
        // wanted power, avoiding redundant updates.
        if (!current.method_27852(ModBlocks.LASER_EMITTER) || current.method_11654(LaserBlock.POWERED) == on) return;
        level.method_8652(pos, current.method_11657(LaserBlock.POWERED, on), 3);
        // Notify the emitter's neighbours and those of the block it is mounted on.
        level.method_8408(pos, current.method_26204());
        // The mounted block receives strong power, so its own neighbours must be notified too or
        // they would not see the change.
        level.method_8408(pos.method_10093(current.method_11654(LaserBlock.FACING).method_10153()), current.method_26204());
    }
}
