// Host side of the stand-in's datagen: the JSON pieces that the stand-in's crafting recipe builders share.
package net.fabricmc.fabric.impl.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import net.minecraft.class_175;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class RecipeJson {
    private RecipeJson() {
    }

    public static JsonObject result(class_1792 item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("id", class_7923.field_41178.method_10221(item).toString());
        if (count != 1) json.addProperty("count", count);
        return json;
    }

    /** The recipe-unlock advancement: any criterion, or already having the recipe. */
    public static JsonObject advancement(class_2960 recipeId, Map<String, class_175> criteria) {
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:recipes/root");
        JsonObject all = new JsonObject();
        JsonObject hasRecipe = new JsonObject();
        hasRecipe.addProperty("trigger", "minecraft:recipe_unlocked");
        JsonObject cond = new JsonObject();
        cond.addProperty("recipe", recipeId.toString());
        hasRecipe.add("conditions", cond);
        all.add("has_the_recipe", hasRecipe);
        criteria.forEach((name, c) -> all.add(name, c.toJson()));
        json.add("criteria", all);
        JsonArray anyOf = new JsonArray();
        all.keySet().forEach(anyOf::add);
        JsonArray requirements = new JsonArray();
        requirements.add(anyOf);
        json.add("requirements", requirements);
        JsonObject rewards = new JsonObject();
        JsonArray recipes = new JsonArray();
        recipes.add(recipeId.toString());
        rewards.add("recipes", recipes);
        json.add("rewards", rewards);
        return json;
    }
}
