/*
 * Item carrying an UpgradeType, with its stack size capped at UpgradeType.MAX_PER_TYPE, so one
 * slot holds at most four.
 */
package com.dalmetia.empirelabs.machine;

import net.minecraft.class_1792;

/** A machine upgrade. */
public class UpgradeItem extends class_1792 {
    private final UpgradeType type;

    public UpgradeItem(UpgradeType type, class_1792.class_1793 properties) {
        super(properties.method_7889(UpgradeType.MAX_PER_TYPE));
        this.type = type;
    }

    public UpgradeType type() { return type; }
}
