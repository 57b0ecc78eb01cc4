/*
 * Rebuilds the lab recipe table on each server data reload and publishes it as one immutable
 * snapshot that the static lookups read. A reload merges code-supplied recipes with JSON files
 * from datapacks, with later sources overwriting earlier ones under the same id, then groups the
 * result by process type. Readers switch to the new snapshot through one volatile write, so they
 * see either the whole old table or the whole new one. init registers the listener, and lookups
 * return empty results until the first reload completes.
 */
package com.dalmetia.empirelabs.recipe;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.compat.CompatContent;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Datapack loader for lab recipes. Files live under {@code data/<namespace>/empirelabs/lab_recipe/}.
 * Malformed files are skipped, never fatal.
 */
public final class LabRecipeManager implements SimpleSynchronousResourceReloadListener {

    /**
     * This is the resource path prefix searched by method_14488. Its length is also used to cut
     * the prefix off each file path when deriving recipe ids.
     */
    public static final String FOLDER = "empirelabs/lab_recipe";

    public record Entry(class_2960 id, LabRecipe recipe) {
    }

    /**
     * Both maps are built together and replaced together, so byId and byProcess never disagree.
     */
    private record Snapshot(Map<class_2960, LabRecipe> byId, Map<ProcessType, List<Entry>> byProcess) {
        static final Snapshot EMPTY = new Snapshot(Map.of(), Map.of());
    }

    /**
     * volatile makes a snapshot assigned on the reload thread visible to other threads without
     * locking.
     */
    private static volatile Snapshot snapshot = Snapshot.EMPTY;

    public static void init() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new LabRecipeManager());
    }

    @Override
    public class_2960 getFabricId() {
        return EmpireLabs.id("lab_recipes");
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Code recipes first (API and compat content), then JSON on top: a pack can replace any of them.
        Map<class_2960, LabRecipe> loaded = new LinkedHashMap<>(EmpireApi.machineRecipes());
        // Compat recipes overwrite API recipes with the same id. The LinkedHashMap keeps the
        // original position of any overwritten id.
        loaded.putAll(CompatContent.recipes());

        int skipped = 0;
        // Only paths ending in .json are listed, which the suffix cut below relies on.
        Map<class_2960, class_3298> files = manager.method_14488(FOLDER,
                id -> id.method_12832().endsWith(".json"));
        for (Map.Entry<class_2960, class_3298> file : files.entrySet()) {
            class_2960 fileId = file.getKey();
            // For example, a file at empirelabs/lab_recipe/dryer/basic.json in namespace foo
            // becomes the id foo:dryer/basic, because FOLDER.length() + 1 also skips the slash
            // after the folder.
            String path = fileId.method_12832();
            // data/<namespace>/empirelabs/lab_recipe/<name>.json -> <namespace>:<name>
            class_2960 id = class_2960.method_60655(fileId.method_12836(),
                    path.substring(FOLDER.length() + 1, path.length() - ".json".length()));
            // Try-with-resources closes the reader. Any exception from opening, parsing or
            // decoding is counted as skipped and logged, so one bad file never aborts the reload.
            try (Reader reader = file.getValue().method_43039()) {
                JsonElement json = JsonParser.parseReader(reader);
                DataResult<LabRecipe> result = LabRecipe.CODEC.parse(JsonOps.INSTANCE, json);
                // A file that fails to decode, such as one with a value out of range, is counted
                // and logged only at debug level. A JSON recipe that shares an id with a code
                // recipe replaces it only when the JSON decodes.
                if (result.result().isPresent()) {
                    loaded.put(id, result.result().get());
                } else {
                    skipped++;
                    EmpireLabs.LOGGER.debug("[EmpireLabs] Skipped lab recipe {}: {}", id,
                            result.error().map(e -> e.message()).orElse("unknown error"));
                }
            } catch (Exception e) {
                skipped++;
                EmpireLabs.LOGGER.warn("[EmpireLabs] Could not read lab recipe {}: {}", id, e.getMessage());
            }
        }

        // Every ProcessType gets a list, even an empty one, so the get in the next step never
        // returns null.
        Map<ProcessType, List<Entry>> byProcess = new EnumMap<>(ProcessType.class);
        for (ProcessType type : ProcessType.values()) {
            byProcess.put(type, new ArrayList<>());
        }
        // Within each process list, entries keep the insertion order of the merged map.
        loaded.forEach((id, recipe) -> byProcess.get(recipe.process()).add(new Entry(id, recipe)));
        // Freezes each list so callers of recipesFor cannot change the published snapshot.
        byProcess.replaceAll((k, v) -> List.copyOf(v));

        // This single write publishes the new table. If the reload throws before reaching it, the
        // previous snapshot stays in place.
        snapshot = new Snapshot(Collections.unmodifiableMap(loaded), Collections.unmodifiableMap(byProcess));
        EmpireLabs.LOGGER.info("[EmpireLabs] Loaded {} lab recipes ({} skipped - usually missing optional mods).",
                loaded.size(), skipped);
    }

    /** All loaded recipes for one process type; lookups are lock-free reference reads. */
    public static List<Entry> recipesFor(ProcessType type) {
        // The default only comes into play for the EMPTY snapshot before the first reload, whose
        // map has no keys.
        return snapshot.byProcess().getOrDefault(type, List.of());
    }

    public static LabRecipe get(class_2960 id) {
        // Returns null for an unknown id.
        return snapshot.byId().get(id);
    }

    public static Map<class_2960, LabRecipe> all() {
        // Returns the current snapshot's unmodifiable map. A later reload builds a new map, so a
        // map already returned does not change.
        return snapshot.byId();
    }
}
