package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.registry.ModBlockEntities;

import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Every 10 ticks checks the area reaching 6 blocks around the sensor for a survival player without
 * access or a living hostile mob, and sets POWERED to match, updating neighbours when it changes.
 */
public class MotionSensorBlockEntity extends OwnedSecurityBlockEntity {

    public MotionSensorBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.MOTION_SENSOR, pos, state);
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, MotionSensorBlockEntity be) {
        if (level.method_75260() % 10 != 0 || !(level instanceof class_3218 serverLevel)) return;
        // Box is the block's cube grown 6 in every direction, a 13-block-wide cube centred on the
        // sensor.
        class_238 area = new class_238(pos).method_1014(6.0);
        // Players need to be outside spectator and the second excluded mode and lack access;
        // hostile mobs only need to be alive.
        boolean detected = !serverLevel.method_8390(class_1657.class, area,
                p -> !p.method_7325() && !p.method_68878() && !be.grantsAccess(p)).isEmpty()
                || !serverLevel.method_8390(class_1588.class, area,
                m -> m.method_5805()).isEmpty();
        // Writes only on change, so a steady reading causes no block updates.
        if (detected != state.method_11654(MotionSensorBlock.POWERED)) {
            level.method_8652(pos, state.method_11657(MotionSensorBlock.POWERED, detected), 3);
            level.method_8408(pos, state.method_26204());
            // The mounted block is strongly powered, so its neighbours are notified too.
            level.method_8408(pos.method_10093(state.method_11654(MotionSensorBlock.FACING).method_10153()), state.method_26204());
        }
    }
}
