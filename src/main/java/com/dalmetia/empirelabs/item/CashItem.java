/*
 * Cash item whose value per item is fixed when it is built.
 */
package com.dalmetia.empirelabs.item;

import net.minecraft.class_1792;

/** Cash worth a fixed, positive denomination per item. */
public class CashItem extends class_1792 {
    private final long denomination;

    public CashItem(long denomination, class_1792.class_1793 settings) {
        super(settings);
        // The constructor rejects zero or negative values, so every constructed instance has a
        // positive denomination.
        if (denomination <= 0) {
            throw new IllegalArgumentException("denomination must be positive");
        }
        this.denomination = denomination;
    }

    public long denomination() {
        return denomination;
    }
}
