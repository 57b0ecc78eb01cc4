/*
 * Defines a recipe as a process type, one to three ingredients, a single output stack and some
 * tuning values, all read from data by CODEC. CODEC composes the nested Result and PurityRule
 * records through their own codecs. When absent, purity and max_input_purity stay empty Optionals
 * with no default, while time, energy and min_tier fall back to 200, 0 and 1.
 */
package com.dalmetia.empirelabs.recipe;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_7923;

/**
 * A lab processing recipe. Optional knobs:
 * <ul>
 *   <li>{@code energy} - 0..100;</li>
 *   <li>{@code min_tier} - 1..4, the lowest machine tier that may run the recipe;</li>
 *   <li>{@code purity} - grading rule for the output;</li>
 *   <li>{@code max_input_purity} - 1..100, upper purity limit for the input.</li>
 * </ul>
 */
public record LabRecipe(
        ProcessType process,
        List<LabIngredient> inputs,
        Result result,
        int time,
        int energy,
        int minTier,
        Optional<PurityRule> purity,
        Optional<Integer> maxInputPurity
) {
    /**
     * The codec enforces this bound through listOf(1, MAX_INPUTS), so an empty inputs list or a
     * fourth entry fails decoding.
     */
    public static final int MAX_INPUTS = 3;

    /**
     * process, inputs and result are required, and if any is missing the whole recipe fails to
     * decode. time must lie in 1..30000.
     */
    public static final Codec<LabRecipe> CODEC = RecordCodecBuilder.create(i -> i.group(
            ProcessType.CODEC.fieldOf("process").forGetter(LabRecipe::process),
            LabIngredient.CODEC.listOf(1, MAX_INPUTS).fieldOf("inputs").forGetter(LabRecipe::inputs),
            Result.CODEC.fieldOf("result").forGetter(LabRecipe::result),
            Codec.intRange(1, 30000).optionalFieldOf("time", 200).forGetter(LabRecipe::time),
            Codec.intRange(0, 100).optionalFieldOf("energy", 0).forGetter(LabRecipe::energy),
            Codec.intRange(1, 4).optionalFieldOf("min_tier", 1).forGetter(LabRecipe::minTier),
            PurityRule.CODEC.optionalFieldOf("purity").forGetter(LabRecipe::purity),
            Codec.intRange(1, 100).optionalFieldOf("max_input_purity").forGetter(LabRecipe::maxInputPurity)
    ).apply(i, LabRecipe::new));

    /**
     * Holds the output item, which is required, and a stack size in 1..64 that defaults to 1.
     */
    public record Result(class_1792 item, int count) {
        public static final Codec<Result> CODEC = RecordCodecBuilder.create(i -> i.group(
                class_7923.field_41178.method_39673().fieldOf("item").forGetter(Result::item),
                Codec.intRange(1, 64).optionalFieldOf("count", 1).forGetter(Result::count)
        ).apply(i, Result::new));
    }

    /** Purity grading: a base value and a gain. */
    public record PurityRule(int base, int gain) {
        /**
         * base defaults to 30 within 0..100 and gain defaults to 0 within -100..100, so an empty
         * purity object decodes as base 30, gain 0.
         */
        public static final Codec<PurityRule> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.intRange(0, 100).optionalFieldOf("base", 30).forGetter(PurityRule::base),
                Codec.intRange(-100, 100).optionalFieldOf("gain", 0).forGetter(PurityRule::gain)
        ).apply(i, PurityRule::new));
    }
}
