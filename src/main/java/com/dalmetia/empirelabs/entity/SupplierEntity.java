/*
 * Runs a wandering trader entity that sells fixed lots from OFFERS, with prices, stock, idle
 * gestures, chatter and leaving behaviour chosen by a personality computed from its UUID. setup
 * prepares a freshly spawned trader, and a server tick restocks any trader whose Stocked flag is
 * false. Interaction opens the trade screen through SupplierPayloads, and each purchase comes back
 * through sell, which spends stock and counts deals. The pitched flag is shared by right-click,
 * PitchGoal and onGreet so the opening pitch is spoken once, and it is saved with stock, deals and
 * name.
 */
package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.npc.SupplierPayloads;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.util.MoneyUtil;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;

/**
 * **The Supplier** — a trader who sells the enterprise inputs.
 * His trading depends on a **personality** derived from his UUID:
 * PROFESSIONAL (fair), SHADY (cheap but skimpy stock), PARANOID
 * (leaves after a few deals or when crowded), FRIENDLY (slightly dearer,
 * occasionally throws in extra).
 */
public class SupplierEntity extends EmpireNpc {

    /**
     * One purchasable lot: count items of item for basePrice, before the personality factor is
     * applied.
     */
    public record Offer(class_1792 item, int count, long basePrice) {}

    /**
     * Offer order is the index used by price, stock, sell and itemId, and it matches the order of
     * the saved Stock list.
     */
    public static final List<Offer> OFFERS = List.of(
            new Offer(ModItems.PRISM_SALT,          8,  20),
            new Offer(ModItems.CATALYST_SHARD,      4,  50),
            new Offer(ModItems.CLEARWATER_SOLVENT,  4,  40),
            new Offer(ModItems.DUSKROOT_SEEDS,      8,  10),
            new Offer(ModItems.GLASS_VIAL,          8,  10),
            new Offer(ModItems.EMPTY_BAGGIE,        16, 10),
            new Offer(ModItems.SEALING_FILM,        6,  20),
            new Offer(ModItems.CIRCUIT_BOARD,       2,  50),
            new Offer(ModItems.UPGRADE_FRAME,       1,  300),
            new Offer(ModItems.EMPLOYMENT_CONTRACT, 1,  100));

    public enum Personality {
        PROFESSIONAL("professional", 1.00, 4),
        SHADY       ("shady",        0.85, 2),
        PARANOID    ("paranoid",     0.90, 3),
        FRIENDLY    ("friendly",     1.05, 4);

        /**
         * priceFactor scales every base price and baseStock is the minimum lots per offer after a
         * restock.
         */
        final String id; final double priceFactor; final int baseStock;
        Personality(String id, double priceFactor, int baseStock) { this.id = id; this.priceFactor = priceFactor; this.baseStock = baseStock; }
        public String key() { return "personality.empirelabs.supplier." + id; }
    }

    private String baseName = "";
    /**
     * Remaining lots per OFFERS index, decremented by sell and only refilled by restock.
     */
    private final int[] stock = new int[OFFERS.size()];
    /**
     * False on a trader that setup never prepared or whose save lacks the flag, which makes the
     * next server tick fill the stock.
     */
    private boolean stocked;
    /**
     * Completed sales, saved so a paranoid trader's three-deal limit survives reload.
     */
    private int deals;
    private boolean pitched;

    public SupplierEntity(class_1299<? extends SupplierEntity> type, class_1937 level) { super(type, level); }

    /** Picks skin, lifetime, name and personality-driven stock, and shows the name tag. */
    public void setup(int lifetimeTicks) {
        rollSkin();
        setLifetime(lifetimeTicks);
        // The generated name is kept apart from the custom name, which also carries the coloured
        // supplier tag.
        this.baseName = NameGenerator.random(this.method_59922());
        restock();
        this.method_5665(class_2561.method_43470(baseName)
                .method_10852(class_2561.method_43471("entity.empirelabs.supplier.tag").method_27692(class_124.field_1065)));
        this.method_5880(true);
    }

    private void restock() {
        Personality p = personality();
        // base stock per personality plus a small random extra
        for (int i = 0; i < stock.length; i++) stock[i] = p.baseStock + this.method_59922().method_43048(3);
        stocked = true;
    }

    public Personality personality() {
        // No field stores the personality; it is recomputed from the UUID hash on every call, so
        // it stays the same across saves. floorMod keeps the index in 0..3 even when hashCode*17
        // is negative or wraps. For example, hash 1 gives 20, which maps to PROFESSIONAL, and hash
        // -1 gives -14, which maps to PARANOID.
        return Personality.values()[Math.floorMod(this.method_5667().hashCode() * 17 + 3, Personality.values().length)];
    }

