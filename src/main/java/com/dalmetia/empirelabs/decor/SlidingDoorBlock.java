/*
 * Door subclass of class_2323 that returns an empty collision shape while the state's field_10945
 * is true. Its method_55766 toggles the door only when handOperable is set. That flag lives in a
 * final field rather than in the block state, so it is fixed per block instance and never stored
 * per placed door.
 */
package com.dalmetia.empirelabs.decor;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

/**
 * Door with no collision while open. It can be worked by hand only when
 * built as hand-operable.
 */
public class SlidingDoorBlock extends class_2323 {
    /**
     * The codec encodes only the block set type and the properties, and always rebuilds with
     * handOperable true. A door constructed with false therefore comes back hand-operable when
     * created from this codec.
     */
    public static final MapCodec<SlidingDoorBlock> CODEC = RecordCodecBuilder.mapCodec(i ->
            i.group(class_8177.field_46534.fieldOf("block_set_type").forGetter(class_2323::method_51169), method_54096())
                    .apply(i, (type, props) -> new SlidingDoorBlock(type, props, true)));

    // whether players may open and close this door by hand
    private final boolean handOperable;

    public SlidingDoorBlock(class_8177 type, class_4970.class_2251 properties, boolean handOperable) {
        super(type, properties);
        this.handOperable = handOperable;
    }

    @Override
    public MapCodec<? extends class_2323> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // open doors step aside completely
        return state.method_11654(field_10945) ? class_259.method_1073() : super.method_9549(state, level, pos, context);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!handOperable) {
            // Returns field_5811 with no state change.
            return class_1269.field_5811;
        }
        // Passes the negation of method_30841(state) to method_10033, so each use flips whatever
        // that method reports.
        method_10033(player, level, state, pos, !method_30841(state));
        return class_1269.field_5812;
    }
}
