// Stand-in for Fabric API's FabricRecipeProvider: generates data/<ns>/recipe/*.json and their unlock advancements.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_2405;
import net.minecraft.class_2446;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_8790;

public abstract class FabricRecipeProvider implements class_2405 {
    protected final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registriesFuture;

    public FabricRecipeProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture) {
        this.output = output;
        this.registriesFuture = registriesFuture;
    }

    /** The generator that makes the recipes into {@code exporter}. */
    protected abstract class_2446 method_62766(class_7225.class_7874 registryLookup, class_8790 exporter);

    @Override
    public CompletableFuture<?> run(class_7403 writer) {
        return registriesFuture.thenAccept(registries -> {
            Map<class_2960, JsonObject> advancements = new LinkedHashMap<>();
            Map<class_2960, JsonObject> recipes = new LinkedHashMap<>();
            method_62766(registries, (id, recipe, advancement) -> {
                if (recipes.containsKey(id)) throw new IllegalStateException("Duplicate recipe " + id);
                recipes.put(id, recipe);
                advancements.put(id, advancement);
            }).method_10419();
            recipes.forEach((id, json) -> class_2405.writeJson(writer, json, output.resolveJson(class_3264.field_14190, "recipe", id)));
            // Unlike the game, which files each unlock advancement under its own id
            // (recipes/<category>/<name>), this stub writes it under advancement/recipes/ plus the
            // recipe id.
            advancements.forEach((id, json) -> class_2405.writeJson(writer, json,
                    output.resolveJson(class_3264.field_14190, "advancement/recipes", id)));
        });
    }
}
