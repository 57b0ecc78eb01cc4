// Stand-in for Fabric API's FabricModelProvider: generates blockstates, block models and item model definitions.
package net.fabricmc.fabric.api.client.datagen.v1.provider;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1792;
import net.minecraft.class_10410;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_4925;
import net.minecraft.class_7403;
import net.minecraft.class_7923;

public abstract class FabricModelProvider implements class_2405 {
    protected final FabricDataOutput output;

    public FabricModelProvider(FabricDataOutput output) {
        this.output = output;
    }

    public abstract void generateBlockStateModels(class_4910 blockStateModelGenerator);

    public abstract void generateItemModels(class_4915 itemModelGenerator);

    @Override
    public CompletableFuture<?> run(class_7403 writer) {
        Map<class_2248, class_4925> blockStates = new LinkedHashMap<>();
        Map<class_1792, class_10410.Unbaked> items = new LinkedHashMap<>();
        Map<class_2960, JsonObject> models = new LinkedHashMap<>();
        class_4915.ItemModelOutput itemOutput = (item, model) -> {
            if (items.containsKey(item)) throw new IllegalStateException("Duplicate item model definition for " + item);
            items.put(item, model);
        };
        class_4910 blocks = new class_4910(definition -> {
            if (blockStates.containsKey(definition.block())) {
                throw new IllegalStateException("Duplicate blockstate definition for " + definition.block());
            }
            blockStates.put(definition.block(), definition);
        }, itemOutput, models::put);
        generateBlockStateModels(blocks);
        generateItemModels(new class_4915(itemOutput));

        // Writes only what the generators output: block items get no default item model and
        // nothing checks for blocks or items left without one, both of which the game's own model
        // provider does.
        blockStates.forEach((block, definition) -> class_2405.writeJson(writer, definition.toJson(),
                output.resolveJson(class_3264.field_14188, "blockstates", class_7923.field_41175.method_10221(block))));
        items.forEach((item, model) -> {
            JsonObject json = new JsonObject();
            json.add("model", model.toJson());
            class_2405.writeJson(writer, json,
                    output.resolveJson(class_3264.field_14188, "items", class_7923.field_41178.method_10221(item)));
        });
        models.forEach((id, json) -> class_2405.writeJson(writer, json, output.resolveJson(class_3264.field_14188, "models", id)));
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String method_10321() {
        return "Model Definitions";
    }
}
