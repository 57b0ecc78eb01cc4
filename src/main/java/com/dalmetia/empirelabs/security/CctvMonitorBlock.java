package com.dalmetia.empirelabs.security;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * A single-screen CCTV monitor.
 */
public class CctvMonitorBlock extends SecurityMonitorBlock {

    public static final MapCodec<CctvMonitorBlock> CODEC = method_54094(CctvMonitorBlock::new);

    public CctvMonitorBlock(class_4970.class_2251 properties) {
        // Shape bounds in pixel units (0..16) for the monitor's model.
        super(properties, 0.5, 0.0, 8.0, 15.5, 14.5, 15.0);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    public int screenCount() {
        return 1;
    }

    @Override
    protected int screenAt(class_2680 state, class_2338 pos, class_243 hit) {
        // Any hit within the screen's height band is the one screen; anything else is no screen.
        double y = hit.field_1351 - pos.method_10264();
        // Counts a hit only between 1/16 and 1 - 3/32 of a block above the base; this is the
        // screen's vertical span.
        return (y >= 0.0625 && y <= 1.0 - 0.09375) ? 0 : -1;
    }
}
