/*
 * Checks on a running test server that the client renderer registry covers the mod's entity types,
 * and that a supplier renders with one of the supplier textures. It also checks that two blocks
 * map to the render layer the test expects. Renderer factories are looked up per entity type and
 * built with a fresh context each time.
 */
package com.dalmetia.empirelabs.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.render.EmpirePersonRenderState;
import com.dalmetia.empirelabs.client.render.EmpirePersonRenderer;
import com.dalmetia.empirelabs.client.render.NpcLooks;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.registry.ModBlocks;

import java.util.Arrays;

import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_11515;
import net.minecraft.class_1299;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class RenderersTest {
    // every entity type the mod registers has a renderer the client can build (model layers included);
    // a supplier is drawn in one of the supplier looks; glass and crops use the cut-out layer.
    @Test
    void everyModEntityHasABuildableRenderer() {
        MinecraftServer server = TestHost.server();
        int built = 0;
        for (class_1299<?> type : class_7923.field_41177) {
            // Entity types from other namespaces are skipped; only the mod's own must have a
            // factory.
            if (!class_7923.field_41177.method_10221(type).method_12836().equals(EmpireLabs.MOD_ID)) continue;
            class_5617<?> factory = EntityRendererRegistry.factoryOf(type);
            assertNotNull(factory, type.toString());
            assertNotNull(factory.create(new class_5617.class_5618()), type.toString());
            built++;
        }
        // Exactly five mod entity types are expected, so adding or removing one means updating
        // this count.
        assertEquals(5, built);

        @SuppressWarnings("unchecked")
        EmpirePersonRenderer<SupplierEntity> renderer = (EmpirePersonRenderer<SupplierEntity>)
                EntityRendererRegistry.factoryOf(ModEntities.SUPPLIER).create(new class_5617.class_5618());
        // Constructed directly against the server's method_30002 world; only its render state is
        // used.
        SupplierEntity supplier = new SupplierEntity(ModEntities.SUPPLIER, server.method_30002());
        EmpirePersonRenderState state = renderer.stateFor(supplier, 0.0F);
        // Whichever look the fresh supplier was given, its texture must match one entry of
        // NpcLooks.SUPPLIER.
        assertTrue(Arrays.stream(NpcLooks.SUPPLIER).anyMatch(look -> look.texture().equals(renderer.method_3885(state))));

        assertEquals(class_11515.field_60925, BlockRenderLayerMap.layerOf(ModBlocks.REINFORCED_GLASS));
        assertEquals(class_11515.field_60925, BlockRenderLayerMap.layerOf(ModBlocks.DUSKROOT_CROP));
    }
}
