// Stand-in for Minecraft's VoxelShape (class_265): kept as a plain list of boxes in block-local coordinates.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_265 {
    private final List<class_238> boxes;

    /** Host-only: a shape made of the given boxes. */
    public class_265(List<class_238> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    public boolean method_1110() {
        return boxes.isEmpty();
    }

    public List<class_238> method_1090() {
        return boxes;
    }

    public class_238 method_1107() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        class_238 out = boxes.get(0);
        for (class_238 b : boxes) out = out.method_991(b);
        return out;
    }

    /**
     * Equal by box list here; the game's VoxelShape does not override equals.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_265 s && s.boxes.equals(boxes);
    }

    @Override
    public int hashCode() {
        return boxes.hashCode();
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
