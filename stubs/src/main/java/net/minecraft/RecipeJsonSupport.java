// Host helper of the stand-in's recipe datagen (not a game class): shared JSON pieces of crafting recipes.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

final class RecipeJsonSupport {
    private RecipeJsonSupport() {
    }

    static JsonObject result(class_1792 item, int count) {
        JsonObject json = new JsonObject();
        json.addProperty("id", class_7923.field_41178.method_10221(item).toString());
        if (count != 1) json.addProperty("count", count);
        return json;
    }

    /** The recipe-unlock advancement: any criterion, or already having the recipe. */
    static JsonObject advancement(class_2960 recipeId, Map<String, class_175> criteria) {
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
