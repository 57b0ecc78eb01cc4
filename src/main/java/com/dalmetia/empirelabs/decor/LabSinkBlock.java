/*
 * Sink block with a fixed 16-wide, 14-high shape that handles two kinds of use. Without an item,
 * method_55766 plays ModSounds.SINK_WATER for the player. When the level is a class_3218, it also
 * spawns class_2398.field_11202 particles. With an item, method_55765 accepts only
 * class_1802.field_8469 or class_1802.field_8550, builds a new stack for it and gives it back
 * through class_5328.method_30012. It then plays two sounds. Any other held stack returns
 * class_1269.field_52423 straight away, with no sound and no change.
 */
package com.dalmetia.empirelabs.decor;

import com.dalmetia.empirelabs.registry.ModSounds;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5328;

/**
 * Lab washing station. Plain use rinses the hands with running water.
 * Using a glass bottle fills it with water; using a bucket fills a water
 * bucket.
 */
public class LabSinkBlock extends DecorBlock {
    /**
     * Built from LabSinkBlock::new, so the codec carries only the block properties; the shape is
     * fixed in the constructor, so every decoded sink has the same bounds.
     */
    public static final MapCodec<LabSinkBlock> CODEC = method_54094(LabSinkBlock::new);

    public LabSinkBlock(class_4970.class_2251 properties) {
        // Bounds are in the order minX, minY, minZ, maxX, maxY, maxZ, as OfficeChairBlock's
        // constructor names them: a full 0..16 footprint with the top at 14 instead of 16.
        super(properties, 0, 0, 0, 16, 14, 16);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // rinse the hands
        level.method_8396(player, pos, ModSounds.SINK_WATER, class_3419.field_15245, 0.8F, 1.0F);
        // The sound above plays for any level, but particles appear only through a class_3218.
        // They spawn at the block's x/z centre, 0.95 above its base, with a count of 12.
        if (level instanceof class_3218 sl) {
            sl.method_65096(class_2398.field_11202, pos.method_10263() + 0.5, pos.method_10264() + 0.95, pos.method_10260() + 0.5,
                    12, 0.15, 0.05, 0.15, 0.1);
        }
        return class_1269.field_5812;
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        // The held item picks the result. field_8469 yields a stack built by
        // class_1844.method_57400 from field_8574 and field_8991. field_8550 yields a plain
        // field_8705 stack.
        class_1799 filled;
        if (stack.method_31574(class_1802.field_8469)) {
            filled = class_1844.method_57400(class_1802.field_8574, class_1847.field_8991);
        } else if (stack.method_31574(class_1802.field_8550)) {
            filled = new class_1799(class_1802.field_8705);
        } else {
            return class_1269.field_52423;
        }
        if (level instanceof class_3218) {
            // Only inside a class_3218 is the hand slot replaced, with class_5328.method_30012
            // deciding from stack, player and filled what ends up there. Other level types still
            // return field_5812 with nothing changed.
            player.method_6122(hand, class_5328.method_30012(stack, player, filled));
            // Both sounds here pass null where method_55766 passes the player.
            level.method_8396(null, pos, ModSounds.SINK_WATER, class_3419.field_15245, 0.8F, 1.0F);
            level.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 0.6F, 1.0F);
        }
        return class_1269.field_5812;
    }
}
