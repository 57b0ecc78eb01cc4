package com.dalmetia.empirelabs.decor;

import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/**
 * Decorative block with a fixed cuboid shape, rotatable about the Y axis.
 *
 * The box is defined in local coordinates of the north facing; the other three
 * facings are derived by rotating that box around the block centre.
 */
public class DecorBlock extends class_2383 {
    /**
     * Codec built from the single-argument constructor, so a block decoded through it always gets
     * the full-cube shape.
     */
    public static final MapCodec<DecorBlock> CODEC = method_54094(DecorBlock::new);

    /** One pre-computed box per horizontal facing. */
    private final Map<class_2350, class_265> shapes = new EnumMap<>(class_2350.class);

    /** Full-cube shape. */
    public DecorBlock(class_4970.class_2251 settings) {
        // Full cube: 0..16 on every axis, so all four rotated boxes are identical.
        this(settings, 0, 0, 0, 16, 16, 16);
    }

    /**
     * @param x1..z2 local-space box corners in Minecraft pixels, for the NORTH facing.
     *               All values must be within 0-16 to stay inside one block.
     */
    public DecorBlock(class_4970.class_2251 settings, double x1, double y1, double z1, double x2, double y2, double z2) {
        super(settings);
        // Default state faces north, matching the local box the shapes are defined in.
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043));
        // Local (north) box, then rotate X/Z corner pairs for the other three facings.
        shapes.put(class_2350.field_11043, class_2248.method_9541(x1, y1, z1, x2, y2, z2));
        // South is a 180-degree turn: both X and Z mirror. Example: north box x 2..6, z 0..4
        // becomes x 10..14, z 12..16.
        shapes.put(class_2350.field_11035, class_2248.method_9541(16 - x2, y1, 16 - z2, 16 - x1, y2, 16 - z1));
        // West swaps axes: Z takes the old X range and new Z is 16 minus the old X range. Example:
        // north x 2..6, z 0..4 gives x 0..4, z 10..14.
        shapes.put(class_2350.field_11039,  class_2248.method_9541(z1, y1, 16 - x2, z2, y2, 16 - x1));
        // East is the opposite quarter turn: X becomes 16 minus the old Z range and Z takes the
        // old X range.
        shapes.put(class_2350.field_11034,  class_2248.method_9541(16 - z2, y1, x1, 16 - z1, y2, x2));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Facing is the only property, so every state resolves to one of the four shapes.
        builder.method_11667(field_11177);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // The block faces back toward the placing player, which is the opposite of the direction
        // they look.
        return method_9564().method_11657(field_11177, ctx.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // Falls back to a full cube if the facing has no entry; all four horizontal facings are
        // filled in the constructor.
        return shapes.getOrDefault(state.method_11654(field_11177), class_259.method_1077());
    }
}
