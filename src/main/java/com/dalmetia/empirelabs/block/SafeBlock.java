/*
 * Defines the safe block. It keeps a FACING state, creates a SafeBlockEntity and routes ownership,
 * breaking and opening through it. A player who places it becomes the owner of any block entity
 * implementing Owned. Break speed falls to zero when Owned.canBeBrokenBy refuses. Use opens the
 * menu only for players SafeBlockEntity.canUse accepts; anyone else gets a locked message naming
 * the owner. VaultBlock extends this class and replaces the block entity and the use check, so the
 * placing and breaking rules here apply to vaults as well.
 */
package com.dalmetia.empirelabs.block;

import com.dalmetia.empirelabs.blockentity.SafeBlockEntity;
import com.dalmetia.empirelabs.economy.Owned;
import com.mojang.serialization.MapCodec;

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
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Safe and wall safe: a 27-slot chest for the owner and trusted players only. Faces its placer,
 * takes the placer as owner and resists breaking as its block entity says; the vault builds on it.
 */
public class SafeBlock extends class_2237 {
    /**
     * VaultBlock overrides both the codec and method_53969, because this codec builds a plain
     * SafeBlock.
     */
    public static final MapCodec<SafeBlock> CODEC = method_54094(SafeBlock::new);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;

    public SafeBlock(class_4970.class_2251 properties) {
        super(properties);
        // FACING must be declared in method_9515 for this default state to be valid.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043));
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
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // VaultBlock overrides this method. The placement and break checks test for Owned rather
        // than SafeBlockEntity, so they still work on a vault's block entity.
        return new SafeBlockEntity(pos, state);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // A non-player placer leaves the block entity without an owner.
        if (placer instanceof class_1657 p && level.method_8321(pos) instanceof Owned be) {
            be.setOwner(p);
        }
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // Zero progress while the owner's rules forbid it (a vault also while it holds money).
        if (level.method_8321(pos) instanceof Owned be && !be.canBeBrokenBy(player)) {
            return 0F;
        }
        return super.method_9594(state, player, level, pos);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client side, or a position without a SafeBlockEntity, ends here with the same result
        // and no message.
        if (!(player instanceof class_3222 sp) || !(level.method_8321(pos) instanceof SafeBlockEntity safe)) {
            return class_1269.field_5812;
        }
        // ownerName() puts the owner into the locked message, so a refused player learns who holds
        // the safe.
        if (!safe.canUse(sp)) {
            sp.method_7353(class_2561.method_43469("message.empirelabs.locked", safe.ownerName()), true);
            return class_1269.field_5812;
        }
        // The block entity itself is the menu provider for the 27 slots.
        sp.method_17355(safe);
        return class_1269.field_5812;
    }
}
