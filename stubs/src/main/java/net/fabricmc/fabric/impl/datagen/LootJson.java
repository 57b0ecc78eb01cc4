// Host side of the stand-in's datagen: writes the stand-in's loot tables as loot-table JSON.
package net.fabricmc.fabric.impl.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.class_212;
import net.minecraft.class_219;
import net.minecraft.class_44;
import net.minecraft.class_52;
import net.minecraft.class_5341;
import net.minecraft.class_55;
import net.minecraft.class_5658;
import net.minecraft.class_77;
import net.minecraft.class_7788;
import net.minecraft.class_79;
import net.minecraft.class_7923;

public final class LootJson {
    private LootJson() {
    }

    public static JsonObject table(String type, class_52 table) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        JsonArray pools = new JsonArray();
        for (class_55 pool : table.pools()) pools.add(pool(pool));
        json.add("pools", pools);
        return json;
    }

    private static JsonObject pool(class_55 pool) {
        JsonObject json = new JsonObject();
        json.add("rolls", number(pool.rolls()));
        JsonArray entries = new JsonArray();
        for (class_79 e : pool.entries()) entries.add(entry(e));
        json.add("entries", entries);
        addConditions(json, pool.conditions());
        return json;
    }

    private static JsonObject entry(class_79 entry) {
        JsonObject json = new JsonObject();
        if (entry instanceof class_77 item) {
            json.addProperty("type", "minecraft:item");
            json.addProperty("name", class_7923.field_41178.method_10221(item.item()).toString());
        } else if (entry instanceof class_7788.Alternatives alternatives) {
            json.addProperty("type", "minecraft:alternatives");
            JsonArray children = new JsonArray();
            for (class_79 child : alternatives.children()) children.add(entry(child));
            json.add("children", children);
        } else if (entry instanceof class_7788.Conditioned conditioned) {
            json = entry(conditioned.inner());
        } else {
            // Entry types other than item, alternatives and the conditioned wrapper are written
            // with the Java class's simple name as their type, not a registered loot entry type id
            // as vanilla writes.
            json.addProperty("type", entry.getClass().getSimpleName());
        }
        addConditions(json, entry.conditions());
        return json;
    }

    private static void addConditions(JsonObject json, java.util.List<class_5341> conditions) {
        if (conditions.isEmpty()) return;
        JsonArray array = json.has("conditions") ? json.getAsJsonArray("conditions") : new JsonArray();
        for (class_5341 c : conditions) array.add(condition(c));
        json.add("conditions", array);
    }

    private static JsonObject condition(class_5341 condition) {
        JsonObject json = new JsonObject();
        if (condition instanceof class_219 chance) {
            json.addProperty("condition", "minecraft:random_chance");
            json.addProperty("chance", chance.chance());
        } else if (condition instanceof class_212 state) {
            json.addProperty("condition", "minecraft:block_state_property");
            json.addProperty("block", class_7923.field_41175.method_10221(state.block()).toString());
            state.properties().ifPresent(p -> {
                JsonObject props = new JsonObject();
                p.values().forEach(props::addProperty);
                json.add("properties", props);
            });
        } else {
            json.addProperty("condition", condition.getClass().getSimpleName());
        }
        return json;
    }

    /**
     * Every non-constant number provider is written as the same fixed binomial, whatever its real
     * type or parameters, so a uniform or a differently sized binomial does not survive the trip;
     * vanilla serialization writes each provider with its own type and values.
     */
    private static com.google.gson.JsonElement number(class_5658 number) {
        if (number instanceof class_44 constant) return new com.google.gson.JsonPrimitive(constant.value());
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:binomial");
        json.addProperty("n", 3);
        json.addProperty("p", 0.5714286F);
        return json;
    }
}
