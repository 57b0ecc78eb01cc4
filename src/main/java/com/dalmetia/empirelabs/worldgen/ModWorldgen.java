/*
 * Adds the prism salt ore feature to every Overworld biome at one generation step, unless world
 * generation is disabled in config.
 */
package com.dalmetia.empirelabs.worldgen;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.config.EmpireConfig;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

public final class ModWorldgen {
    /**
     * Only a key is held here, so the feature itself is looked up by this id rather than built in
     * code.
     */
    public static final class_5321<class_6796> PRISM_SALT_ORE = class_5321.method_29179(
            class_7924.field_41245,
            EmpireLabs.id("prism_salt_ore")
    );

    private ModWorldgen() {}

    public static void init() {
        if (!EmpireConfig.get().worldgenEnabled) {
            EmpireLabs.LOGGER.info("[EmpireLabs] World generation disabled in config.");
            return;
        }

        // The selector matches biomes by the Overworld tag, so biomes from other mods that carry
        // the tag also get the ore.
        BiomeModifications.addFeature(
                BiomeSelectors.foundInOverworld(),
                class_2893.class_2895.field_13176,
                PRISM_SALT_ORE
        );
    }
}
