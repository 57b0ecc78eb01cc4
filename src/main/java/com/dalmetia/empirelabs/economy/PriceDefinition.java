/*
 * Holds one price as read from a data file, and converts it to and from the runtime sellable
 * entry.
 */
package com.dalmetia.empirelabs.economy;

import com.dalmetia.empirelabs.api.SellableEntry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * On-disk JSON form of a price, converted to a {@link SellableEntry} when loaded.
 */
public record PriceDefinition(class_1792 item, long basePrice,
                              class_2960 category, boolean usesQuality) {

    /**
     * The keys item, base_price and category are required. uses_quality may be left out, and then
     * it decodes as false. The item is resolved by its id through the item registry.
     */
    public static final Codec<PriceDefinition> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41178.method_39673().fieldOf("item").forGetter(PriceDefinition::item),
            Codec.LONG.fieldOf("base_price").forGetter(PriceDefinition::basePrice),
            class_2960.field_25139.fieldOf("category").forGetter(PriceDefinition::category),
            Codec.BOOL.optionalFieldOf("uses_quality", false).forGetter(PriceDefinition::usesQuality)
    ).apply(i, PriceDefinition::new));

    public SellableEntry toEntry() {
        // Negative prices are clamped here, so a base_price of -10 becomes 0 in the entry.
        return new SellableEntry(item, Math.max(0L, basePrice), category, usesQuality);
    }

    public static PriceDefinition of(SellableEntry e) {
        return new PriceDefinition(e.item(), e.basePrice(), e.categoryId(), e.usesQuality());
    }
}
