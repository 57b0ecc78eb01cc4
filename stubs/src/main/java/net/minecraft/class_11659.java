// Stand-in for Minecraft's OrderedRenderCommandQueue (class_11659): render commands grouped by order; nothing is drawn.
package net.minecraft;

import java.util.Map;
import java.util.TreeMap;

public class class_11659 extends class_11683 {
    private final Map<Integer, class_11683> batches = new TreeMap<>();

    /** The queue for commands of the given order. */
    public class_11683 method_73529(int order) {
        return batches.computeIfAbsent(order, o -> new class_11683());
    }
}
