package com.dalmetia.empirelabs.block;

import com.dalmetia.empirelabs.registry.ModItems;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1935;
import net.minecraft.class_2302;
import net.minecraft.class_4970;

/** The duskroot crop: ages 0 to 7 like wheat and is planted from duskroot seeds. */
public class DuskrootCropBlock extends class_2302 {
    /**
     * The block carries nothing beyond its properties, so the codec needs only those.
     */
    public static final MapCodec<DuskrootCropBlock> CODEC = method_54094(DuskrootCropBlock::new);

    public DuskrootCropBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends class_2302> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1935 method_9832() {
        // Read lazily: the seeds item is registered after this block.
        return ModItems.DUSKROOT_SEEDS;
    }
}
