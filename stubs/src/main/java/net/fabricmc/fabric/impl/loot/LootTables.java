// Host side of the stand-in's loot: loads loot_table JSON from data/, lets LootTableEvents replace/modify tables, rolls drops.
package net.fabricmc.fabric.impl.loot;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_212;
import net.minecraft.class_219;
import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3298;
import net.minecraft.class_3300;
import net.minecraft.class_44;
import net.minecraft.class_4559;
import net.minecraft.class_47;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5341;
import net.minecraft.class_55;
import net.minecraft.class_5658;
import net.minecraft.class_5819;
import net.minecraft.class_7225;
import net.minecraft.class_77;
import net.minecraft.class_7788;
import net.minecraft.class_79;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_85;

/**
 * Tables come from {@code data/<ns>/loot_table/<path>.json}; every registered block also gets its (possibly empty)
 * built-in table so MODIFY listeners can extend it. Sources: namespace "minecraft" = VANILLA, a loaded mod's id = MOD,
 * anything else = DATA_PACK. Understood JSON: item / alternatives entries (weight, set_count), constant / uniform /
 * binomial numbers, random_chance / block_state_property / survives_explosion conditions (other conditions pass).
 */
public final class LootTables {
    private static volatile Map<class_5321<class_52>, class_52> tables = Map.of();

    private LootTables() {
    }

