// Stand-in for Fabric API's BiomeSelectors: ready-made biome predicates.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;

import net.minecraft.class_2960;

public final class BiomeSelectors {
    private static final class_2960 OVERWORLD = class_2960.method_60655("minecraft", "overworld");

    private BiomeSelectors() {
    }

    /**
     * Fabric API offers far more selectors.
     */
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> context.canGenerateIn(OVERWORLD);
    }
}
