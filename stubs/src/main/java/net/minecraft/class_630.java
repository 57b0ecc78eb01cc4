// Stand-in for Minecraft's ModelPart (class_630): pivot, rotation, visibility and named children; nothing is drawn.
package net.minecraft;

import java.util.Collections;
import java.util.Map;
import java.util.NoSuchElementException;

public final class class_630 {
    /** Pivot. */
    public float field_3656;
    /** Rotation in radians. */
    public float field_3654;
    public float field_3675;
    public float field_3674;
    /** Whether the part (and its children) is drawn. */
    public boolean field_3665 = true;

    private final Map<String, class_630> children;
    private class_5603 defaultTransform = class_5603.field_27701;

    public class_630(Map<String, class_630> children) {
        this.children = Collections.unmodifiableMap(children);
    }

    /** The named child part. */
    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Sets the pose this part returns to and applies it. */
    public void setDefaultTransform(class_5603 transform) {
        this.defaultTransform = transform;
        resetTransform();
    }

    /** Puts this part back in its default pose (visibility is left as it is). */
    public void resetTransform() {
        // Only pivot Y and the three rotations are restored here; Minecraft's ModelPart also
        // resets pivot X and Z.
        field_3656 = defaultTransform.pivotY;
        field_3654 = defaultTransform.pitch;
        field_3675 = defaultTransform.yaw;
        field_3674 = defaultTransform.roll;
    }

    /** Resets this part and all parts below it. */
    public void resetTransformTree() {
        resetTransform();
        for (class_630 child : children.values()) child.resetTransformTree();
    }
}
