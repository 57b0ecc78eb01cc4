package com.dalmetia.empirelabs.api;

import java.util.Set;

import net.minecraft.class_2960;

/**
 * A kind of NPC customer: its budget range, the lowest purity and reputation it deals with, how
 * many items it takes in one purchase and the product categories it buys.
 */
public record BuyerType(
        class_2960 id,
        long minBudget,
        long maxBudget,
        int minPurity,
        long minReputation,
        int maxItemsPerPurchase,
        Set<class_2960> preferredCategories
) {
}
