/*
 * A siren block driven by scheduled ticks and two state properties: LIT marks a running alarm and
 * STAGE counts the sounds played. activate lights the block at stage 0 and schedules a tick one
 * tick later, but only when the block was dark. Each scheduled tick plays the alarm sound. Below
 * stage 7 it advances the stage and reschedules 30 ticks later; at stage 7 it turns the block off.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.decor.DecorBlock;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Loud siren. */
public class AlarmBlock extends DecorBlock {
    public static final MapCodec<AlarmBlock> CODEC = method_54094(AlarmBlock::new);
    public static final class_2746 LIT = class_2741.field_12548;
    /**
     * Eight stages, 0 to 7, so one run plays eight sounds: at 1, 31, 61 and so on up to 211 ticks
     * after activation.
     */
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 7);

    public AlarmBlock(class_4970.class_2251 properties) {
        super(properties, 4, 4, 13, 12, 12, 16);
        method_9590(method_9564().method_11657(LIT, false).method_11657(STAGE, 0));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(LIT, STAGE);
    }

    /** Fires the alarm: sounds on the next tick, then every 30 ticks until the last stage. */
    public static void activate(class_3218 level, class_2338 pos, class_2680 state) {
        if (!(state.method_26204() instanceof AlarmBlock)) return;
        boolean wasOn = state.method_11654(LIT);
        // Re-activating a lit alarm only resets STAGE to 0. The tick already scheduled keeps
        // running, so the run restarts its count of eight sounds instead of starting a second
        // chain of ticks.
        level.method_8652(pos, state.method_11657(LIT, true).method_11657(STAGE, 0), 3);
        if (!wasOn) level.method_64310(pos, state.method_26204(), 1);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!state.method_11654(LIT)) return;
        level.method_8396(null, pos, ModSounds.ALARM, class_3419.field_15245, 1.2F, 1.0F);
        int stage = state.method_11654(STAGE);
        if (stage >= 7) {
            level.method_8652(pos, state.method_11657(LIT, false).method_11657(STAGE, 0), 3);
        } else {
            level.method_8652(pos, state.method_11657(STAGE, stage + 1), 3);
            level.method_64310(pos, this, 30);
        }
    }
}
