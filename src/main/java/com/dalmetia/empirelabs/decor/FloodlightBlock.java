/*
 * Defines a light mounted on a wall, floor or ceiling whose outline depends on both its attach
 * face and its horizontal facing. A static block precomputes one box for each face and direction
 * pair into SHAPES. Placement picks the face and facing from the clicked side, and method_9530
 * looks up the stored box by the same string key.
 */
package com.dalmetia.empirelabs.decor;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2738;
import net.minecraft.class_2741;
import net.minecraft.class_2754;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

public class FloodlightBlock extends DecorBlock {
    /**
     * FACE records the surface the light is attached to; method_9515 adds it to the state builder
     * next to the parent's properties.
     */
    public static final class_2754<class_2738> FACE = class_2741.field_12555;

    /** AABBs rotated onto every facing, built once per attach face. */
    private static final Map<String, class_265> SHAPES = new HashMap<>();

    static {
        // base shapes for facing NORTH, one per attach face
        double[][] base = {
                {2.75, 3.5, 7.5, 13.25, 11.0, 16.0}, // WALL
                {2.75, 0.0, 5.0, 13.25, 10.0, 15.5}, // FLOOR (stands up)
                {2.75, 5.0, 6.5, 13.25, 16.0, 13.0}  // CEILING (hangs down)
        };
        String[] faceNames = {"WALL", "FLOOR", "CEILING"};
        for (int i = 0; i < 3; i++) {
            double[] b = base[i];
            // For each direction in field_11062 the north-based box is turned: one case mirrors
            // both x and z, and two swap x and z with one of them mirrored. For the WALL row the
            // mirroring case gives x 2.75..13.25 and z 0..8.5, and the field_11039 case gives x
            // 7.5..16 and z 2.75..13.25.
            for (class_2350 dir : class_2350.class_2353.field_11062) {
                double x1 = b[0], y1 = b[1], z1 = b[2], x2 = b[3], y2 = b[4], z2 = b[5];
                class_265 shape = switch (dir) {
                    case field_11035 -> class_2248.method_9541(16 - x2, y1, 16 - z2, 16 - x1, y2, 16 - z1);
                    case field_11039 -> class_2248.method_9541(z1, y1, 16 - x2, z2, y2, 16 - x1);
                    case field_11034 -> class_2248.method_9541(16 - z2, y1, x1, 16 - z1, y2, x2);
                    default -> class_2248.method_9541(x1, y1, z1, x2, y2, z2);
                };
                // The key is the face label followed by the direction name, so lookups in
                // method_9530 succeed only when these labels equal name() of FACE's values.
                SHAPES.put(faceNames[i] + dir.name(), shape);
            }
        }
    }

    public FloodlightBlock(class_4970.class_2251 properties) {
        // The shape passed to the parent matches the WALL base row.
        super(properties, 2.75, 3.5, 7.5, 13.25, 11.0, 16.0);
        method_9590(field_10647.method_11664().method_11657(field_11177, class_2350.field_11043)
                .method_11657(FACE, class_2738.field_12471));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        super.method_9515(builder);
        builder.method_11667(FACE);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_2350 side = context.method_8038();
        // Clicks on these two sides choose the other attach faces and take the facing from
        // context.method_8042(); any other side mounts the light on the wall, facing the clicked
        // side.
        if (side == class_2350.field_11036) {
            return method_9564().method_11657(FACE, class_2738.field_12475).method_11657(field_11177, context.method_8042());
        } else if (side == class_2350.field_11033) {
            return method_9564().method_11657(FACE, class_2738.field_12473).method_11657(field_11177, context.method_8042());
        }
        return method_9564().method_11657(FACE, class_2738.field_12471).method_11657(field_11177, side);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(FACE).name() + state.method_11654(field_11177).name());
    }
}
