/*
 * Records which registered item a package holds and how many units it contains. Two codecs
 * serialise it: CODEC for saved data and STREAM_CODEC for network transfer.
 */
package com.dalmetia.empirelabs.packaging;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1792;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Упакованная партия: зарегистрированный товар и сколько единиц в упаковке.
 */
public record PackagedContents(class_1792 product, int units) {
    /**
     * Decoding rejects a unit count outside 1 to 4096, so 0 or 5000 fails.
     */
    public static final Codec<PackagedContents> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_7923.field_41178.method_39673().fieldOf("product")
                    .forGetter(PackagedContents::product),
            Codec.intRange(1, 4096).fieldOf("units")
                    .forGetter(PackagedContents::units)
    ).apply(i, PackagedContents::new));

    /**
     * Encodes the product and then the units, in the same order the constructor takes them.
     */
    public static final class_9139<class_9129, PackagedContents> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.method_56365(class_7924.field_41197), PackagedContents::product,
                    class_9135.field_48550, PackagedContents::units,
                    PackagedContents::new
            );
}
