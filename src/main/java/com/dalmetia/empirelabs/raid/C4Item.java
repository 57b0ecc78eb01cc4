/*
 * Reuses the breaching charge item's click checks and placement, swapping in the C4 block with its
 * facing set to the clicked face, plus its own armed message.
 */
package com.dalmetia.empirelabs.raid;

import com.dalmetia.empirelabs.registry.ModBlocks;

import net.minecraft.class_1792;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/** C4 — a charge, built out. Same place-and-walk-away rule; places the bigger, longer-fused charge. */
public class C4Item extends BreachingChargeItem {

    public C4Item(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    protected class_2680 armedState(class_2350 face) {
        return ModBlocks.C4_CHARGE
                .method_9564().method_11657(C4ChargeBlock.field_10927, face);
    }

    @Override
    protected String armedMessage() {
        return "message.empirelabs.c4.armed";
    }
}
