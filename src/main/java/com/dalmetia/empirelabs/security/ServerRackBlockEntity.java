/*
 * Block entity of an owned server rack. Once a second its server tick reports a RackStatus to
 * EmpireData with the current time and hackedUntil, and SecurityNetwork counts a rack as up only
 * while that report is fresh and the hack deadline has passed. A hack begins with startHack and
 * advances in tickHack every 10 ticks while the hacker stays online, holds a laptop and remains
 * within 5 blocks. Finishing a hack sets hackedUntil and re-reports at once. Only hackedUntil is
 * saved and synced; the running hack lives in memory only.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.raid.RaidManager;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/** The rack is "connected" while renewing a report to {@link EmpireData} every second. */
public class ServerRackBlockEntity extends OwnedSecurityBlockEntity {
    /**
     * World time in ticks until which the rack is offline; 0 means it is not hacked.
     */
    private long hackedUntil;

    /**
     * Non-null while a hack is in progress. Cleared on completion or when the hacker breaks off.
     */
    @Nullable
    private UUID hacker;
    /**
     * Progress and target of the current hack, both in ticks.
     */
    private int hackTicks;
    private int hackTotal;

    public ServerRackBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SERVER_RACK, pos, state);
    }

    public boolean isOffline(long now) {
        // The test is strict: at exactly hackedUntil the rack already counts as online.
        return now < hackedUntil;
    }

    public long hackedUntil() {
        return hackedUntil;
    }

    /** Server-side: renew this rack's report, time out finished hacks and advance a running hack. */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, ServerRackBlockEntity be) {
        // Unowned racks neither report nor let a hack progress.
        if (!(level instanceof class_3218 serverLevel) || be.owner.isEmpty()) return;

        // Reports go out every 20 ticks. SecurityNetwork treats reports older than 100 ticks as
        // stale, so a rack that stops ticking drops out after about five missed reports.
        if (level.method_75260() % 20L == 0L) {
            // The report still carries the old hackedUntil on the recovery tick, but up() already
            // passes because now >= hackedUntil.
            EmpireData.get(serverLevel.method_8503()).reportRack(be.owner.get(),
                    new EmpireData.RackStatus(SecurityNetwork.rackKey(level, pos), pos.method_10062(),
                            level.method_27983().method_29177().toString(), level.method_75260(), be.hackedUntil));
            // Recovery is noticed only on these once-a-second ticks, so it can lag the deadline by
            // up to 19 ticks.
            if (be.hackedUntil != 0L && level.method_75260() >= be.hackedUntil) {
                be.hackedUntil = 0L;
                be.method_5431();
                class_2561 back = class_2561.method_43469(
                        "message.empirelabs.server.back_online", pos.method_23854())
                        .method_27692(class_124.field_1060);
                RaidManager.notifyOwner(serverLevel, be.owner.get(), back);
                // Uses log rather than logAlways, so this entry is gated on an online rack when
                // cameras require a server.
                SecurityNetwork.log(serverLevel, be.owner.get(), SecurityLogData.INFO, "",
                        "Server rack at " + pos.method_23854() + " back online");
            }
        }

        // Called every tick; tickHack returns early except on every 10th tick.
        be.tickHack(serverLevel, pos);
    }

    public boolean isBeingHacked() {
        return hacker != null;
    }

    /**
     * Calling this again replaces any running hacker and restarts progress from zero.
     */
    public void startHack(class_3218 level, class_3222 player) {
        hacker = player.method_5667();
        hackTicks = 0;
        // The hack lasts at least 5 s (100 ticks). For example, serverHackSeconds 30 gives 600
        // ticks, which is 60 half-second steps.
        hackTotal = 20 * Math.max(5, EmpireConfig.get().serverHackSeconds);
        // Alarms within 16 blocks of the rack are triggered as soon as a hack starts.
        RaidManager.triggerAlarms(level, this.field_11867, 16);
        owner.ifPresent(id -> {
            class_2561 alert = class_2561.method_43469(
                    "message.empirelabs.server.hack_alert", this.field_11867.method_23854())
                    .method_27695(class_124.field_1079, class_124.field_1067);
            RaidManager.notifyOwner(level, id, alert);
            SecurityNetwork.logAlways(level, id, SecurityLogData.ATTACK, "",
                    player.method_5477().getString() + " is hacking the server rack at "
                            + this.field_11867.method_23854());
        });
        this.method_5431();
    }

    private void tickHack(class_3218 level, class_2338 pos) {
        if (hacker == null || level.method_75260() % 10L != 0L) return; // 0.5s ticks
        class_3222 p = level.method_8503().method_3760().method_14602(hacker);
        boolean holding = p != null && (p.method_6047().method_31574(ModItems.HACKING_LAPTOP)
                || p.method_6079().method_31574(ModItems.HACKING_LAPTOP));
        // A squared distance of 25 means the hacker must stay within 5 blocks of the block's
        // centre.
        if (p == null || !holding || p.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5,
                pos.method_10260() + 0.5) > 25.0) {
            if (p != null) {
                p.method_7353(class_2561.method_43471("message.empirelabs.hack.lost")
                        .method_27692(class_124.field_1061), true);
            }
            hacker = null;
            this.method_5431();
            return;
        }
        hackTicks += 10;
        // For example, 150 of 600 ticks gives 25%, which fills 25 / 5 = 5 of the 20 bar slots.
        // max(1, …) keeps the division away from zero.
        int pct = Math.min(100, hackTicks * 100 / Math.max(1, hackTotal));
        StringBuilder bar = new StringBuilder();
        for (int i = 0; i < 20; i++) bar.append(i < pct / 5 ? '|' : '.');
        p.method_7353(class_2561.method_43469("message.empirelabs.hack.progress",
                bar.toString(), pct).method_27692(class_124.field_1060), true);
        // Every 40 ticks, meaning every fourth step or every 2 s.
        if (hackTicks % 40 == 0) {
            level.method_8396(null, pos, class_3417.field_15015.comp_349(), class_3419.field_15245, 0.4F, 1.8F);
        }

        if (hackTicks >= hackTotal) {
            hacker = null;
            // The rack stays offline for at least 5 s. For example, serverOfflineSeconds 60 sets
            // the deadline 1200 ticks ahead.
            hackedUntil = level.method_75260() + 20L
                    * Math.max(5, EmpireConfig.get().serverOfflineSeconds);
            this.method_5431();
            // Sends a block update at the rack's position with the unchanged state.
            level.method_8413(pos, method_11010(), method_11010(), 3);
            p.method_64398(class_2561.method_43469("message.empirelabs.server.hacked",
                    EmpireConfig.get().serverOfflineSeconds)
                    .method_27692(class_124.field_1060));
            level.method_8396(null, pos,
                    class_3417.field_19344, class_3419.field_15245, 0.8F, 1.4F);
            owner.ifPresent(id -> {
                class_2561 alert = class_2561.method_43469(
                        "message.empirelabs.server.offline", pos.method_23854())
                        .method_27695(class_124.field_1079, class_124.field_1067);
                RaidManager.notifyOwner(level, id, alert);
                SecurityNetwork.logAlways(level, id, SecurityLogData.ATTACK, "",
                        p.method_5477().getString() + " hacked the server rack at " + pos.method_23854()
                                + " - network down");
                // reflect the outage immediately instead of waiting for the next 1s report tick
                EmpireData.get(level.method_8503()).reportRack(id,
                        new EmpireData.RackStatus(SecurityNetwork.rackKey(level, pos), pos.method_10062(),
                                level.method_27983().method_29177().toString(), level.method_75260(), hackedUntil));
            });
            // The raid is credited after the owner alert and the log entry.
            RaidManager.creditRaid(level, p);
        }
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 state) {
        super.method_66473(pos, state);
        if (this.method_10997() instanceof class_3218 serverLevel) {
            owner.ifPresent(id -> EmpireData.get(serverLevel.method_8503())
                    .removeRack(id, SecurityNetwork.rackKey(serverLevel, pos)));
        }
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        // Only the offline deadline is saved; hacker and progress are not.
        output.method_71466("HackedUntil", hackedUntil);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // A missing value reads as 0, which means not hacked.
        hackedUntil = input.method_71425("HackedUntil", 0L);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Adds HackedUntil to the block entity's client sync tag.
        class_2487 tag = super.method_16887(registries);
        tag.method_10544("HackedUntil", hackedUntil);
        return tag;
    }
}
