/*
 * Defines the block for a security camera. FACE stores where it is mounted and FACING where it
 * looks, and the outline shape is picked from those two. It creates a CameraBlockEntity and ticks
 * it only in server levels. Placement chooses the mount from the clicked face, and a player placer
 * becomes the owner. Break speed drops to zero for players the block entity refuses, so its rules
 * decide who can remove the camera.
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
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Security camera, mounted on a floor, wall or ceiling and looking along FACING. The ordinal of
 * FACE is the mount the feed code reads: 0 floor, 1 wall, 2 ceiling.
 */
public class CameraBlock extends class_2237 {
    public static final MapCodec<CameraBlock> CODEC = method_54094(CameraBlock::new);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2754<class_2738> FACE = class_2741.field_12555;

    /**
     * Filled once in the static block, with entries only for the four sides that placement can
     * hand to a wall mount. The wall case of method_9530 looks up FACING here.
     */
    private static final Map<class_2350, class_265> WALL_SHAPES = new EnumMap<>(class_2350.class);
    /**
     * Box coordinates run from 0 to 16 across the block. This is an 8 by 8 footprint centred from
     * 4 to 12, filling the lower half from 0 to 8.
     */
    private static final class_265 FLOOR_SHAPE = class_2248.method_9541(4, 0, 4, 12, 8, 12);
    /**
     * The same 8 by 8 box raised to the upper half, from 8 to 16.
     */
    private static final class_265 CEILING_SHAPE = class_2248.method_9541(4, 8, 4, 12, 16, 12);

    static {
        // Wall mounts sit against the block behind the camera, opposite the way it looks.
        WALL_SHAPES.put(class_2350.field_11043, class_2248.method_9541(4, 4, 8, 12, 12, 16));
        // Each wall box is 8 wide, spans 4 to 12 vertically and is 8 deep against one side. This
        // one covers z 0 to 8, while the entry above covers z 8 to 16.
        WALL_SHAPES.put(class_2350.field_11035, class_2248.method_9541(4, 4, 0, 12, 12, 8));
        // The last two mirror that pair along x: this one covers x 8 to 16 and the next x 0 to 8.
        WALL_SHAPES.put(class_2350.field_11039, class_2248.method_9541(8, 4, 4, 16, 12, 12));
        WALL_SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 4, 4, 8, 12, 12));
    }

    public CameraBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default state is a wall mount whose FACING has an entry in WALL_SHAPES, so the
        // default shape lookup finds a box.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(FACE, class_2738.field_12471));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, FACE);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // A top face gives a floor mount and a bottom face a ceiling mount, both looking the way
        // the placer looks; a wall mount looks out of the clicked side.
        class_2350 side = context.method_8038();
        // For example, clicking the top of a block gives FACE field_12475, which method_9530 maps
        // to FLOOR_SHAPE. FACING then follows the placer rather than the clicked side.
        if (side == class_2350.field_11036) {
            return method_9564().method_11657(FACE, class_2738.field_12475).method_11657(FACING, context.method_8042());
        }
        if (side == class_2350.field_11033) {
            return method_9564().method_11657(FACE, class_2738.field_12473).method_11657(FACING, context.method_8042());
        }
        // Any other side is a wall mount whose FACING is the clicked side itself. WALL_SHAPES
        // needs an entry for every side that can reach this line.
        return method_9564().method_11657(FACE, class_2738.field_12471).method_11657(FACING, side);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // Only the floor and ceiling mounts get fixed boxes. Every other FACE value falls to the
        // wall lookup by FACING.
        return switch (state.method_11654(FACE)) {
            case field_12475 -> FLOOR_SHAPE;
            case field_12473 -> CEILING_SHAPE;
            default -> WALL_SHAPES.get(state.method_11654(FACING));
        };
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new CameraBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Scanning runs only on the server.
        return level instanceof class_3218 ? method_31618(type, ModBlockEntities.CAMERA, CameraBlockEntity::serverTick) : null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Only a player placer becomes owner; an unowned camera never scans.
        if (placer instanceof class_1657 p && level.method_8321(pos) instanceof CameraBlockEntity be) {
            be.setOwner(p);
        }
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // Refused players get zero progress. If there is no camera block entity at pos, the
        // superclass rate applies.
        if (level.method_8321(pos) instanceof CameraBlockEntity be && !be.canBeBrokenBy(player)) {
            return 0F;
        }
        return super.method_9594(state, player, level, pos);
    }
}
