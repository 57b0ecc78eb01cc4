/*
 * Registers a resource pack bundled inside the mod's own jar under the id "structures", unless
 * config turns off world generation or structures. The pack is enabled by default, but players can
 * still switch it off in the pack list.
 */
package com.dalmetia.empirelabs.worldgen;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.config.EmpireConfig;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

public final class ModStructures {
    private ModStructures() {}

    public static void init() {
        // Either flag being false skips registration, so the pack is never listed at all.
        if (!EmpireConfig.get().worldgenEnabled || !EmpireConfig.get().structuresEnabled) {
            EmpireLabs.LOGGER.info("[EmpireLabs] Structures disabled in config.");
            return;
        }

        // If no mod container with this id is found, nothing is registered and nothing is logged.
        FabricLoader.getInstance().getModContainer("empirelabs").ifPresent(container ->
                ResourceManagerHelper.registerBuiltinResourcePack(
                        EmpireLabs.id("structures"),
                        container,
                        class_2561.method_43470("Empire Labs Structures"),
                        ResourcePackActivationType.DEFAULT_ENABLED
                )
        );
    }
}
