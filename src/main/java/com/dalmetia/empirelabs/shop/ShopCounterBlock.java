/*
 * Defines a block with a boolean OPEN state property whose placement, breaking, ticking and
 * right-click all go through its ShopCounterBlockEntity. When a player places the block, that
 * player becomes the owner on the block entity. The block entity's canBeBrokenBy and canUse checks
 * then decide who can break the block and who gets the menu. Ticking happens only in server
 * worlds, through ShopCounterBlockEntity.serverTick.
 */
package com.dalmetia.empirelabs.shop;

import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Shop counter. While OPEN, its block entity draws street customers who buy the stocked products.
 */
public class ShopCounterBlock extends class_2237 {
    public static final MapCodec<ShopCounterBlock> CODEC = method_54094(ShopCounterBlock::new);
    /**
     * Reuses an existing shared boolean property; method_9515 must add it, or the constructor's
     * method_11657 call would fail on a state that lacks it.
     */
    public static final class_2746 OPEN = class_2741.field_12537;

    public ShopCounterBlock(class_4970.class_2251 properties) {
        super(properties);
        // A new counter starts closed; the owner opens it from the menu.
        method_9590(field_10647.method_11664().method_11657(OPEN, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(OPEN);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Each placed counter gets its own block entity, which holds the owner and trust checks
        // used below.
        return new ShopCounterBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Client worlds get no ticker. method_31618 returns a ticker only when the requested type
        // is SHOP_COUNTER, and null otherwise.
        return level instanceof class_3218 ? method_31618(type, ModBlockEntities.SHOP_COUNTER, ShopCounterBlockEntity::serverTick) : null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // The owner is set only when the placer is a player and a ShopCounterBlockEntity is at
        // pos, so placements by other entities leave it unset.
        if (placer instanceof class_1657 p && level.method_8321(pos) instanceof ShopCounterBlockEntity be) {
            be.setOwner(p);
        }
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // A break speed of 0 means refused players make no breaking progress. Everyone else, and
        // any position without this block entity, gets the normal speed.
        if (level.method_8321(pos) instanceof ShopCounterBlockEntity be && !be.canBeBrokenBy(player)) {
            return 0F;
        }
        return super.method_9594(state, player, level, pos);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the owner and trusted players get the menu.
        if (player instanceof class_3222 sp && level.method_8321(pos) instanceof ShopCounterBlockEntity shop
                && shop.canUse(sp)) {
            // The block entity itself serves as the menu provider. The result is success whether
            // or not a menu opened, so the click is consumed even for refused players.
            sp.method_17355(shop);
        }
        return class_1269.field_5812;
    }
}
