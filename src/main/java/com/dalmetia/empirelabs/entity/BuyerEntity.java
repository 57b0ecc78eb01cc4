/*
 * Defines a temporary customer mob that buys product from a player who right-clicks it while
 * holding something. Each interaction checks several conditions in a fixed order, and each failure
 * sends its own refusal message. A sale goes through SalesService within the buyer's budget, pays
 * the player, records the sale in EmpireData and shrinks the budget. The buyer can also be bound
 * to a shop counter, with a flag that spend() sets once it has been served. Type id, budget, shop
 * and that flag are saved and restored under fixed keys.
 */
package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.npc.SalesService;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.Optional;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1374;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3989;

import org.jetbrains.annotations.Nullable;

/**
 * A temporary bulk customer. Right-click with sellable product in hand to sell it.
 */
public class BuyerEntity extends class_3989 {

    /**
     * Default type id, kept when setup is never called or a saved id fails to parse.
     */
    private class_2960 buyerTypeId = EmpireLabs.id("ordinary");
    private long budget;
    /** The shop counter that drew this buyer in, or null for a buyer met on the street. */
    @Nullable
    private class_2338 shop;
    /** Set once the counter has sold this buyer something, so it no longer counts as waiting. */
    private boolean servedAtShop;

    public BuyerEntity(class_1299<? extends class_3989> type, class_1937 level) {
        super(type, level);
    }

    /** Sets the buyer's type, budget and remaining lifetime in ticks. */
    public void setup(BuyerType type, long budget, int maxAge) {
        this.buyerTypeId = type.id();
        this.budget = budget;
        // Lifetime set here is what the low-budget branch of the interaction later caps.
        this.method_18013(maxAge);
        // The translation key comes from the type id's namespace and path, so an id "ns:path"
        // gives "buyer.ns.path".
        this.method_5665(class_2561.method_43469("entity.empirelabs.buyer.named",
                class_2561.method_43471("buyer." + type.id().method_12836() + "." + type.id().method_12832())));
        this.method_5880(true);
    }

    @Nullable
    public class_2338 shop() {
        return shop;
    }

    public boolean servedAtShop() {
        return servedAtShop;
    }

    /** Binds the buyer to a shop counter as a customer still waiting to be served. */
    public void setShop(class_2338 pos) {
        this.shop = pos.method_10062();
        this.servedAtShop = false;
    }

    public long budget() {
        return budget;
    }

    /** Takes a purchase at the buyer's shop out of its budget, never below 0. */
    public void spend(long amount) {
        budget = Math.max(0, budget - amount);
        servedAtShop = true;
    }

    /** The name the buyer shows, as the owner's sale message names it. */
    public String baseNameOrDefault() {
        return this.method_5477().getString();
    }

    public Optional<BuyerType> buyerType() {
        // A linear search of the registered types, empty when the stored id matches none; every
        // right-click then gets the "what you got" refusal.
        return EmpireApi.buyerTypes().stream().filter(type -> type.id().equals(buyerTypeId)).findFirst();
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1374(this, 0.5));
        this.field_6201.method_6277(4, new class_1394(this, 0.35));
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(9, new class_1376(this));
    }

    @Override
    protected void method_7237(class_3218 level) {
        // buyers offer no trades
    }

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only a server player in a server level is served; every path of this method returns the
        // same result value.
        if (!(player instanceof class_3222 serverPlayer) || !(method_73183() instanceof class_3218 serverLevel)) {
            return class_1269.field_5812;
        }

        class_1799 held = player.method_5998(hand);
        Optional<BuyerType> type = buyerType();
        Optional<SalesService.Appraisal> appraisal = SalesService.appraise(held);
        // An unknown type or an item SalesService cannot appraise is refused before any reputation
        // lookup.
        if (type.isEmpty() || appraisal.isEmpty()) {
            say(serverPlayer, "message.empirelabs.buyer.what_you_got");
            return class_1269.field_5812;
        }

        BuyerType buyer = type.get();
        EmpireData data = EmpireData.get(serverLevel.method_8503());
        long reputation = data.profile(player.method_5667()).reputation();
        // The checks run in order (reputation, category, purity, then affordability), so the
        // player hears only the first reason that fails.
        if (reputation < buyer.minReputation()) {
            say(serverPlayer, "message.empirelabs.buyer.dont_know_you");
            return class_1269.field_5812;
        }
        if (!buyer.preferredCategories().contains(appraisal.get().category())) {
            say(serverPlayer, "message.empirelabs.buyer.not_interested");
            return class_1269.field_5812;
        }
        if (appraisal.get().effectivePurity() < buyer.minPurity()) {
            say(serverPlayer, "message.empirelabs.buyer.low_quality");
            return class_1269.field_5812;
        }

        // The buyer's current budget is passed in, and a failed result is reported as
        // unaffordable.
        SalesService.SaleResult result = SalesService.sell(held, appraisal.get(), buyer, budget,
                SalesService.demandSwing(this.method_59922()), Integer.MAX_VALUE);
        if (!result.success()) {
            say(serverPlayer, "message.empirelabs.buyer.cant_afford");
            return class_1269.field_5812;
        }

        // This path lowers the budget directly without setting servedAtShop, unlike spend().
        budget -= result.paid();
        MoneyUtil.giveOrDrop(serverPlayer, result.paid());
        // The sale is recorded under the player's UUID, with the amount paid, the product units
        // and the purity the result reports.
        data.recordSale(serverLevel.method_8503(), player.method_5667(), result.paid(),
                result.productUnits(), result.purity());
        serverPlayer.method_7353(class_2561.method_43469("message.empirelabs.buyer.sold",
                result.itemsSold(), MoneyUtil.format(result.paid())).method_27692(class_124.field_1060), true);
        this.method_5783(class_3417.field_14815, 1.0F, 1.0F);

        // For example, a budget of 25 paying 20 leaves 5, so the remaining lifetime is capped at
        // 100 ticks; Math.min keeps a shorter remaining lifetime from growing.
        if (budget < 10) {
            this.method_18013(Math.min(this.method_18014(), 100)); // nearly broke — leave soon
        }
        return class_1269.field_5812;
    }

    /**
     * Refusals share the action-bar message and play a different sound from the one a completed
     * sale plays.
     */
    private void say(class_3222 player, String key) {
        player.method_7353(class_2561.method_43471(key), true);
        this.method_5783(class_3417.field_15008, 1.0F, 1.0F);
    }

    @Override
    protected void method_5652(class_11372 out) {
        super.method_5652(out);
        out.method_71469("BuyerType", buyerTypeId.toString());
        out.method_71466("Budget", budget);
        // The shop key is written only when bound, and loading treats its absence as no shop.
        if (shop != null) out.method_71468("Shop", class_2338.field_25064, shop);
        out.method_71472("ServedAtShop", servedAtShop);
    }

    @Override
    protected void method_5749(class_11368 in) {
        super.method_5749(in);
        class_2960 id = class_2960.method_12829(in.method_71428("BuyerType", ""));
        // If parsing yields null, the type id already held is kept.
        if (id != null) {
            buyerTypeId = id;
        }
        budget = in.method_71425("Budget", 0L);
        shop = in.method_71426("Shop", class_2338.field_25064).orElse(null);
        servedAtShop = in.method_71433("ServedAtShop", false);
    }
}
