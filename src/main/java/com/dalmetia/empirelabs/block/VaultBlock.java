/*
 * Makes a vault from SafeBlock. It inherits facing, owner assignment on placement and zero break
 * speed when Owned refuses. It creates a VaultBlockEntity instead, and opening is gated on that
 * entity's canOpen rather than SafeBlockEntity.canUse.
 */
package com.dalmetia.empirelabs.block;

import com.dalmetia.empirelabs.blockentity.VaultBlockEntity;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Cash vault. Opens for whoever its access mode lets in and cannot be broken while it holds money.
 */
public class VaultBlock extends SafeBlock {
    /**
     * A separate codec is needed so decoding yields a VaultBlock and not a SafeBlock.
     */
    public static final MapCodec<VaultBlock> CODEC = method_54094(VaultBlock::new);

    public VaultBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new VaultBlockEntity(pos, state);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Any block entity other than a VaultBlockEntity ends here, so vault use never falls back
        // to the safe's canUse check.
        if (!(player instanceof class_3222 sp) || !(level.method_8321(pos) instanceof VaultBlockEntity vault)) {
            return class_1269.field_5812;
        }
        if (!vault.canOpen(sp)) {
            sp.method_7353(class_2561.method_43469("message.empirelabs.locked", vault.ownerName()), true);
            return class_1269.field_5812;
        }
        // The open sound plays only after access is granted and before the menu opens.
        level.method_8396(null, pos, ModSounds.VAULT_OPEN, class_3419.field_15245, 0.8F, 1.0F);
        sp.method_17355(vault);
        return class_1269.field_5812;
    }
}
