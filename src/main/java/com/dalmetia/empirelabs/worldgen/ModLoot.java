/*
 * Listens to the loot-table modification event and appends one extra pool to a single table,
 * giving it a chance to drop duskroot seeds alongside its normal drops.
 */
package com.dalmetia.empirelabs.worldgen;

import com.dalmetia.empirelabs.registry.ModItems;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.class_219;
import net.minecraft.class_2246;
import net.minecraft.class_44;
import net.minecraft.class_55;
import net.minecraft.class_77;

public final class ModLoot {
    private ModLoot() {}

    public static void init() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            // Tables supplied by data packs are left alone, so a pack that replaces this table
            // keeps exactly its own drops.
            if (!source.isBuiltin()) {
                return;
            }

            // Only the grass block's loot table is modified
            var grassId = class_2246.field_10479.method_26162().filter(key::equals);
            if (grassId.isEmpty()) {
                return;
            }

            // One roll, 4% chance to drop duskroot seeds
            tableBuilder.method_336(class_55.method_347()
                    .method_352(class_44.method_32448(1.0F))
                    .method_356(class_219.method_932(0.04F))
                    .method_351(class_77.method_411(ModItems.DUSKROOT_SEEDS)));
        });
    }
}
