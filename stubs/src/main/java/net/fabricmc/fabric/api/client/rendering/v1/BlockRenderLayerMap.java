// Stand-in for Fabric API's BlockRenderLayerMap: which render layer each block is drawn in (recorded only).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_11515;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
    private static final Map<class_2248, class_11515> BLOCKS = new LinkedHashMap<>();

    private BlockRenderLayerMap() {
    }

    public static synchronized void putBlock(class_2248 block, class_11515 layer) {
        BLOCKS.put(block, layer);
    }

    /** Host helper: the layer recorded for {@code block}, or null. */
    public static synchronized class_11515 layerOf(class_2248 block) {
        return BLOCKS.get(block);
    }
}
