package com.dalmetia.empirelabs.api;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * An item the black market buys: its base price per unit, its product category and whether its
 * purity scales the price.
 */
public record SellableEntry(class_1792 item, long basePrice, class_2960 categoryId, boolean usesQuality) {
}