    /** Loads every table from {@code manager} and runs the Fabric loot events over them. */
    public static void reload(class_3300 manager, class_7225.class_7874 registries) {
        Map<class_5321<class_52>, class_52.class_53> builders = new LinkedHashMap<>();
        Map<class_5321<class_52>, LootTableSource> sources = new LinkedHashMap<>();
        for (class_2248 block : class_7923.field_41175) {
            block.method_26162().ifPresent(key -> {
                builders.put(key, new class_52.class_53());
                sources.put(key, sourceOf(key.method_29177().method_12836()));
            });
        }
        String folder = "loot_table";
        manager.method_14488(folder, id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            class_2960 id = class_2960.method_60655(file.method_12836(),
                    path.substring(folder.length() + 1, path.length() - ".json".length()));
            class_5321<class_52> key = class_5321.method_29179(class_7924.field_50079, id);
            try {
                builders.put(key, parse(read(resource)));
                sources.put(key, sourceOf(id.method_12836()));
            } catch (Exception e) {
                System.err.println("[LootTables] could not read loot table " + id + ": " + e);
            }
        });
        Map<class_5321<class_52>, class_52> loaded = new LinkedHashMap<>();
        builders.forEach((key, builder) -> {
            LootTableSource source = sources.get(key);
            class_52 table = builder.build();
            class_52.class_53 modifiable = new class_52.class_53();
            table.pools().forEach(modifiable::addBuiltPool);
            // Only MODIFY is fired. Fabric API fires REPLACE first, so a listener can swap in a
            // whole table before MODIFY runs, and it can report a table's source as REPLACED;
            // neither happens here.
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, modifiable, source, registries);
            loaded.put(key, modifiable.build());
        });
        tables = Collections.unmodifiableMap(loaded);
    }

    public static class_52 get(class_5321<class_52> key) {
        return tables.get(key);
    }

    /** What breaking {@code state} drops (empty when its block has no table). */
    public static List<class_1799> dropsOf(class_2680 state, class_5819 random) {
        return state.method_26204().method_26162()
                .map(LootTables::get)
                .map(table -> table.generateLoot(new class_47(random, state)))
                .orElse(List.of());
    }

    /**
     * The source is chosen from the table's namespace alone. Fabric API judges it by the pack the
     * table was loaded from instead.
     */
    private static LootTableSource sourceOf(String namespace) {
        if (namespace.equals("minecraft")) return LootTableSource.VANILLA;
        return FabricLoader.getInstance().isModLoaded(namespace) ? LootTableSource.MOD : LootTableSource.DATA_PACK;
    }

    private static JsonObject read(class_3298 resource) throws java.io.IOException {
        try (Reader reader = resource.method_43039()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---- JSON ----

    public static class_52.class_53 parse(JsonObject json) {
        class_52.class_53 table = new class_52.class_53();
        if (json.has("pools")) {
            for (JsonElement p : json.getAsJsonArray("pools")) table.method_336(pool(p.getAsJsonObject()));
        }
        return table;
    }

    private static class_55.class_56 pool(JsonObject json) {
        class_55.class_56 pool = class_55.method_347();
        if (json.has("rolls")) pool.method_352(number(json.get("rolls")));
        for (class_5341 c : conditions(json)) pool.method_356(() -> c);
        if (json.has("entries")) {
            for (JsonElement e : json.getAsJsonArray("entries")) {
                class_79 entry = entry(e.getAsJsonObject());
                if (entry != null) pool.method_351(new Built(entry));
            }
        }
        return pool;
    }

    private static class_79 entry(JsonObject json) {
        String type = json.get("type").getAsString().replace("minecraft:", "");
        class_79 entry;
        switch (type) {
            case "item" -> {
                class_85.class_86<?> builder = class_77.method_411(
                        class_7923.field_41178.method_63535(class_2960.method_60654(json.get("name").getAsString())));
                if (json.has("weight")) builder.weight(json.get("weight").getAsInt());
                if (json.has("functions")) {
                    for (JsonElement f : json.getAsJsonArray("functions")) {
                        JsonObject fn = f.getAsJsonObject();
                        // Only set_count is applied. Every other item function is ignored,
                        // although vanilla applies it, for example explosion_decay or apply_bonus.
                        if (fn.get("function").getAsString().replace("minecraft:", "").equals("set_count")) {
                            builder.count(number(fn.get("count")));
                        }
                    }
                }
                entry = builder.build();
            }
            case "alternatives" -> {
                java.util.List<class_79> children = new java.util.ArrayList<>();
                for (JsonElement c : json.getAsJsonArray("children")) {
                    class_79 child = entry(c.getAsJsonObject());
                    if (child != null) children.add(child);
                }
                entry = new class_7788.Alternatives(children);
            }
            default -> {
                // Entry types other than item and alternatives give null, so their pools lose
                // them, for example tag, loot_table, empty, group and sequence. Vanilla loads all
                // of these.
                return null;
            }
        }
        for (class_5341 c : conditions(json)) entry = new class_7788.Conditioned(entry, c);
        return entry;
    }

    private static List<class_5341> conditions(JsonObject json) {
        java.util.List<class_5341> out = new java.util.ArrayList<>();
        if (!json.has("conditions")) return out;
        for (JsonElement e : json.getAsJsonArray("conditions")) {
            JsonObject c = e.getAsJsonObject();
            String type = c.get("condition").getAsString().replace("minecraft:", "");
            switch (type) {
                case "random_chance" -> out.add(class_219.method_932(c.get("chance").getAsFloat()).build());
                case "block_state_property" -> {
                    class_2248 block = class_7923.field_41175.method_63535(class_2960.method_60654(c.get("block").getAsString()));
                    class_212.class_213 builder = class_212.method_900(block);
                    if (c.has("properties")) {
                        class_4559.class_4560 props = class_4559.class_4560.method_22523();
                        for (Map.Entry<String, JsonElement> p : c.getAsJsonObject("properties").entrySet()) {
                            net.minecraft.class_2769<?> prop = block.method_9595().method_11663(p.getKey());
                            if (prop != null) props.exactMatch(prop, p.getValue().getAsString());
                        }
                        builder.method_22584(props);
                    }
                    out.add(builder.build());
                }
                default -> {
                    // survives_explosion and conditions the stand-in does not model always pass
                }
            }
        }
        return out;
    }

    private static class_5658 number(JsonElement json) {
        if (json.isJsonPrimitive()) return class_44.method_32448(json.getAsFloat());
        JsonObject o = json.getAsJsonObject();
        String type = o.has("type") ? o.get("type").getAsString().replace("minecraft:", "") : "uniform";
        return switch (type) {
            case "constant" -> class_44.method_32448(o.get("value").getAsFloat());
            case "binomial" -> {
                int n = o.get("n").getAsInt();
                float p = o.get("p").getAsFloat();
                yield context -> {
                    int hits = 0;
                    for (int i = 0; i < n; i++) if (context.random().method_43057() < p) hits++;
                    return hits;
                };
            }
            default -> {
                float min = o.get("min").getAsFloat();
                float max = o.get("max").getAsFloat();
                yield context -> min + context.random().method_43057() * (max - min);
            }
        };
    }

    /** A parsed entry used as a builder. */
    private static final class Built extends class_79.class_80<Built> {
        private final class_79 entry;

        Built(class_79 entry) {
            this.entry = entry;
        }

        @Override
        protected Built self() {
            return this;
        }

        @Override
        public class_79 build() {
            return entry;
        }
    }
}
