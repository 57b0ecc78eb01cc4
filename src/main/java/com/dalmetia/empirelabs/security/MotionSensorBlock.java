/*
 * Defines the wall-mounted motion sensor block: a casing with FACING and POWERED state whose
 * MotionSensorBlockEntity sets POWERED on the server tick. This block turns that flag into
 * redstone output, weak toward all neighbours and strong into the block behind it. Placement by a
 * player stores that player as owner, and a player the entity rejects cannot mine the block.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Wall-mounted motion sensor. Its block entity watches for an intruding player without access or a
 * hostile mob; while one is nearby the sensor is powered and emits a redstone signal.
 */
public class MotionSensorBlock extends class_2237 {
    public static final MapCodec<MotionSensorBlock> CODEC = method_54094(MotionSensorBlock::new);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * Outline shapes for the four horizontal facings, in pixel units from 0 to 16. Each is 6
     * pixels wide, spans y 6–12, and is 3 pixels deep against the side opposite FACING; for
     * example, EAST sits at x 0–3. Lookups never miss, because placement only sets horizontal
     * facings.
     */
    private static final Map<class_2350, class_265> SHAPES = new EnumMap<>(class_2350.class);

    static {
        SHAPES.put(class_2350.field_11043, class_2248.method_9541(5, 6, 13, 11, 12, 16));
        SHAPES.put(class_2350.field_11035, class_2248.method_9541(5, 6, 0, 11, 12, 3));
        SHAPES.put(class_2350.field_11039, class_2248.method_9541(13, 6, 5, 16, 12, 11));
        SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 6, 5, 3, 12, 11));
    }

    public MotionSensorBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state until placement picks a facing: north and unpowered.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(POWERED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Faces opposite the player's horizontal look direction, so the sensor points back at the
        // person placing it, and its casing sits on the far block face.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world,
                                    class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(FACING));
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MotionSensorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Ticking is set up only for the server world; on clients this returns null. method_31618
        // returns null as well when the type is not MOTION_SENSOR.
        return world instanceof class_3218 ? method_31618(type, ModBlockEntities.MOTION_SENSOR,
                (w, pos, s, be) -> MotionSensorBlockEntity.serverTick(w, pos, s, be)) : null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // Non-player placement, or a missing sensor entity, leaves the owner unset.
        if (placer instanceof class_1657 player && world.method_8321(pos) instanceof MotionSensorBlockEntity sensor) {
            sensor.setOwner(player);
        }
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player,
                                class_1922 world, class_2338 pos) {
        // Returning 0 stops all mining progress for players who fail canBeBrokenBy; anyone else
        // breaks it at normal speed.
        if (world.method_8321(pos) instanceof MotionSensorBlockEntity sensor && !sensor.canBeBrokenBy(player)) return 0.0F;
        return super.method_9594(state, player, world, pos);
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Weak power is 15 on every side while powered, 0 while unpowered.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Strong power appears only when the query direction equals FACING, which is the query
        // from the block behind the sensor. That block becomes strongly powered and can drive
        // redstone around it.
        return state.method_11654(POWERED) && direction == state.method_11654(FACING) ? 15 : 0;
    }
}
