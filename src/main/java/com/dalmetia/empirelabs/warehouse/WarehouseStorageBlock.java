/*
 * Defines one block class parameterised by a WarehouseKind, which CODEC serialises alongside
 * method_54096. The kind's shape is used for every state. Each placed block creates a
 * WarehouseStorageBlockEntity, which reads the kind back from the block to size its inventory.
 * Using the block opens that entity for a class_3222 player.
 */
package com.dalmetia.empirelabs.warehouse;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Any of the seven storage types. Behaviourally identical; the kind decides
 * size and shape.
 */
public class WarehouseStorageBlock extends class_2237 {
    /**
     * Field order matches the constructor (kind, then properties), so the codec rebuilds a block
     * of the same kind.
     */
    public static final MapCodec<WarehouseStorageBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            WarehouseKind.CODEC.fieldOf("kind").forGetter(WarehouseStorageBlock::kind),
            method_54096()
    ).apply(i, WarehouseStorageBlock::new));

    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    private final WarehouseKind kind;

    public WarehouseStorageBlock(WarehouseKind kind, class_4970.class_2251 properties) {
        super(properties);
        this.kind = kind;
        // Sets FACING on the default state, which relies on method_9515 having added FACING to the
        // builder.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
    }

    public WarehouseKind kind() {
        return kind;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Stores the method_10153 result of the context's method_8042 direction as FACING.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Ignores state, position and context, so every block of one kind has the same shape
        // whatever its FACING.
        return kind.shape();
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // The entity constructor looks up kind().size() through this state's block, so the state
        // passed in decides the inventory size.
        return new WarehouseStorageBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Opens only when the player is a class_3222 and the position holds a
        // WarehouseStorageBlockEntity; otherwise nothing opens, but field_5812 is returned in both
        // cases.
        if (player instanceof class_3222 serverPlayer
                && level.method_8321(pos) instanceof WarehouseStorageBlockEntity storage) {
            serverPlayer.method_17355(storage);
        }
        return class_1269.field_5812;
    }
}
