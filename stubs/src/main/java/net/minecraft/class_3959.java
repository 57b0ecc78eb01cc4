// Stand-in for Minecraft's RaycastContext (class_3959): a ray from start to end and which block shapes stop it.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3960 shapeType;

    /**
     * Fluid handling and the entity are ignored here; Minecraft's RaycastContext uses both when
     * testing shapes.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, @Nullable class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
    }

    public class_243 method_17750() { return start; }
    public class_243 method_17747() { return end; }

    /** The shape of a block state that this ray can hit. */
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        return shapeType.shape(state, world, pos);
    }

    /** Stand-in for RaycastContext.ShapeType (class_3960). */
    public enum class_3960 {
        field_17558,
        field_17559,
        field_23142;

        /** Host-only: colliders use the collision shape, the others the outline shape. */
        public class_265 shape(class_2680 state, class_1922 world, class_2338 pos) {
            return this == field_17558 ? state.method_26220(world, pos) : state.method_26218(world, pos);
        }
    }

    /** Stand-in for RaycastContext.FluidHandling (class_242). */
    public enum class_242 {
        field_1348,
        field_1345,
        field_1347
    }
}
