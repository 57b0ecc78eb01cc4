// Stand-in for Minecraft's RecipeGenerator (class_2446): the helpers a recipe provider's generator uses.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public abstract class class_2446 {
    /** Where the recipes go. */
    protected final class_8790 field_53721;

    protected class_2446(class_7225.class_7874 registries, class_8790 exporter) {
        // Drops the registries argument; Minecraft's RecipeGenerator keeps it for lookups.
        this.field_53721 = exporter;
    }

    /** Makes every recipe. */
    public abstract void method_10419();

    public class_2447 method_62746(class_7800 category, class_1935 output) {
        return method_62747(category, output, 1);
    }

    public class_2447 method_62747(class_7800 category, class_1935 output, int count) {
        return new class_2447(category, output, count);
    }

    public class_2450 method_62749(class_7800 category, class_1935 output) {
        return method_62750(category, output, 1);
    }

    public class_2450 method_62750(class_7800 category, class_1935 output, int count) {
        return new class_2450(category, output, count);
    }

    /** The criterion name "has_<item path>". */
    public static String method_32807(class_1935 item) {
        return "has_" + class_7923.field_41178.method_10221(item.method_8389()).method_12832();
    }

    /** Unlocks when the player gets the item. */
    public class_175 method_10426(class_1935 item) {
        JsonObject conditions = new JsonObject();
        JsonArray items = new JsonArray();
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", class_7923.field_41178.method_10221(item.method_8389()).toString());
        items.add(predicate);
        conditions.add("items", items);
        return new class_175("minecraft:inventory_changed", conditions);
    }

    /** Unlocks when the player gets any item of the tag. */
    public class_175 method_10420(class_6862<class_1792> tag) {
        JsonObject conditions = new JsonObject();
        JsonArray items = new JsonArray();
        JsonObject predicate = new JsonObject();
        predicate.addProperty("items", "#" + tag.comp_327());
        items.add(predicate);
        conditions.add("items", items);
        return new class_175("minecraft:inventory_changed", conditions);
    }

    /** Any item of the tag. */
    public class_1856 method_62748(class_6862<class_1792> tag) {
        return class_1856.ofTag(tag);
    }
}
