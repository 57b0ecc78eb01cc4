// Stand-in for Minecraft's ShapelessRecipeJsonBuilder (class_2450): builds a shapeless crafting recipe.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.impl.datagen.RecipeJson;

public final class class_2450 {
    private final class_7800 category;
    private final class_1792 output;
    private final int count;
    private final List<class_1856> inputs = new ArrayList<>();
    private final Map<String, class_175> criteria = new LinkedHashMap<>();

    /** Host constructor (recipe generators make these). */
    public class_2450(class_7800 category, class_1935 output, int count) {
        this.category = category;
        this.output = output.method_8389();
        this.count = count;
    }

    public class_2450 method_10454(class_1935 item) {
        return method_10449(item, 1);
    }

    public class_2450 method_10449(class_1935 item, int size) {
        for (int i = 0; i < size; i++) inputs.add(class_1856.ofItem(item));
        return this;
    }

    public class_2450 method_10442(String name, class_175 criterion) {
        criteria.put(name, criterion);
        return this;
    }

    public void method_10431(class_8790 exporter) {
        offer(exporter, class_7923.field_41178.method_10221(output));
    }

    public void method_36443(class_8790 exporter, String recipeId) {
        class_2960 id = class_2960.method_60654(recipeId);
        if (id.equals(class_7923.field_41178.method_10221(output))) {
            throw new IllegalStateException("Recipe " + recipeId + " should remove its 'save' argument as it is equal to default one");
        }
        offer(exporter, id);
    }

    private void offer(class_8790 exporter, class_2960 id) {
        // Checks the ingredient count when the recipe is saved; Minecraft's builder checks only
        // the criteria here and leaves ingredient limits to the recipe codec.
        if (inputs.isEmpty()) throw new IllegalStateException("Shapeless recipe " + id + " has no ingredients");
        if (inputs.size() > 9) throw new IllegalStateException("Shapeless recipe " + id + " has more than 9 ingredients");
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:crafting_shapeless");
        json.addProperty("category", category.craftingBookCategory());
        JsonArray ingredients = new JsonArray();
        inputs.forEach(i -> ingredients.add(i.toJson()));
        json.add("ingredients", ingredients);
        json.add("result", RecipeJson.result(output, count));
        exporter.accept(id, json, RecipeJson.advancement(id, criteria));
    }
}
