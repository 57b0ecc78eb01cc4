// Stand-in for Fabric API's BiomeModifications: records features added to the biomes a selector picks.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_2893;
import net.minecraft.class_5321;
import net.minecraft.class_6796;

public final class BiomeModifications {
    private static final List<FeatureAddition> FEATURES = new ArrayList<>();

    private BiomeModifications() {
    }

    public static synchronized void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step,
                                               class_5321<class_6796> placedFeatureKey) {
        FEATURES.add(new FeatureAddition(selector, step, placedFeatureKey));
    }

    /** Host side: one recorded addFeature call. */
    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step,
                                  class_5321<class_6796> placedFeatureKey) {
    }

    /** Host helper: the placed features added to a biome in a step. */
    public static synchronized List<class_5321<class_6796>> featuresFor(BiomeSelectionContext biome, class_2893.class_2895 step) {
        List<class_5321<class_6796>> out = new ArrayList<>();
        for (FeatureAddition f : FEATURES) {
            if (f.step() == step && f.selector().test(biome)) out.add(f.placedFeatureKey());
        }
        return out;
    }
}
