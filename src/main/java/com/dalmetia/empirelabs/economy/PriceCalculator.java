package com.dalmetia.empirelabs.economy;

import com.dalmetia.empirelabs.api.Quality;
import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.packaging.PackagingType;
import com.dalmetia.empirelabs.registry.ModComponents;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Server-side valuation of item stacks. The per-unit price comes from the given
 * lookup; packaging scales it, and quality scales it for entries that use quality.
 * A shared {@code globalMultiplier} scales the final value.
 */
public final class PriceCalculator {
    private PriceCalculator() {}

    /** Items without a purity component count as average quality. */
    public static Quality qualityOf(class_1799 stack) {
        // A missing component reads as null, which maps to AVERAGE.
        Integer purity = stack.method_58694(ModComponents.PURITY);
        return purity == null ? Quality.AVERAGE : Quality.fromPurity(purity);
    }

    /** Value of a single item of the stack, or empty if it is not sellable. */
    public static Optional<Long> unitValue(class_1799 stack,
                                           Function<class_1792, Optional<SellableEntry>> priceLookup,
                                           double globalMultiplier) {
        // An empty stack is never sellable, even if its item has a price.
        if (stack.method_7960()) return Optional.empty();
        PackagedContents contents = stack.method_58694(ModComponents.PACKAGED_CONTENTS);
        PackagingType packaging = PackagingType.byResult(stack.method_7909());

        // Packaged product: value = contained units x packaging multiplier.
        if (contents != null && packaging != null) {
            // The price comes from the contained product, not from the packaging item itself.
            Optional<SellableEntry> base = priceLookup.apply(contents.product());
            return base.map(entry -> {
                // Quality is read from the outer packaged stack's purity, not from the contents.
                double perUnit = entry.basePrice()
                        * (entry.usesQuality() ? qualityOf(stack).priceMultiplier() : 1.0);
                // Example: base 10, quality 1.5, 8 units, packaging 1.2, global 1.0 gives 144.
                return round(perUnit * contents.units() * packaging.valueMultiplier() * globalMultiplier);
            });
        }

        // Plain item.
        return priceLookup.apply(stack.method_7909()).map(entry -> {
            double perUnit = entry.basePrice()
                    * (entry.usesQuality() ? qualityOf(stack).priceMultiplier() : 1.0);
            return round(perUnit * globalMultiplier);
        });
    }

    /**
     * Saturates at Long.MAX_VALUE and clamps negatives, such as from a negative multiplier, to
     * zero. NaN rounds to 0.
     */
    private static long round(double d) {
        if (d >= Long.MAX_VALUE) return Long.MAX_VALUE;
        return Math.max(0L, Math.round(d));
    }
}
