/*
 * Fabric data generation entry point that creates one pack and adds the four providers to it, each
 * passed as a constructor reference for the generator to instantiate.
 */
package com.dalmetia.empirelabs.datagen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;

/**
 * Data generator entry point: registers the model, language, block loot and
 * recipe providers.
 */
@Environment(EnvType.CLIENT)
public final class EmpireLabsDataGenerator implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator generator) {
        FabricDataGenerator.Pack pack = generator.createPack();
        pack.addProvider(ModModelProvider::new);
        pack.addProvider(ModLanguageProvider::new);
        pack.addProvider(ModBlockLootProvider::new);
        pack.addProvider(ModRecipeProvider::new);
    }
}