    public long price(int index) {
        // Rounded base price times factor, never below 1. For example, PRISM_SALT gives 20 × 0.85
        // = 17 for SHADY, and UPGRADE_FRAME gives 300 × 1.05 = 315 for FRIENDLY.
        return Math.max(1, Math.round(OFFERS.get(index).basePrice() * personality().priceFactor));
    }

    public int stock(int index) { return stock[index]; }

    public String baseNameOrDefault() {
        // Falls back to the entity's display name when no generated name was set or loaded.
        return baseName.isEmpty() ? this.method_5477().getString() : baseName;
    }

    @Override
    protected void method_5959() {
        super.method_5959();
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1374(this, 0.55));
        // The pitch goal sits between the priority 1 goal and the wander and idle goals, so it can
        // take over movement from them.
        this.field_6201.method_6277(3, new PitchGoal());
        this.field_6201.method_6277(5, new class_1394(this, 0.3));
        this.field_6201.method_6277(6, idleLifeGoal());
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(9, new class_1376(this));
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // Everything below runs only on the server level.
        if (!(this.method_73183() instanceof class_3218 level)) return;
        if (!stocked) restock();
        // The Paranoid supplier leaves early if the area is packed with prying eyes.
        if (personality() == Personality.PARANOID && this.field_6012 % 60 == 0 && !isLeaving()) {
            int watchers = level.method_8390(class_1657.class, this.method_5829().method_1014(8),
                    p -> !p.method_7325()).size();
            // Three or more of the counted players inside the box grown by 8 trigger a warning and
            // a 40-tick departure.
            if (watchers >= 3) { say("supplier.chatter.paranoid", NpcActivity.MOOD_NERVOUS); leaveWithin(40); }
        }
    }

    /** Right-click: stop, face the player, pitch once and open the trade screen. */
    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only server players are served, and not while leaving. The click still returns the same
        // result on the client and while leaving.
        if (player instanceof class_3222 sp && !isLeaving()) {
            this.method_5988().method_6226(player, 30.0F, 30.0F);
            this.method_5942().method_6340();
            // Setting pitched here also stops PitchGoal and makes greetingGroup return null
            // afterwards.
            if (!pitched) {
                pitched = true;
                say("supplier.greet." + personality().id, NpcActivity.MOOD_NEUTRAL);
            }
            SupplierPayloads.open(sp, this);
        }
        return class_1269.field_5812;
    }

    /** Walks up to a nearby player once and delivers the opening pitch. */
    private final class PitchGoal extends class_1352 {
        private class_1657 target;

        PitchGoal() { this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406)); }

        @Override
        public boolean method_6264() {
            if (pitched || isLeaving()) return false;
            // Starts on roughly one check in 20, so the walk-up is not immediate.
            if (method_59922().method_43048(20) != 0) return false;
            target = method_73183().method_18460(SupplierEntity.this, 20.0);
            return target != null && !target.method_7325();
        }

        @Override
        public boolean method_6266() {
            // Gives up once pitched or when the target dies or is 30 blocks away (900 is 30
            // squared).
            return !pitched && target != null && target.method_5805()
                    && SupplierEntity.this.method_5858(target) < 900.0;
        }

        @Override
        public void method_6268() {
            SupplierEntity.this.method_5988().method_6226(target, 30.0F, 30.0F);
            // 9 is 3 squared: beyond 3 blocks the supplier walks toward the player, otherwise he
            // stops and pitches.
            if (SupplierEntity.this.method_5858(target) > 9.0) {
                // Re-paths when the current path is done or every 20 ticks, so a moving player is
                // followed without a new path every tick.
                if (SupplierEntity.this.method_5942().method_6357() || SupplierEntity.this.field_6012 % 20 == 0) {
                    SupplierEntity.this.method_5942().method_6335(target, 0.55);
                }
            } else {
                SupplierEntity.this.method_5942().method_6340();
                pitched = true;
                say("supplier.greet." + personality().id, NpcActivity.MOOD_NEUTRAL);
                act(NpcActivity.WAVE, 30);
            }
        }

        @Override
        public void method_6270() { target = null; }
    }

    @Override @Nullable
    protected class_3414 voice(int mood) { return ModSounds.SUPPLIER_GREET; }

    @Override
    @Nullable
    protected String chatterGroup() { return "supplier.chatter." + personality().id; }

    @Override
    @Nullable
    protected String greetingGroup(class_1657 player) {
        // Pitch only once — repeat greetings fall back to idle chatter.
        return pitched ? null : "supplier.greet." + personality().id;
    }

    @Override
    protected void onGreet(class_1657 player, String group) { pitched = true; super.onGreet(player, group); }

    @Override protected String hurtGroup() { return "supplier.hurt"; }

    @Override
    @Nullable
    protected String leavingGroup() { return "supplier.leaving"; }

    @Override
    protected void onHurtByPlayer(class_3218 level, class_1657 player) {
        super.onHurtByPlayer(level, player);
        // Any hit from a player makes the supplier leave within 20 ticks.
        leaveWithin(20);
    }

    @Override
    protected int pickIdleActivity() {
        // idle gesture ids per personality
        return switch (personality()) {
            case PROFESSIONAL -> method_59922().method_43056() ? NpcActivity.HANDS_BEHIND : NpcActivity.PHONE;
            case SHADY        -> method_59922().method_43056() ? NpcActivity.POCKETS : NpcActivity.FIDGET;
            case PARANOID     -> NpcActivity.FIDGET;
            case FRIENDLY     -> method_59922().method_43056() ? NpcActivity.WAVE : NpcActivity.PHONE;
        };
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        output.method_71469("BaseName", baseName);
        output.method_71472("Stocked", stocked);
        // The int array is boxed into a list so it can be written with the INT list codec.
        List<Integer> s = new ArrayList<>();
        for (int v : stock) s.add(v);
        output.method_71468("Stock", Codec.INT.listOf(), s);
        output.method_71465("Deals", deals);
        output.method_71472("Pitched", pitched);
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        baseName = input.method_71428("BaseName", "");
        stocked = input.method_71433("Stocked", false);
        // A missing list becomes empty. Only as many values as both sides have are copied, and
        // unmatched slots keep their current values.
        List<Integer> s = input.method_71426("Stock", Codec.INT.listOf())
                .orElse(List.of());
        for (int i = 0; i < Math.min(s.size(), stock.length); i++) stock[i] = s.get(i);
        deals = input.method_71424("Deals", 0);
        pitched = input.method_71433("Pitched", false);
    }

    /** Sells one lot of the given offer if it is in stock and the player can pay. */
    public void sell(class_3222 player, int index) {
        // Out-of-range indices and sales while leaving are ignored silently.
        if (index < 0 || index >= OFFERS.size() || isLeaving()) return;
        if (stock[index] <= 0) { say("supplier.sold_out", NpcActivity.MOOD_NEUTRAL); return; }

        long price = price(index);
        // Stock is checked first, so a sold-out offer never takes money. A failed payment leaves
        // stock and deals unchanged.
        if (!MoneyUtil.payExact(player, price)) {
            say("supplier.broke", NpcActivity.MOOD_ANGRY);
            act(NpcActivity.SHRUG, 25);
            player.method_7353(class_2561.method_43469(
                    "message.empirelabs.supplier.no_cash", MoneyUtil.format(price))
                    .method_27692(class_124.field_1061), true);
            return;
        }

        Offer offer = OFFERS.get(index);
        int count = offer.count();
        // The Friendly supplier occasionally throws in extra goods.
        if (personality() == Personality.FRIENDLY && this.method_59922().method_43048(4) == 0) {
            // The bonus is a quarter of the lot, at least one. For example, 16 baggies become 20,
            // and a single item becomes 2.
            count += Math.max(1, count / 4);
        }
        class_1799 goods = new class_1799(offer.item(), count);
        // Whatever does not fit in the inventory is dropped at the player.
        if (!player.method_31548().method_7394(goods)) player.method_7328(goods, false);
        stock[index]--;
        deals++;

        this.method_73183().method_8396(null, this.method_24515(), ModSounds.SALE, class_3419.field_15254, 0.8F, 1.1F);
        say("supplier.deal." + personality().id, NpcActivity.MOOD_HAPPY);
        act(NpcActivity.COUNT_MONEY, 30, new class_1799(ModItems.CASH_100));

        // Paranoid supplier leaves after a few deals.
        if (personality() == Personality.PARANOID && deals >= 3) leaveWithin(100);
    }

    public String itemId(int index) {
        // Registry id string of the offer's item.
        return class_7923.field_41178.method_10221(OFFERS.get(index).item()).toString();
    }
}
