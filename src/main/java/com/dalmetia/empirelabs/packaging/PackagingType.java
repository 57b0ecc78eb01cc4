/*
 * Lists the packaging tiers. Each tier pairs a material item with the package item it yields, and
 * carries a unit count, a value multiplier and a minimum product quality. Items are reached
 * through Suppliers, so ModItems fields are read only when material() or result() is called, not
 * when the enum is initialised. The two lookups map an item back to its tier.
 */
package com.dalmetia.empirelabs.packaging;

import com.dalmetia.empirelabs.api.Quality;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.class_1792;

/**
 * Уровни упаковки.
 */
public enum PackagingType {
    BAG(() -> ModItems.EMPTY_BAGGIE, () -> ModItems.BASIC_BAG, 4, 1.10, Quality.POOR),
    SEALED(() -> ModItems.SEALING_FILM, () -> ModItems.SEALED_PACKAGE, 8, 1.25, Quality.AVERAGE),
    PREMIUM(() -> ModItems.PREMIUM_CASE, () -> ModItems.PREMIUM_PACKAGE, 8, 1.60, Quality.PREMIUM),
    BULK(() -> ModItems.BULK_WRAP, () -> ModItems.BULK_PACKAGE, 32, 1.20, Quality.POOR),
    CRATE(() -> ModItems.CRATE_KIT, () -> ModItems.PRODUCT_CRATE, 64, 1.30, Quality.GOOD);

    /**
     * Supplier fields keep each ModItems reference deferred until first use.
     */
    private final Supplier<class_1792> material;
    private final Supplier<class_1792> result;
    private final int units;
    private final double valueMultiplier;
    /** Минимальное качество товара для этой упаковки. */
    private final Quality minQuality;

    PackagingType(Supplier<class_1792> material, Supplier<class_1792> result, int units,
                  double valueMultiplier, Quality minQuality) {
        this.material = material;
        this.result = result;
        this.units = units;
        this.valueMultiplier = valueMultiplier;
        this.minQuality = minQuality;
    }

    public class_1792 material() {
        return material.get();
    }

    public class_1792 result() {
        return result.get();
    }

    public int units() {
        return units;
    }

    public double valueMultiplier() {
        return valueMultiplier;
    }

    public Quality minQuality() {
        return minQuality;
    }

    public String translationKey() {
        // BULK gives "packaging.empirelabs.bulk"; Locale.ROOT keeps the lowercasing the same
        // whatever the default locale is.
        return "packaging.empirelabs." + name().toLowerCase(Locale.ROOT);
    }

    /** Тип упаковки по материалу (null — материал не упаковочный). */
    public static PackagingType byMaterial(class_1792 item) {
        // Scans the constants in declaration order and compares by identity, so the first tier
        // with this material wins; the loop returns null when no tier matches.
        for (PackagingType type : values()) {
            if (type.material() == item) {
                return type;
            }
        }
        return null;
    }

    public static PackagingType byResult(class_1792 item) {
        // Uses the same identity scan over the result items; an item that is not a package gives
        // null.
        for (PackagingType type : values()) {
            if (type.result() == item) {
                return type;
            }
        }
        return null;
    }
}
