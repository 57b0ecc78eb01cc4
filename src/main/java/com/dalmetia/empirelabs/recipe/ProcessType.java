package com.dalmetia.empirelabs.recipe;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.class_3542;

/** The lab processes; each machine kind runs some of them and each recipe names one. */
public enum ProcessType implements class_3542 {
    /**
     * A constant's lower-case name is its recipe-file id and part of its translation key. Renaming
     * or removing one stops existing recipes that use it from decoding.
     */
    MIXING,
    HEATING,
    COOLING,
    FILTERING,
    REFINING,
    DRYING,
    PACKAGING;

    /**
     * Encodes the lower-case constant name, e.g. "filtering", as recipe files write it.
     */
    public static final Codec<ProcessType> CODEC = class_3542.method_28140(ProcessType::values);

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String translationKey() {
        return "process.empirelabs." + id();
    }

    @Override
    public String method_15434() {
        return id();
    }
}
