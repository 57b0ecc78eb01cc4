/*
 * Declares block loot tables during data generation. method_10379 walks each ModBlocks list and
 * registers a self-drop for every entry, then builds separate tables for the security door, the
 * two ores and the duskroot crop. A block that is in none of these lists and has no explicit call
 * here gets no loot table from this provider.
 */
package com.dalmetia.empirelabs.datagen;

import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricBlockLootTableProvider;
import net.minecraft.class_212;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_4559;
import net.minecraft.class_7225;

/**
 * Block loot tables for the {@link com.dalmetia.empirelabs.registry.ModBlocks} blocks:
 * most drop themselves, the ores drop prism salt and the duskroot crop drops its
 * harvest once fully grown.
 */
@Environment(EnvType.CLIENT)
public class ModBlockLootProvider extends FabricBlockLootTableProvider {

    /**
     * The registry lookup future is only passed on to the superclass.
     */
    public ModBlockLootProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
        super(output, registries);
    }

    @Override
    public void method_10379() {
        // Functional and decorative blocks drop themselves.
        for (class_2248 block : ModBlocks.decoration()) {
            method_46025(block);
        }
        for (class_2248 block : ModBlocks.storage()) {
            method_46025(block);
        }
        for (class_2248 block : ModBlocks.machines()) {
            method_46025(block);
        }
        for (class_2248 block : ModBlocks.warehouse()) {
            method_46025(block);
        }
        for (class_2248 block : ModBlocks.businesses()) {
            method_46025(block);
        }
        method_46025(ModBlocks.MONEY_COUNTER);
        method_46025(ModBlocks.CONTRACT_BOARD);
        for (class_2248 block : ModBlocks.furniture()) {
            method_46025(block);
        }
        for (class_2248 block : ModBlocks.pipes()) {
            method_46025(block);
        }
        // Security devices drop themselves.
        method_46025(ModBlocks.KEYPAD);
        // Each security device is named individually, so a new device needs its own line here.
        method_46025(ModBlocks.SECURITY_CAMERA);
        method_46025(ModBlocks.ALARM);
        method_46025(ModBlocks.SECURITY_MONITOR);
        method_46025(ModBlocks.SERVER_RACK);
        method_46025(ModBlocks.MOTION_SENSOR);
        method_46025(ModBlocks.LASER_EMITTER);
        // Only the door's lower half drops it.
        method_45988(ModBlocks.SECURITY_DOOR, method_46022(ModBlocks.SECURITY_DOOR));
        method_46025(ModBlocks.TOOL_CUPBOARD);
        method_46025(ModBlocks.SHOP_COUNTER);

        // Ores drop prism salt.
        method_45988(ModBlocks.PRISM_SALT_ORE, method_45981(ModBlocks.PRISM_SALT_ORE, ModItems.PRISM_SALT));
        // The deepslate variant uses the same drop item, so changing the ore drop means editing
        // both calls.
        method_45988(ModBlocks.DEEPSLATE_PRISM_SALT_ORE,
                method_45981(ModBlocks.DEEPSLATE_PRISM_SALT_ORE, ModItems.PRISM_SALT));

        // The duskroot crop yields its harvest only at age 7; otherwise seeds.
        method_45988(ModBlocks.DUSKROOT_CROP,
                method_45982(ModBlocks.DUSKROOT_CROP, ModItems.DUSKROOT, ModItems.DUSKROOT_SEEDS,
                        class_212.method_900(ModBlocks.DUSKROOT_CROP)
                                .method_22584(class_4559.class_4560.method_22523().method_22524(class_2302.field_10835, 7))));
    }
}
