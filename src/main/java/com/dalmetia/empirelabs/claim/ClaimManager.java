package com.dalmetia.empirelabs.claim;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.raid.RaidManager;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1755;
import net.minecraft.class_1786;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Land-claim mechanics. Protection comes from the placed Tool Cupboard's own square (
 * {@link ClaimData}), enforced by the {@code PlayerBlockBreakEvents.BEFORE} guard, a
 * {@code UseBlockCallback} guard for build-type placements, and a {@code ServerTick} upkeep checker.
 */
public final class ClaimManager {

    public static final long DAY = 24000L;
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_DEAUTHORIZE = 1;
    public static final int ACTION_CLEAR = 2;
    public static final int ACTION_PAY_DAY = 3;
    public static final int ACTION_PAY_WEEK = 4;
    public static final int ACTION_UPGRADE = 5;
    public static final int ACTION_SHOW_AREA = 6;

    private ClaimManager() {}

    public static void init() {
        // Runs before the break; returning false cancels it for the player.
        PlayerBlockBreakEvents.BEFORE.register((level, player, pos, state, blockEntity) -> {
            if (level instanceof class_3218 serverLevel) {
                if (canBuild(serverLevel, pos, player)) {
                    return true;
                }
                deny(player, "message.empirelabs.claim.no_break");
                return false;
            }
            return true;
        });
        PlayerBlockBreakEvents.AFTER.register((level, player, pos, state, blockEntity) -> {
            // Only Cupboard breaks are processed, after the break has succeeded.
            if (level instanceof class_3218 serverLevel && state.method_27852(ModBlocks.TOOL_CUPBOARD)) {
                onBrokenByPlayer(serverLevel, pos, player);
            }
        });
        UseBlockCallback.EVENT.register((player, level, hand, hit) -> {
            if (level instanceof class_3218 serverLevel && !player.method_7325()) {
                class_1799 held = player.method_5998(hand);
                // Only block items, buckets and spawn eggs are checked; other uses pass through.
                boolean builds = held.method_7909() instanceof class_1747
                        || held.method_7909() instanceof class_1755
                        || held.method_7909() instanceof class_1786;
                if (!builds) {
                    return class_1269.field_5811;
                }
                // Both the clicked block and the neighbouring block on the hit face are checked,
                // as the held item may act on either.
                class_2338 placeAt = hit.method_17777().method_10093(hit.method_17780());
                // PASS lets the normal use go on; FAIL stops it.
                if (canBuild(serverLevel, hit.method_17777(), player) && canBuild(serverLevel, placeAt, player)) {
                    return class_1269.field_5811;
                }
                deny(player, "message.empirelabs.claim.no_build");
                return class_1269.field_5814;
            }
            return class_1269.field_5811;
        });
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Upkeep runs once every 600 ticks, about every 30 seconds at 20 ticks per second.
            if (server.method_3780() % 600 == 0) {
                checkUpkeep(server);
            }
        });
    }

    private static void deny(class_1657 player, String key) {
        player.method_7353(class_2561.method_43471(key).method_27692(class_124.field_1061), true);
    }

    public static String dim(class_1937 level) {
        return level.method_27983().method_29177().toString();
    }

    public static long now(MinecraftServer server) {
        // Game time of the overworld, the same clock paidUntil and freeUntil are measured in.
        return server.method_30002().method_75260();
    }

    // ---- protection ----------------------------------------------------------------------

    /** The prepaid claim covering {@code pos}, or null (always null while claims are disabled). */
    public static ClaimData.@Nullable Claim activeClaimAt(class_3218 level, class_2338 pos) {
        if (!EmpireConfig.get().claimsEnabled) {
            return null;
        }
        ClaimData data = ClaimData.get(level.method_8503());
        long now = now(level.method_8503());
        ClaimData.Claim found = null;
        List<ClaimData.Claim> candidates = data.allAt(dim(level), pos);
        for (ClaimData.Claim c : candidates) {
            // stillThere may remove the claim from the list; allAt returned a copy, so this loop
            // stays valid.
            if (!stillThere(level, data, c)) {
                continue;
            }
            if (c.active(now)) {
                // With several active claims here, the last in list order is kept.
                found = c;
            }
        }
        return found;
    }

    /** False (and dropped) when this claim's Cupboard block is gone. */
    private static boolean stillThere(class_3218 level, ClaimData data, ClaimData.Claim c) {
        // Cleanup is only possible in a loaded chunk. If the chunk is unloaded we cannot observe
        // the block at all, so we keep the claim alive.
        if (!level.method_8477(c.pos)) {
            // Unloaded chunks are not loaded just to check the Cupboard.
            return true;
        }
        if (level.method_8320(c.pos).method_27852(ModBlocks.TOOL_CUPBOARD)) {
            return true;
        }
        data.remove(c); // the Cupboard is gone, the land is free
        return false;
    }

    /** True if {@code pos} sits inside any prepaid claim (regardless of who owns it). */
    public static boolean isProtected(class_3218 level, class_2338 pos) {
        return activeClaimAt(level, pos) != null;
    }

    /** Whether {@code player} may build/break inside this claim. Uses live trust so teammates work. */
    public static boolean isAuthorized(MinecraftServer server, ClaimData.Claim c, UUID player) {
        // An owner with an emptied list still counts as authorized, and anyone the owner trusts
        // through EmpireData counts too.
        return c.authorized.containsKey(player) || (c.owner.equals(player) && c.authorized.isEmpty())
                || EmpireData.get(server).isTrusted(c.owner, player);
    }

    /** Whether {@code player} may build at {@code pos}: false if any active claim there doesn't authorize them. */
    public static boolean canBuild(class_3218 level, class_2338 pos, class_1657 player) {
        if (player.method_31549().field_7477 || !EmpireConfig.get().claimsEnabled) {
            return true; // creative can place/break anywhere; disabled claims protect nothing
        }
        MinecraftServer server = level.method_8503();
        ClaimData data = ClaimData.get(server);
        long now = now(server);
        for (ClaimData.Claim c : data.allAt(dim(level), pos)) {
            // Only active claims whose Cupboard is still present can deny; dormant ones are
            // ignored.
            if (stillThere(level, data, c) && c.active(now) && !isAuthorized(server, c, player.method_5667())) {
                return false;
            }
        }
        return true;
    }

    // ---- creation ------------------------------------------------------------------------

    /**
     * Why {@code player} can't place a Tool Cupboard at {@code pos} right now, or null if it can.
     * A new claim starts at level 0, so it is refused when that square would overlap an active
     * claim the player isn't authorized on, or when the player already owns the maximum count.
     */
    public static @Nullable class_2561 placeDenyReason(class_3218 level, class_2338 pos, class_1657 player) {
        EmpireConfig.Values cfg = EmpireConfig.get();
        if (!cfg.claimsEnabled) {
            return class_2561.method_43471("message.empirelabs.claim.disabled");
        }
        ClaimData data = ClaimData.get(level.method_8503());
        long now = now(level.method_8503());
        for (ClaimData.Claim c : data.all()) {
            // The check uses the level-0 half because a new claim always starts at level 0;
            // dormant claims never block placement.
            if (c.overlaps(dim(level), pos, ClaimData.halfFor(0)) && c.active(now) && !isAuthorized(level.method_8503(), c, player.method_5667())) {
                return class_2561.method_43469("message.empirelabs.claim.overlap", c.ownerName);
            }
        }
        // Creative players bypass the per-player cap.
        if (!player.method_31549().field_7477 && data.countOwnedBy(player.method_5667()) >= cfg.maxCupboardsPerPlayer) {
            return class_2561.method_43469("message.empirelabs.claim.limit", cfg.maxCupboardsPerPlayer);
        }
        return null;
    }

    /** Call once {@link #placeDenyReason} cleared it; registers the claim and shows the first outline. */
    public static void onPlaced(class_3218 level, class_2338 pos, class_3222 player) {
        ClaimData data = ClaimData.get(level.method_8503());
        ClaimData.Claim old = data.byCupboard(dim(level), pos);
        if (old != null) {
            // Any claim already keyed to this exact block is dropped first so one Cupboard never
            // has two claims.
            data.remove(old); // a stale claim left at this spot
        }
        long now = now(level.method_8503());
        // A fresh claim starts with claimStarterDays of free, prepaid upkeep.
        long free = (long) (Math.max(0.0, EmpireConfig.get().claimStarterDays) * DAY);
        ClaimData.Claim claim = new ClaimData.Claim(dim(level), pos, player.method_5667(), player.method_7334().name(), now + free);
        // freeUntil matches the starting paidUntil, so the starter period is never refunded.
        claim.freeUntil = now + free;
        data.add(claim);
        player.method_7353(class_2561.method_43471(free > 0 ? "message.empirelabs.claim.placed"
                : "message.empirelabs.claim.placed_unpaid")
                .method_27692(free > 0 ? class_124.field_1060 : class_124.field_1065), false);
        ClaimPayloads.showOutline(player, claim);
    }

    // ---- economy -------------------------------------------------------------------------

    /** The claim's cost per full day: the configured {@code claimUpkeepPerDay} times {@code (level + 1)}. */
    public static long upkeepPerDay(ClaimData.Claim c) {
        // Level 0 costs 1× the rate and level 2 costs 3×; a negative setting counts as 0.
        return Math.max(0L, EmpireConfig.get().claimUpkeepPerDay) * (c.level + 1L);
    }

    /** The cost to advance {@code c} from its current level to the next, or {@code -1} once maxed. */
    public static long upgradeCost(ClaimData.Claim c) {
        long[] costs = EmpireConfig.get().claimUpgradeCosts;
        // Both the size ladder and the cost list bound the upgrade; running out of either makes
        // the claim maxed.
        if (c.level + 1 >= ClaimData.levels() || costs == null || c.level >= costs.length) {
            return -1; // already at the largest size
        }
        return Math.max(0L, costs[c.level]);
    }

    /**
     * The refund for a claim: its prepaid time left beyond the free period, valued at the current
     * upkeep rate and capped by {@code paidBalance}, so it never exceeds what was actually paid.
     */
    public static long refundValue(MinecraftServer server, ClaimData.Claim c) {
        // Only time after both now and freeUntil counts; if paidUntil is past, left is 0.
        long left = Math.max(0L, c.paidUntil - Math.max(now(server), c.freeUntil));
        // Rounds down; e.g. 12000 ticks left at 100 per day gives 50, then is capped by
        // paidBalance.
        return Math.max(0L, Math.min(left * upkeepPerDay(c) / DAY, c.paidBalance));
    }

    /**
     * A player broke a Tool Cupboard. The claim drops immediately (the land is freed), and the
     * {@link #refundValue} is paid out if the breaking player is authorized on the claim.
     */
    public static void onBrokenByPlayer(class_3218 level, class_2338 pos, @Nullable class_1657 player) {
        ClaimData data = ClaimData.get(level.method_8503());
        ClaimData.Claim c = data.byCupboard(dim(level), pos);
        if (c == null) {
            return;
        }
        // The refund is computed before removal, while the claim still holds its values.
        long refund = refundValue(level.method_8503(), c);
        data.remove(c);
        // Non-players and unauthorized breakers still free the land but receive nothing.
        if (refund > 0 && player instanceof class_3222 sp && isAuthorized(level.method_8503(), c, sp.method_5667())) {
            MoneyUtil.giveOrDrop(sp, refund);
            sp.method_7353(class_2561.method_43469("message.empirelabs.claim.refund",
                    MoneyUtil.format(refund)), true);
        }
    }

    /**
     * A raid destroyed this Cupboard. Half of its refund value spills as cash at the Cupboard, the
     * claim drops and nothing is refunded to the owner.
     */
    public static void onRaided(class_3218 level, class_2338 pos) {
        ClaimData data = ClaimData.get(level.method_8503());
        ClaimData.Claim c = data.byCupboard(dim(level), pos);
        if (c == null) {
            return;
        }
        // Spilled cash is half the refund value, rounded down.
        RaidManager.spillCash(level, pos, refundValue(level.method_8503(), c) / 2);
        data.remove(c);
        // Tell the owner, if online.
        class_3222 owner = level.method_8503().method_3760().method_14602(c.owner);
        if (owner != null) {
            owner.method_64398(class_2561.method_43469("message.empirelabs.claim.destroyed", pos.method_23854())
                    .method_27695(class_124.field_1079, class_124.field_1067));
        }
    }

    // ---- builder menu actions ------------------------------------------------------------

    /**
     * Builder-menu action: {@link #ACTION_AUTHORIZE} / {@link #ACTION_DEAUTHORIZE} the acting player
     * (the menu has no name field, so the target is always them), {@link #ACTION_CLEAR} the list
     * and take over ownership, {@link #ACTION_PAY_DAY}/{@link #ACTION_PAY_WEEK} prepay upkeep
     * (repeat for longer), {@link #ACTION_UPGRADE} to the next size, or {@link #ACTION_SHOW_AREA}
     * re-show the outline.
     */
    public static void handleAction(class_3218 level, class_2338 pos, class_3222 player, int action) {
        ClaimData data = ClaimData.get(level.method_8503());
        ClaimData.Claim c = data.byCupboard(dim(level), pos);
        if (c == null) {
            return;
        }
        EmpireConfig.Values cfg = EmpireConfig.get();
        String name = player.method_7334().name();
        switch (action) {
            case ACTION_AUTHORIZE -> {
                // Anyone who can open the menu may authorize themselves; the owner is only told.
                c.authorized.put(player.method_5667(), name);
                player.method_7353(class_2561.method_43471("message.empirelabs.claim.authorized")
                        .method_27692(class_124.field_1060), true);
                // Tell the owner when someone else authorizes themselves.
                if (!c.owner.equals(player.method_5667())) {
                    notifyOwner(level, c, class_2561.method_43469("message.empirelabs.claim.someone_authorized",
                            name, pos.method_23854()));
                }
            }
            case ACTION_DEAUTHORIZE -> c.authorized.remove(player.method_5667());
            case ACTION_CLEAR -> {
                // Here only the explicit list counts, not trust or the empty-list owner rule.
                if (!c.authorized.containsKey(player.method_5667())) {
                    return; // only authorized players may clear the list
                }
                // Notify the owner BEFORE overwriting them — doing this is handing the base over.
                if (!c.owner.equals(player.method_5667())) {
                    notifyOwner(level, c, class_2561.method_43469("message.empirelabs.claim.taken_over",
                            name, pos.method_23854()).method_27695(class_124.field_1079, class_124.field_1067));
                }
                c.authorized.clear();
                // The acting player becomes the new owner.
                c.owner = player.method_5667();
                c.ownerName = name;
                c.authorized.put(player.method_5667(), name);
            }
            case ACTION_PAY_DAY, ACTION_PAY_WEEK -> {
                // Price the requested time at the current rate, capped at claimMaxPrepaidDays ahead of now.
                long rate = Math.max(1, upkeepPerDay(c));
                long now = now(level.method_8503());
                // Paying on an already prepaid claim extends from its current end instead of from
                // now.
                long base = Math.max(now, c.paidUntil);
                long maxUntil = now + cfg.claimMaxPrepaidDays * DAY;
                long days = action == ACTION_PAY_DAY ? 1 : 7;
                // The request is clipped to what fits under the cap; e.g. 5 days left under a
                // 7-day cap buys only 2 days with PAY_WEEK.
                long wantTicks = Math.min(days * DAY, maxUntil - base);
                if (wantTicks <= 0) {
                    player.method_7353(class_2561.method_43469("message.empirelabs.claim.prepaid_max", cfg.claimMaxPrepaidDays), true);
                    return;
                }
                // Rounds up; e.g. 12000 ticks at rate 3 gives ceil(36000/24000) = 2.
                long price = Math.max(1, (wantTicks * rate + DAY - 1) / DAY); // ceil(rate × ticks / DAY)
                if (!MoneyUtil.payExact(player, price)) {
                    player.method_7353(class_2561.method_43469("message.empirelabs.claim.no_cash", MoneyUtil.format(price))
                            .method_27692(class_124.field_1061), true);
                    return;
                }
                long paid = price;
                // Extend by the time the payment buys at the current rate.
                c.paidUntil = base + (paid * DAY) / rate;
                c.paidBalance = MoneyUtil.saturatedAdd(c.paidBalance, paid);
                c.expiryNotified = false;
                player.method_7353(class_2561.method_43469("message.empirelabs.claim.paid",
                        MoneyUtil.format(paid)).method_27692(class_124.field_1060), true);
            }
            case ACTION_UPGRADE -> {
                if (!isAuthorized(level.method_8503(), c, player.method_5667())) {
                    return;
                }
                long price = upgradeCost(c);
                if (price < 0) {
                    player.method_7353(class_2561.method_43471("message.empirelabs.claim.max_size"), true);
                    return;
                }
                // The larger square must not run into someone else's claim (Cupboards stay separate).
                int newHalf = ClaimData.halfFor(c.level + 1);
                long now = now(level.method_8503());
                for (ClaimData.Claim other : data.all()) {
                    if (other != c && other.active(now)
                            && other.overlaps(c.dimension, c.pos, newHalf)
                            && !isAuthorized(level.method_8503(), other, player.method_5667())) {
                        player.method_7353(class_2561.method_43469("message.empirelabs.claim.upgrade_overlap",
                                other.ownerName).method_27692(class_124.field_1061), true);
                        return;
                    }
                }
                // Payment comes only after every check passes, so a refused upgrade costs nothing.
                if (!MoneyUtil.payExact(player, price)) {
                    player.method_7353(class_2561.method_43469("message.empirelabs.claim.no_cash",
                            MoneyUtil.format(price)).method_27692(class_124.field_1061), true);
                    return;
                }
                // A higher level costs a higher daily rate, so the remaining prepaid time shrinks
                // by oldRate / newRate.
                long oldRate = Math.max(1, upkeepPerDay(c));
                c.level++;
                long newRate = Math.max(1, upkeepPerDay(c));
                if (c.paidUntil > now) {
                    // Going from rate 100 to 200, 10 days left becomes 5; integer division rounds
                    // down.
                    c.paidUntil = now + (c.paidUntil - now) * oldRate / newRate; // same cash, now buying days at the raised rate
                }
                if (c.freeUntil > c.paidUntil) {
                    // The free period can't outlast the rescaled prepaid time.
                    c.freeUntil = c.paidUntil;
                }
                // Full side length is shown, both width and depth.
                int side = c.half() * 2;
                player.method_7353(class_2561.method_43469("message.empirelabs.claim.upgraded", side, side,
                        MoneyUtil.format(price)).method_27692(class_124.field_1060), false);
                level.method_8396(null, pos, class_3417.field_14559, class_3419.field_15245, 0.7f, 1.2f);
                ClaimPayloads.showOutline(player, c); // redraw the now-larger area
            }
            case ACTION_SHOW_AREA -> {
                if (!isAuthorized(level.method_8503(), c, player.method_5667())) {
                    return;
                }
                ClaimPayloads.showOutline(player, c);
                return; // re-show only; no state change
            }
            default -> {
                return;
            }
        }
        // One save mark covers every action that fell through the switch; early returns skip it.
        data.method_80();
    }

    private static void notifyOwner(class_3218 level, ClaimData.Claim c, class_2561 message) {
        RaidManager.notifyOwner(level, c.owner, message);
    }

    // ---- upkeep --------------------------------------------------------------------------

    /** Walks every claim on a coarse cadence; lapsed ones go dormant and their owner is told once. */
    private static void checkUpkeep(MinecraftServer server) {
        ClaimData data = ClaimData.get(server);
        long now = now(server);
        for (ClaimData.Claim c : data.all()) {
            if (!c.active(now) && !c.expiryNotified) {
                // Latched so the owner hears once per lapse; paying clears the latch.
                c.expiryNotified = true;
                // The latch is saved so a restart does not repeat the message.
                data.method_80();
                class_3222 owner = server.method_3760().method_14602(c.owner);
                if (owner != null) {
                    owner.method_64398(class_2561.method_43469("message.empirelabs.claim.expired",
                            c.pos.method_23854()).method_27692(class_124.field_1061));
                }
            }
        }
    }

    // ---- builder menu sync / explosions --------------------------------------------------

    /** A snapshot for the builder menu, or null if there's no claim at {@code pos}. */
    public static ClaimPayloads.@Nullable Open snapshot(class_3218 level, class_2338 pos, class_3222 viewer) {
        ClaimData.Claim c = ClaimData.get(level.method_8503()).byCupboard(dim(level), pos);
        if (c == null) {
            return null;
        }
        // Zero for a dormant claim, never negative.
        long left = Math.max(0L, c.paidUntil - now(level.method_8503()));
        StringBuilder names = new StringBuilder();
        for (Map.Entry<UUID, String> e : c.authorized.entrySet()) {
            if (names.length() > 0) {
                names.append('\n');
            }
            names.append(e.getValue());
        }
        return new ClaimPayloads.Open(pos, c.ownerName, left, upkeepPerDay(c), names.toString(),
                c.authorized.containsKey(viewer.method_5667()), c.owner.equals(viewer.method_5667()),
                c.half() * 2, c.level, upgradeCost(c),
                c.level + 1 < ClaimData.levels() ? ClaimData.halfFor(c.level + 1) * 2 : 0);
    }

    /** True if the non-air block at {@code pos} lies inside an active claim and should survive an explosion. */
    public static boolean blocksExplosion(class_3218 level, class_2338 pos, class_2680 state) {
        // Air is never reported as protected.
        return !state.method_26215() && isProtected(level, pos);
    }
}
