package com.dalmetia.empirelabs.raid;

import net.minecraft.class_1792;

/** A codebreaker — multi use, with 40 points of durability. */
public class CodeBreakerItem extends class_1792 {

    /**
     * Sets the maximum durability at 40 points.
     */
    public CodeBreakerItem(class_1792.class_1793 properties) {
        super(properties.method_7895(40));
    }
}
