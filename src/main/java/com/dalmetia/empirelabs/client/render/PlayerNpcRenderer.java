/*
 * Draws NPC entities with a skin taken from the roster array handed to the constructor, which also
 * prebuilds one class_8685 per texture at matching indices. Each update, method_62366 picks a slot
 * through lookOf, stores it in the State that method_55269 creates, and copies the prebuilt skin
 * into the state. method_3885 later reads that slot back to return the texture id.
 */
package com.dalmetia.empirelabs.client.render;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.entity.SkinVariantHolder;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10055;
import net.minecraft.class_12079;
import net.minecraft.class_1297;
import net.minecraft.class_2960;
import net.minecraft.class_3989;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_7920;
import net.minecraft.class_8685;
import net.minecraft.class_909;

/**
 * Renders NPCs as the vanilla player model, with a skin picked from a fixed roster.
 *
 * <p>The skin stays stable for a given entity; see {@link #lookOf} for how the roster slot is chosen.
 */
@Environment(EnvType.CLIENT)
public class PlayerNpcRenderer extends class_909<class_3989, class_10055, class_591> {
    /**
     * Each roster index is a skin slot, so reordering or inserting entries changes the look of any
     * entity whose variant or UUID hash maps to a shifted index.
     */
    public static final class_2960[] BUYER_SKINS =
            skins("buyer_hoodie_gray", "buyer_hoodie_black", "buyer_tracksuit_red", "buyer_tracksuit_blue",
                    "buyer_leather_jacket", "buyer_denim_cap", "buyer_puffer_beanie", "buyer_flannel",
                    "buyer_hoodie_green", "buyer_hoodie_purple", "buyer_hoodie_white",
                    "buyer_tracksuit_green", "buyer_tracksuit_purple", "buyer_tracksuit_black",
                    "buyer_leather_red", "buyer_puffer_red", "buyer_puffer_tan",
                    "buyer_flannel_blue", "buyer_flannel_green", "buyer_denim_jacket");
    public static final class_2960[] WORKER_SKINS =
            skins("hazmat", "hazmat", "hazmat_orange", "hazmat_white", "hazmat_green", "hazmat_blue",
                    "worker_labcoat", "worker_labcoat_2", "worker_labcoat_3");
    public static final class_2960[] SUPPLIER_SKINS =
            skins("supplier_suit_black", "supplier_suit_gray", "supplier_suit_navy", "supplier_suit_white", "supplier_suit_brown", "supplier_suit_green");

    /**
     * Both arrays share indices and length; a zero-length roster makes every floorMod call below
     * throw ArithmeticException.
     */
    private final class_2960[] skins;
    private final class_8685[] playerSkins;

    public PlayerNpcRenderer(class_5617.class_5618 context, class_2960[] skins) {
        super(context, new class_591(context.method_32167(class_5602.field_27577), false), 0.5f);
        this.skins = skins;
        this.playerSkins = new class_8685[skins.length];
        for (int i = 0; i < skins.length; i++) {
            playerSkins[i] = class_8685.method_74884(new class_12079.class_10726(skins[i], skins[i]), null, null, class_7920.field_41123);
        }
    }

    /**
     * Resolves each name to EmpireLabs.id("textures/entity/player/<name>.png") and keeps argument
     * order, so an argument's position is its slot.
     */
    private static class_2960[] skins(String... names) {
        class_2960[] out = new class_2960[names.length];
        for (int i = 0; i < names.length; i++) {
            out[i] = EmpireLabs.id("textures/entity/player/" + names[i] + ".png");
        }
        return out;
    }

    @Override
    public class_10055 method_55269() {
        // Returning State rather than a plain class_10055 is what lets method_62366 record the
        // slot and method_3885 read it back.
        return new State();
    }

    @Override
    public void method_62366(class_3989 entity, class_10055 state, float partialTick) {
        super.method_62366(entity, state, partialTick);
        state.field_53543 = true;
        state.field_53544 = true;
        state.field_53545 = true;
        state.field_53546 = true;
        state.field_53530 = true;
        state.field_53531 = true;
        // floorMod keeps the slot in range even for a negative assigned variant: with the six
        // supplier skins, 23 gives 5 and -1 also gives 5.
        int look = Math.floorMod(lookOf(entity), skins.length);
        if (state instanceof State npcState) npcState.variant = look;
        state.field_53520 = playerSkins[look];
    }

    /**
     * Which roster slot this entity renders: its assigned {@code skinVariant} when the entity carries one
     * and it is non-zero, otherwise a hash of the entity's UUID, stable for a given entity.
     */
    static int lookOf(class_1297 entity) {
        int variant = entity instanceof SkinVariantHolder holder ? holder.skinVariant() : 0;
        // Masking with Integer.MAX_VALUE clears the sign bit so the hash is non-negative; an
        // assigned variant of 0 counts as none.
        return variant != 0 ? variant : (entity.method_5667().hashCode() & Integer.MAX_VALUE);
    }

    @Override
    public class_2960 method_3885(class_10055 state) {
        // Falls back to slot 0 for a state not created by method_55269; the same floorMod keeps
        // the texture id in step with the skin set in method_62366.
        int variant = state instanceof State npcState ? npcState.variant : 0;
        return skins[Math.floorMod(variant, skins.length)];
    }

    /** Render state that carries the chosen roster slot. */
    @Environment(EnvType.CLIENT)
    public static class State extends class_10055 {
        /**
         * Written by method_62366 after wrapping, so it already lies within the roster's index
         * range.
         */
        public int variant;
    }
}
