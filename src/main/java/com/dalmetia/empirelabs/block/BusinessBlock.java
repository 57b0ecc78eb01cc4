/*
 * Defines the block for a front business. Each instance is fixed to one BusinessKind and keeps
 * FACING and LIT in its state. It creates a BusinessBlockEntity at its position, and only server
 * levels get a ticker that runs BusinessBlockEntity.serverTick. A player who places it becomes the
 * owner through the block entity. Break speed and use both defer to that block entity's checks, so
 * the ownership rules live there rather than in the block.
 */
package com.dalmetia.empirelabs.block;

import com.dalmetia.empirelabs.business.BusinessBlockEntity;
import com.dalmetia.empirelabs.business.BusinessKind;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1269;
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
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * A front business of one kind. Its block entity earns, launders and pays upkeep; LIT shows
 * whether it laundered during the last interval.
 */
public class BusinessBlock extends class_2237 {
    /**
     * The codec stores the kind next to the block properties, so each kind round-trips to its own
     * BusinessBlock. It has to match the constructor's two parameters.
     */
    public static final MapCodec<BusinessBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            BusinessKind.CODEC.fieldOf("kind").forGetter(BusinessBlock::kind),
            method_54096()).apply(i, BusinessBlock::new));
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;

    private final BusinessKind kind;

    public BusinessBlock(BusinessKind kind, class_4970.class_2251 properties) {
        super(properties);
        this.kind = kind;
        // The default state gives a facing and sets LIT to false. The constructor can set both
        // only because method_9515 declares them.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(LIT, false));
    }

    public BusinessKind kind() {
        return kind;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties must be added here. Otherwise setting FACING or LIT in the constructor
        // and in method_9605 would fail for unknown properties.
        builder.method_11667(FACING, LIT);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Only FACING comes from the placement context, so a new business always starts with LIT
        // false.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new BusinessBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Client levels get no ticker, so earning, laundering and upkeep run only on the server.
        // The helper is given ModBlockEntities.BUSINESS to match against type.
        return level instanceof class_3218 ? method_31618(type, ModBlockEntities.BUSINESS, BusinessBlockEntity::serverTick) : null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // The placing player owns the business, which also registers it with their empire.
        if (placer instanceof class_1657 p && level.method_8321(pos) instanceof BusinessBlockEntity be) {
            be.setOwner(p);
        }
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // Returning 0 gives no progress to players the block entity refuses. Everyone else breaks
        // the block at the normal rate from the superclass.
        if (level.method_8321(pos) instanceof BusinessBlockEntity be && !be.canBeBrokenBy(player)) {
            return 0F;
        }
        return super.method_9594(state, player, level, pos);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // The block entity refuses the menu to players who may not use it.
        if (player instanceof class_3222 serverPlayer && level.method_8321(pos) instanceof BusinessBlockEntity business) {
            // The block entity itself is passed as the menu provider. Only server players reach
            // this call.
            serverPlayer.method_17355(business);
        }
        // The same result is returned on both sides, whether or not a menu opened.
        return class_1269.field_5812;
    }
}
