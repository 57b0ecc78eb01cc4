/*
 * Gives a pipe block one box per axis value: a square cross-section centred in the block that runs
 * the full 16 pixels along the axis read from the block state. The constructor builds the boxes
 * once, and the shape method only looks them up.
 */
package com.dalmetia.empirelabs.decor;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2465;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/** Pipe decor: an axis block whose shape is a centred square cross-section along its axis. */
public class PipeBlock extends class_2465 {
    /**
     * PipeBlock::new resolves to the one-argument constructor here, so blocks made through this
     * codec get the default 5-pixel inset.
     */
    public static final MapCodec<PipeBlock> CODEC = method_54094(PipeBlock::new);

    private final Map<class_2350.class_2351, class_265> shapes = new EnumMap<>(class_2350.class_2351.class);

    public PipeBlock(class_4970.class_2251 settings) { this(settings, 5.0); }

    /** @param wall inset of the pipe from each side face, in pixels. */
    public PipeBlock(class_4970.class_2251 settings, double wall) {
        super(settings);
        double a = wall;
        // With the default wall of 5, a = 5 and b = 11, giving a 6-pixel square. The first box
        // spans 0-16 in Y, the second in X and the third in Z.
        double b = 16 - wall;
        shapes.put(class_2350.class_2351.field_11052, class_2248.method_9541(a, 0, a, b, 16, b));
        shapes.put(class_2350.class_2351.field_11048, class_2248.method_9541(0, a, a, 16, b, b));
        shapes.put(class_2350.class_2351.field_11051, class_2248.method_9541(a, a, 0, b, b, 16));
    }

    @Override
    public MapCodec<? extends class_2465> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return shapes.get(state.method_11654(field_11459));
    }
}
