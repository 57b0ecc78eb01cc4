package com.dalmetia.empirelabs.api;

import com.dalmetia.empirelabs.recipe.LabRecipe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_2960;

/**
 * The open registry of the economy: currencies, product categories, sellable items and buyer
 * types. The mod's own content and {@link EmpireLabsPlugin}s register here at start-up; everything
 * else reads it.
 */
public final class EmpireApi {
    /**
     * Insertion-ordered maps keep registration order when iterated. Putting an existing key again
     * replaces its value without moving it.
     */
    private static final Map<class_1792, Long> CURRENCIES = new LinkedHashMap<>();
    private static final Map<class_2960, ProductCategory> CATEGORIES = new LinkedHashMap<>();
    private static final Map<class_1792, SellableEntry> SELLABLES = new LinkedHashMap<>();
    /**
     * This is a list, not a map, so buyerTypes() keeps order. Duplicate ids are replaced in place
     * by registerBuyerType.
     */
    private static final List<BuyerType> BUYER_TYPES = new ArrayList<>();

    private EmpireApi() {}

    /** Makes the item cash worth {@code value} dollars per item. */
    public static void registerCurrency(class_1792 item, long value) {
        // A zero value would read as "not currency", so it is refused like a negative one.
        if (value <= 0) {
            throw new IllegalArgumentException("currency value must be positive");
        }
        CURRENCIES.put(item, value);
    }

    /**
     * Registering an id again replaces the category but keeps its first position in the map.
     */
    public static void registerProductCategory(class_2960 id, int sortOrder) {
        CATEGORIES.put(id, new ProductCategory(id, sortOrder));
    }

    /** A sellable item whose price does not depend on purity. */
    public static void registerSellableItem(class_1792 item, long basePrice, class_2960 categoryId) {
        registerSellableItem(item, basePrice, categoryId, false);
    }

    /** The category must be registered first; registering an item again replaces its entry. */
    public static void registerSellableItem(class_1792 item, long basePrice, class_2960 categoryId, boolean usesQuality) {
        // This throws before storing anything, so an unknown category never leaves a half-made
        // entry.
        requireCategory(categoryId);
        SELLABLES.put(item, new SellableEntry(item, basePrice, categoryId, usesQuality));
    }

    /**
     * Every preferred category must be registered first. A type with an id already registered
     * replaces it in place, so the order of {@link #buyerTypes()} stays the order of first
     * registration.
     */
    public static void registerBuyerType(BuyerType type) {
        // Every category is checked before the list changes, so a type that fails leaves the list
        // untouched.
        type.preferredCategories().forEach(EmpireApi::requireCategory);
        for (int i = 0; i < BUYER_TYPES.size(); i++) {
            if (BUYER_TYPES.get(i).id().equals(type.id())) {
                BUYER_TYPES.set(i, type);
                return;
            }
        }
        BUYER_TYPES.add(type);
    }

    private static void requireCategory(class_2960 id) {
        if (!CATEGORIES.containsKey(id)) {
            throw new IllegalArgumentException("unknown product category " + id);
        }
    }

    /** Dollars per item, or 0 when the item is not currency. */
    public static long currencyValue(class_1792 item) {
        return CURRENCIES.getOrDefault(item, 0L);
    }

    /**
     * This is a read-only view, not a snapshot, so later registrations show through it.
     */
    public static Collection<SellableEntry> sellables() {
        return Collections.unmodifiableCollection(SELLABLES.values());
    }

    public static Optional<SellableEntry> getSellable(class_1792 item) {
        return Optional.ofNullable(SELLABLES.get(item));
    }

    /** By sort order; categories with the same order keep their registration order. */
    public static List<ProductCategory> categories() {
        return CATEGORIES.values().stream().sorted(Comparator.comparingInt(ProductCategory::sortOrder)).toList();
    }

    public static Optional<ProductCategory> getCategory(class_2960 id) {
        return Optional.ofNullable(CATEGORIES.get(id));
    }

    /** In registration order, which callers rely on. */
    public static List<BuyerType> buyerTypes() {
        // This is a read-only view; additions go through registerBuyerType.
        return Collections.unmodifiableList(BUYER_TYPES);
    }

    /**
     * Lab recipes defined in code, loaded before compat and data-pack recipes. Nothing registers
     * any yet, so the map is empty and every recipe comes from compat content or data files.
     */
    public static Map<class_2960, LabRecipe> machineRecipes() {
        return Map.of();
    }
}
