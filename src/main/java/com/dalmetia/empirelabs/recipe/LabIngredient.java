/*
 * Describes one recipe input that matches stacks either by a single item or by an item tag,
 * together with how many are needed. CODEC decodes both keys as optional, then its validate step
 * rejects an ingredient with both or neither, so test can rely on exactly one being present.
 */
package com.dalmetia.empirelabs.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/** A recipe input. Exactly one of an exact {@code item} or a {@code tag} must be set. */
public record LabIngredient(Optional<class_1792> item, Optional<class_6862<class_1792>> tag, int count) {

    /**
     * count must lie in 1..64 and defaults to 1. The validate step compares presence with !=, so
     * item only or tag only passes, while both or neither yields an error.
     */
    public static final Codec<LabIngredient> CODEC = RecordCodecBuilder.<LabIngredient>create(i -> i.group(
            class_7923.field_41178.method_39673().optionalFieldOf("item").forGetter(LabIngredient::item),
            class_6862.method_40090(class_7924.field_41197).optionalFieldOf("tag").forGetter(LabIngredient::tag),
            Codec.intRange(1, 64).optionalFieldOf("count", 1).forGetter(LabIngredient::count)
    ).apply(i, LabIngredient::new)).validate(ing ->
            ing.item().isPresent() != ing.tag().isPresent()
                    ? DataResult.success(ing)
                    : DataResult.error(() -> "Lab ingredient needs exactly one of 'item' or 'tag'"));

    /**
     * Checks only what kind of stack it is, not its size. The item branch wins when present;
     * otherwise tag.get() relies on the codec's exactly-one rule.
     */
    public boolean test(class_1799 stack) {
        // A stack for which method_7960 is true never matches.
        if (stack.method_7960()) return false;
        if (item.isPresent()) return stack.method_31574(item.get());
        return stack.method_31573(tag.get());
    }

    /**
     * Builds an item-only ingredient; count is not range-checked here as the codec would do.
     */
    public static LabIngredient of(class_1792 item, int count) {
        return new LabIngredient(Optional.of(item), Optional.empty(), count);
    }
}
