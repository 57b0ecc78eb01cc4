package com.dalmetia.empirelabs.raid;

import com.dalmetia.empirelabs.claim.ClaimData;
import com.dalmetia.empirelabs.claim.ClaimManager;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.Owned;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.security.AlarmBlock;
import com.dalmetia.empirelabs.security.SecurityNetwork;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1264;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Block hit points, raid permissions and owner notifications for raiding.
 *
 * <p>Damage to a block accumulates until it reaches the block's hit points and the block breaks.
 * If a block goes longer than {@link #HEAL_AFTER} ticks without a hit, its damage is forgotten.
 * Breaking one credits the raider with a raid.
 */
public final class RaidManager {

    private RaidManager() {}

    /**
     * Accumulated damage for one block and the game time of its most recent hit, used to tell
     * whether it has healed.
     */
    private record Damage(int amount, long lastHit) {}

    /**
     * Keyed by dimension id plus packed position, so identical coordinates in different dimensions
     * are tracked separately. Held only in memory, so damage does not survive a restart.
     */
    private static final Map<String, Damage> DAMAGE = new HashMap<>();

    /** Ticks without a hit after which a block's accumulated damage is forgotten. */
    private static final long HEAL_AFTER = 6000L;

    /** Hit points for a block, or {@code 0} if it has no explicit entry. */
    public static int maxHealth(class_2680 state, @Nullable class_2586 be) {
        // The explicit table is checked before any claim test, so these blocks have hit points
        // even outside a protected claim.
        if (state.method_27852(ModBlocks.VAULT)) return 400;
        if (state.method_27852(ModBlocks.TOOL_CUPBOARD)) return 250;
        if (state.method_27852(ModBlocks.SERVER_RACK)) return 200;
        if (state.method_27852(ModBlocks.SAFE) || state.method_27852(ModBlocks.WALL_SAFE)) return 200;
        if (state.method_27852(ModBlocks.SECURITY_DOOR)) return 200;
        if (state.method_27852(ModBlocks.REINFORCED_GLASS) || state.method_27852(ModBlocks.REINFORCED_CONCRETE)) return 150;
        if (state.method_27852(ModBlocks.SHOP_COUNTER)) return 150;
        if (state.method_27852(ModBlocks.KEYPAD) || state.method_27852(ModBlocks.SECURITY_CAMERA)
                || state.method_27852(ModBlocks.MOTION_SENSOR) || state.method_27852(ModBlocks.LASER_EMITTER)) return 60;
        // Any other block entity that carries an owner gets a flat value; this comes after the
        // named blocks so their own values win.
        if (be instanceof Owned) return 150;
        return 0;
    }

    /**
     * Effective hit points at a location: explicit table first, then tiers by hardness for solid
     * blocks in protected claims; {@code 0} means the block can't be raided.
     */
    public static int maxHealthAt(class_3218 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        int special = maxHealth(state, level.method_8321(pos));
        if (special > 0) return special;
        // Air, replaceable blocks and anything outside a protected claim yield 0, which callers
        // treat as "cannot be raided".
        if (state.method_26215() || state.method_45474() || !ClaimManager.isProtected(level, pos)) return 0;
        float hardness = state.method_26214(level, pos);
        if (hardness < 0) return 0;                     // unbreakable, e.g. bedrock
        // Hardness tiers: for example a hardness of 1.5 falls in the second tier and takes 50 hit
        // points, while anything above 25 takes 200.
        if (hardness <= 0.8f) return 25;
        if (hardness <= 2.0f) return 50;
        if (hardness <= 3.5f) return 75;
        if (hardness <= 6.0f) return 100;
        if (hardness <= 25.0f) return 150;
        return 200;
    }

    /**
     * Who owns the thing at {@code pos}: an owned block entity there, else the first owned block
     * entity with an owner nearby, else the owner of an active claim. Used to decide whose wall
     * you are hitting and who gets told.
     */
    public static Optional<UUID> ownerOf(class_1937 level, class_2338 pos) {
        class_2586 be = level.method_8321(pos);
        if (be instanceof Owned owned) return owned.getOwner();
        // Scans a 9x5x9 box (x and z within 4, y within 2) and returns the first owned block
        // entity with an owner; iteration order decides which owner wins when several are near.
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-4, -2, -4), pos.method_10069(4, 2, 4))) {
            if (level.method_8321(p) instanceof Owned o && o.getOwner().isPresent()) {
                return o.getOwner();
            }
        }
        // Claims can only be looked up on a server level, so on any other level the fallback ends
        // here.
        if (level instanceof class_3218 sl) {
            ClaimData.Claim claim = ClaimManager.activeClaimAt(sl, pos);
            if (claim != null) return Optional.of(claim.owner);
        }
        return Optional.empty();
    }

    /**
     * Why {@code raider} may not attack {@code pos}, or {@code null} if allowed: raiding must be
     * enabled, the owner may always attack their own blocks, trusted players may not, and with
     * offline protection an owner who is offline can't be raided.
     */
    @Nullable
    public static class_2561 denyReason(class_3218 level, class_2338 pos, class_3222 raider) {
        EmpireConfig.Values cfg = EmpireConfig.get();
        if (!cfg.raidingEnabled) return class_2561.method_43471("message.empirelabs.raid.disabled");

        Optional<UUID> owner = ownerOf(level, pos);
        // The owner check runs before the trust check, so an owner is never refused as "trusted"
        // on their own blocks.
        if (owner.isPresent() && owner.get().equals(raider.method_5667())) return null;
        if (owner.isPresent() && EmpireData.get(level.method_8503()).isTrusted(owner.get(), raider.method_5667())) {
            return class_2561.method_43471("message.empirelabs.raid.trusted");
        }
        // With offline protection, a block with no owner found at all is never protected by this
        // rule.
        if (cfg.raidOfflineProtection && owner.isPresent()
                && level.method_8503().method_3760().method_14602(owner.get()) == null) {
            return class_2561.method_43471("message.empirelabs.raid.offline");
        }
        return null;
    }

    /**
     * Apply {@code amount} hit points to the block at {@code pos}, reporting progress as crack
     * stages and breaking it once its hit points are used up. {@code raider} may be {@code null}.
     */
    public static void damage(class_3218 level, class_2338 pos, int amount, @Nullable class_3222 raider) {
        class_2680 state = level.method_8320(pos);
        int max = maxHealthAt(level, pos);
        // Unraidable blocks return before any damage is recorded, alarm sounded or owner told.
        if (max <= 0) return;

        String key = String.valueOf(level.method_27983().method_29177()) + "|" + pos.method_10063();
        long now = level.method_75260();
        Damage d = DAMAGE.get(key);
        // Stale damage resets: if more than 6000 ticks have passed since the last hit, the new hit
        // starts from 0 instead of adding on.
        int total = (d == null || now - d.lastHit > HEAL_AFTER ? 0 : d.amount) + amount;
        Optional<UUID> owner = ownerOf(level, pos);

        if (total >= max) {
            // Cleared before the block breaks so a new block placed here starts undamaged.
            DAMAGE.remove(key);
            // Progress -1 removes the crack overlay; the id is the position's hash, matching the
            // id used for the partial stages.
            level.method_8517(pos.hashCode(), pos, -1);
            // Let the claim and security network react to losing these blocks.
            if (state.method_27852(ModBlocks.TOOL_CUPBOARD)) ClaimManager.onRaided(level, pos);
            // These hooks run before the block is removed, while its state is still in the world.
            if (state.method_27852(ModBlocks.SERVER_RACK)) SecurityNetwork.onRackRaided(level, pos);
            // Breaks the block with drops, attributing it to the raider when one is given.
            level.method_8651(pos, true, raider);

            owner.ifPresent(id -> notifyOwner(level, id,
                    class_2561.method_43469("message.empirelabs.raid.breached",
                            state.method_26204().method_9518(), pos.method_23854())
                            .method_27695(class_124.field_1079, class_124.field_1067)));
            if (raider != null) {
                raider.method_7353(
                        class_2561.method_43469("message.empirelabs.raid.you_breached", state.method_26204().method_9518())
                                .method_27692(class_124.field_1065), true);
                // A successful breach earns reputation.
                EmpireData.get(level.method_8503()).addReputation(level.method_8503(), raider.method_5667(), 25L);
                creditRaid(level, raider);
            }
        } else {
            DAMAGE.put(key, new Damage(total, now));
            // Crack stage 0..9 scales with damage; for example 120 damage against 200 max gives
            // 120*10/200 = 6. Capped at 9 because 10 or more would never be shown.
            level.method_8517(pos.hashCode(), pos, Math.min(9, total * 10 / max));
        }

        // Every hit sets off nearby alarms.
        triggerAlarms(level, pos, 24);

        // Sent after the breach message on the same hit, so the rate limit in notifyOwner means
        // the owner usually sees only the first of the two.
        owner.ifPresent(id -> notifyOwner(level, id,
                class_2561.method_43469("message.empirelabs.raid.under_attack", pos.method_23854())
                        .method_27692(class_124.field_1061)));
    }

    /** Drop a cash payout as money piles and loose notes. */
    public static void spillCash(class_1937 level, class_2338 pos, long amount) {
        if (amount <= 0) return;
        // Each pile stands for 22,500, with at most 64 piles (one stack); for example 100,000
        // gives 4 piles and leaves 10,000 as notes.
        long piles = Math.min(64, amount / 22_500L);
        double x = pos.method_10263() + 0.5, y = pos.method_10264() + 0.5, z = pos.method_10260() + 0.5;
        if (piles > 0) {
            class_1264.method_5449(level, x, y, z, new class_1799(ModBlocks.MONEY_PILE, (int) piles));
        }
        long rest = amount - piles * 22_500L;
        // Notes cover at most 2,000,000 of the remainder; any value above that is not dropped.
        for (class_1799 note : MoneyUtil.toNotes(Math.min(rest, 2_000_000))) {
            class_1264.method_5449(level, x, y, z, note);
        }
    }

    /** Sound every {@link AlarmBlock} within {@code radius} blocks horizontally and 8 vertically. */
    public static void triggerAlarms(class_3218 level, class_2338 pos, int radius) {
        // Scans a box of (2*radius+1)^2 by 17 blocks, so a radius of 24 checks 49*49*17 positions
        // on every hit.
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-radius, -8, -radius), pos.method_10069(radius, 8, radius))) {
            class_2680 s = level.method_8320(p);
            if (s.method_27852(ModBlocks.ALARM)) AlarmBlock.activate(level, p.method_10062(), s);
        }
    }

    /**
     * Game time of the last message sent to each owner, used only by notifyOwner.
     */
    private static final Map<UUID, Long> LAST_NOTICE = new HashMap<>();

    /** Who placed the charge at a position, keyed by dimension and position. */
    private static final Map<String, UUID> CHARGE_OWNERS = new HashMap<>();

    /**
     * Uses the same dimension|position key format as DAMAGE.
     */
    public static void rememberCharge(class_3218 level, class_2338 pos, UUID player) {
        CHARGE_OWNERS.put(String.valueOf(level.method_27983().method_29177()) + "|" + pos.method_10063(), player);
    }

    @Nullable
    public static class_3222 takeChargeOwner(class_3218 level, class_2338 pos) {
        // Removes the entry, so each charge owner can be taken only once; returns null if the
        // player is not online.
        UUID id = CHARGE_OWNERS.remove(String.valueOf(level.method_27983().method_29177()) + "|" + pos.method_10063());
        return id == null ? null : level.method_8503().method_3760().method_14602(id);
    }

    /** Credit one raid to {@code raider}. */
    public static void creditRaid(class_3218 level, class_3222 raider) {
        EmpireData.get(level.method_8503()).recordRaid(raider.method_5667());
    }

    /** Message an online owner, rate-limited so repeated hits don't flood their chat. */
    public static void notifyOwner(class_3218 level, UUID owner, class_2561 message) {
        long now = level.method_75260();
        // Sends at most one message per owner every 100 ticks. The -1000 default ensures the first
        // notice always goes through.
        if (now - LAST_NOTICE.getOrDefault(owner, -1000L) < 100L) return;   // 5s
        // The timestamp updates even if the owner is offline, so an owner who joins within the
        // window misses the message.
        LAST_NOTICE.put(owner, now);
        class_3222 p = level.method_8503().method_3760().method_14602(owner);
        if (p != null) p.method_64398(message);
    }

    /** Whether {@code p} holds a code breaker in either hand. */
    public static boolean holdingCodeBreaker(class_3222 p) {
        return p.method_6047().method_31574(ModItems.CODE_BREAKER) || p.method_6079().method_31574(ModItems.CODE_BREAKER);
    }
}
