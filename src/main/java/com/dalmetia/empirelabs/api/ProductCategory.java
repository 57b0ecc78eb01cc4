package com.dalmetia.empirelabs.api;

import net.minecraft.class_2960;

/** A product category; {@code sortOrder} orders {@link EmpireApi#categories()}. */
public record ProductCategory(class_2960 id, int sortOrder) {

    /**
     * For example, the id empirelabs:tools gives category.empirelabs.tools.
     */
    public String translationKey() {
        return "category." + id.method_12836() + "." + id.method_12832();
    }
}
