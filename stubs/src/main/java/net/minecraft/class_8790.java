// Stand-in for Minecraft's RecipeExporter (class_8790): receives the recipes a recipe generator makes.
package net.minecraft;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface class_8790 {
    /** Host side: one recipe (as recipe JSON) and the advancement that unlocks it. */
    void accept(class_2960 id, JsonObject recipe, JsonObject advancement);
}
