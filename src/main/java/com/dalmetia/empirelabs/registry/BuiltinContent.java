/*
 * Registers the mod's default economy data through EmpireApi in a single register() call: each
 * cash item from ModItems.cash() and the money-pile block item as currencies, five product
 * categories, eleven sellable items each tied to one category, and eight buyer types, each with a
 * set of categories it accepts. Categories are registered before the items and buyer types that
 * name them. The category ids are public constants, so the same values reach the category
 * registrations, the item registrations and the buyer sets.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.item.CashItem;

import java.util.Set;

import net.minecraft.class_2960;

/**
 * Default content registered through the public {@link EmpireApi}: currencies, product categories,
 * sellable items and buyer types.
 */
public final class BuiltinContent {
    private BuiltinContent() {}

    /**
     * Shared category ids, used three ways in register(): as the category itself, as the category
     * of a sellable item, and inside buyer sets. Renaming one here changes every reference at
     * once.
     */
    public static final class_2960 CATEGORY_LAB_PRODUCT = EmpireLabs.id("lab_product");
    public static final class_2960 CATEGORY_RAW_MATERIAL = EmpireLabs.id("raw_material");
    public static final class_2960 CATEGORY_CROP = EmpireLabs.id("crop");
    public static final class_2960 CATEGORY_TOBACCO = EmpireLabs.id("tobacco");
    public static final class_2960 CATEGORY_HERBAL = EmpireLabs.id("herbal");

    public static void register() {
        // Currencies, each registered with its denomination.
        for (CashItem cash : ModItems.cash()) {
            // The value is taken from the item itself, so any CashItem that ModItems.cash()
            // returns is registered at its own denomination without an edit here.
            EmpireApi.registerCurrency(cash, cash.denomination());
        }
        // A money pile is the 22,500 bundle RaidManager.spillCash drops.
        EmpireApi.registerCurrency(ModBlocks.MONEY_PILE.method_8389(), 22_500);

        // Product categories.
        EmpireApi.registerProductCategory(CATEGORY_RAW_MATERIAL, 0);
        // No sellable item below is placed in the crop category, yet the ordinary, bulk and smoker
        // buyers accept it.
        EmpireApi.registerProductCategory(CATEGORY_CROP, 0);
        EmpireApi.registerProductCategory(CATEGORY_TOBACCO, 0);
        EmpireApi.registerProductCategory(CATEGORY_LAB_PRODUCT, 0);
        EmpireApi.registerProductCategory(CATEGORY_HERBAL, 0);

        // Raw ingredients.
        EmpireApi.registerSellableItem(ModItems.PRISM_SALT, 4, CATEGORY_RAW_MATERIAL);
        EmpireApi.registerSellableItem(ModItems.DUSKROOT, 3, CATEGORY_RAW_MATERIAL);
        EmpireApi.registerSellableItem(ModItems.CATALYST_SHARD, 12, CATEGORY_RAW_MATERIAL);
        EmpireApi.registerSellableItem(ModItems.CLEARWATER_SOLVENT, 8, CATEGORY_RAW_MATERIAL);

        // Refined lab products.
        EmpireApi.registerSellableItem(ModItems.AZURE_CRYSTAL, 40, CATEGORY_LAB_PRODUCT, true);
        EmpireApi.registerSellableItem(ModItems.CRIMSON_RESIN, 30, CATEGORY_LAB_PRODUCT, true);
        EmpireApi.registerSellableItem(ModItems.FROST_SHARD, 70, CATEGORY_LAB_PRODUCT, true);
        EmpireApi.registerSellableItem(ModItems.INDUSTRIAL_CONCENTRATE, 55, CATEGORY_LAB_PRODUCT, true);
        // At 250, this is the highest price among the items registered here.
        EmpireApi.registerSellableItem(ModItems.CRYSTAL_PRISM, 250, CATEGORY_LAB_PRODUCT, true);

        // Lounge products.
        EmpireApi.registerSellableItem(ModItems.HERBAL_EXTRACT, 35, CATEGORY_HERBAL, true);
        // Leaf blend goes to tobacco, not herbal. The smoker and lounge_owner types accept both
        // categories.
        EmpireApi.registerSellableItem(ModItems.LEAF_BLEND, 22, CATEGORY_TOBACCO, true);

        // Buyer types and the categories each one accepts.
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("ordinary"), 20, 200, 0, 0, 4,
                Set.of(CATEGORY_LAB_PRODUCT, CATEGORY_CROP, CATEGORY_TOBACCO)));
        // Among these eight types, only shady and bulk accept raw materials.
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("shady"), 50, 600, 20, 50, 8,
                Set.of(CATEGORY_LAB_PRODUCT, CATEGORY_RAW_MATERIAL)));
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("nightclub"), 300, 2500, 60, 400, 16,
                Set.of(CATEGORY_LAB_PRODUCT, CATEGORY_TOBACCO)));
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("wealthy"), 1000, 8000, 80, 1500, 16,
                Set.of(CATEGORY_LAB_PRODUCT, CATEGORY_TOBACCO)));
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("bulk"), 2000, 20000, 40, 3000, 64,
                Set.of(CATEGORY_LAB_PRODUCT, CATEGORY_CROP, CATEGORY_RAW_MATERIAL)));
        // Distributor is the only type restricted to a single category, lab products.
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("distributor"), 10000, 100000, 85, 10000, 256,
                Set.of(CATEGORY_LAB_PRODUCT)));
        // Smoker and lounge_owner are the only types that accept the herbal category.
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("smoker"), 30, 400, 0, 0, 6,
                Set.of(CATEGORY_TOBACCO, CATEGORY_HERBAL, CATEGORY_CROP)));
        EmpireApi.registerBuyerType(new BuyerType(EmpireLabs.id("lounge_owner"), 1500, 12000, 40, 2000, 48,
                Set.of(CATEGORY_TOBACCO, CATEGORY_HERBAL)));
    }
}
