/*
 * Builds, once and on first read, the sellable items and lab recipes that come from the detected
 * Higher Harvest and Smokeables mods. ensureScanned walks every registered item in each detected
 * namespace, sorts it by substrings of its lowercased path into a price and category, and picks
 * one raw input per mod for a lab recipe. Config entries are then laid over the scan results, and
 * both maps are published as unmodifiable views. sellables() and recipes() call ensureScanned
 * first, so callers never see the scan half done; until then both fields hold empty maps.
 */
package com.dalmetia.empirelabs.compat;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.recipe.LabIngredient;
import com.dalmetia.empirelabs.recipe.LabRecipe;
import com.dalmetia.empirelabs.recipe.ProcessType;
import com.dalmetia.empirelabs.registry.BuiltinContent;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The integration layer's live view of the content it resolved: which Higher
 * Harvest / Smokeables items are sellable and which lab recipes they enable.
 *
 * <p>Built lazily on first read rather than at mod init, so the external mods'
 * items are already in the registry. Everything here is derived from live
 * registry state.
 */
public final class CompatContent {

    /**
     * Set before any scanning starts, so the scan runs at most once even though every accessor
     * calls ensureScanned.
     */
    private static volatile boolean scanned;
    /**
     * Replaced once, at the end of the first scan, with a read-only view of the scanned and
     * overridden entries.
     */
    private static Map<class_1792, SellableEntry> sellables = Map.of();
    private static Map<class_2960, LabRecipe> recipes = Map.of();

    private CompatContent() {}

    /** Scan the registries once they are fully populated; safe to call repeatedly. */
    public static synchronized void ensureScanned() {
        if (scanned) return;
        scanned = true;

        // Insertion-ordered, so entries follow registry order; a later put for the same item
        // replaces the earlier entry, which is how config overrides win.
        Map<class_1792, SellableEntry> found = new LinkedHashMap<>();
        Map<class_2960, LabRecipe> recipeMap = new LinkedHashMap<>();

        // Empty, and so skipped, unless CompatManager.init detected an enabled Higher Harvest mod
        // id.
        CompatManager.higherHarvestModId().ifPresent(modId -> {
            class_1792 bestRaw = null;
            // Ranks the raw recipe input: -1 means none, 1 is a leaf-like item, 2 is a bud or
            // flower. If a leaf is seen first it scores 1, and a later bud takes over with 2; a
            // second bud does not replace the first, because 2 < 2 is false.
            int rawScore = -1;
            for (class_1792 item : itemsOf(modId)) {
                String path = class_7923.field_41178.method_10221(item).method_12832().toLowerCase(Locale.ROOT);
                // Tool check runs before classification, so for example "hemp_paper" is skipped
                // even though it contains "hemp".
                if (isTool(path)) continue;
                // Branch order decides the price: "bud_seeds" matches "seed" first and is sold at
                // 2, not as a bud at 12.
                if (path.contains("seed")) {
                    put(found, item, 2, BuiltinContent.CATEGORY_CROP, false);
                } else if (path.contains("joint") || path.contains("blunt")
                        || path.contains("pre_roll") || path.contains("preroll")) {
                    put(found, item, 25, BuiltinContent.CATEGORY_HERBAL, false);
                } else if (path.contains("bud") || path.contains("flower")) {
                    put(found, item, 12, BuiltinContent.CATEGORY_HERBAL, false);
                    if (rawScore < 2) { bestRaw = item; rawScore = 2; }
                } else if (path.contains("leaf") || path.contains("leaves") || path.contains("hemp")) {
                    put(found, item, 4, BuiltinContent.CATEGORY_CROP, false);
                    if (rawScore < 1) { bestRaw = item; rawScore = 1; }
                }
            }
            // The Herbal Extract recipe exists only if at least one bud, flower, leaf or hemp item
            // was found: a glass vial plus 2 of the chosen raw item, filtered into 1 extract.
            if (bestRaw != null) {
                // Buds are preferred over leaves as the recipe input.
                recipeMap.put(EmpireLabs.id("compat/herbal_extract"), new LabRecipe(
                        ProcessType.FILTERING,
                        List.of(LabIngredient.of(ModItems.GLASS_VIAL, 1),
                                LabIngredient.of(bestRaw, 2)),
                        new LabRecipe.Result(ModItems.HERBAL_EXTRACT, 1),
                        200, 0, 1, Optional.of(new LabRecipe.PurityRule(45, 0)), Optional.empty()));
            }
            // Counts only this namespace's scanned entries; config overrides are not yet applied.
            EmpireLabs.LOGGER.info("[EmpireLabs] Higher Harvest: {} items detected{}.",
                    countFrom(found, modId), bestRaw != null ? ", Herbal Extract recipe enabled" : "");
        });

        CompatManager.smokeablesModId().ifPresent(modId -> {
            // Holds the first tobacco item, replaced by any later tobacco item whose path also
            // contains "leaf", so the last such leaf item wins.
            class_1792 leaf = null;
            for (class_1792 item : itemsOf(modId)) {
                String path = class_7923.field_41178.method_10221(item).method_12832().toLowerCase(Locale.ROOT);
                if (isTool(path)) continue;
                if (path.contains("seed")) {
                    put(found, item, 2, BuiltinContent.CATEGORY_CROP, false);
                } else if (path.contains("cigar") && !path.contains("cigarette")) {
                    put(found, item, 30, BuiltinContent.CATEGORY_TOBACCO, false);
                } else if (path.contains("cigarette")) {
                    // Packs and boxes of cigarettes sell for 60; single cigarettes for 12.
                    put(found, item, path.contains("pack") || path.contains("box") ? 60 : 12,
                            BuiltinContent.CATEGORY_TOBACCO, false);
                } else if (path.contains("tobacco")) {
                    put(found, item, 5, BuiltinContent.CATEGORY_TOBACCO, false);
                    if (leaf == null || path.contains("leaf")) leaf = item;
                }
            }
            if (leaf != null) {
                // 3 of the chosen tobacco item plus 1 clearwater solvent are mixed into 2 leaf
                // blend.
                recipeMap.put(EmpireLabs.id("compat/leaf_blend"), new LabRecipe(
                        ProcessType.MIXING,
                        List.of(LabIngredient.of(leaf, 3),
                                LabIngredient.of(ModItems.CLEARWATER_SOLVENT, 1)),
                        new LabRecipe.Result(ModItems.LEAF_BLEND, 2),
                        200, 0, 1, Optional.of(new LabRecipe.PurityRule(45, 0)), Optional.empty()));
            }
            EmpireLabs.LOGGER.info("[EmpireLabs] Smokeables: {} items detected{}.",
                    countFrom(found, modId), leaf != null ? ", Leaf Blend recipe enabled" : "");
        });

        // Runs after both scans so config values overwrite scanned prices; entries may name items
        // from any namespace, not just the detected mods.
        applyConfigOverrides(found);
        sellables = Collections.unmodifiableMap(found);
        recipes = Collections.unmodifiableMap(recipeMap);
    }

    private static void applyConfigOverrides(Map<class_1792, SellableEntry> found) {
        // "modid:item=price" or "modid:item=price=category" - value wins over scan.
        for (String line : EmpireConfig.get().compatSellables) {
            try {
                // "mymod:bud=40=empirelabs:herbal" splits into id, price and category; with only
                // two parts the category defaults to crop. A missing price or a non-number throws
                // and is logged as a bad entry.
                String[] parts = line.trim().split("=");
                class_2960 id = class_2960.method_60654(parts[0]);
                class_1792 item = class_7923.field_41178.method_63535(id);
                // The lookup result is compared back to the requested id; entries whose id does
                // not resolve to itself are skipped without a warning.
                if (!class_7923.field_41178.method_10221(item).equals(id)) continue; // unknown item
                long price = Long.parseLong(parts[1]);
                class_2960 cat = parts.length > 2
                        ? class_2960.method_60654(parts[2]) : BuiltinContent.CATEGORY_CROP;
                // Entries naming a category unknown to EmpireApi are skipped silently, like
                // unknown items.
                if (EmpireApi.getCategory(cat).isEmpty()) continue;
                found.put(item, new SellableEntry(item, price, cat, false));
            } catch (Exception e) {
                EmpireLabs.LOGGER.warn("[EmpireLabs] Ignoring bad compatSellables entry '{}'", line);
            }
        }
    }

    /**
     * Plain substring tests, so any path containing one of these words is excluded, e.g. "ashtray"
     * also matches "tray".
     */
    private static boolean isTool(String path) {
        // Gear that happens to live in a mod's namespace is not contraband.
        return path.contains("lighter") || path.contains("ashtray") || path.contains("pipe")
                || path.contains("tray") || path.contains("grinder") || path.contains("paper")
                || path.contains("bong") || path.contains("spawn_egg");
    }

    /**
     * Streams the whole item registry and keeps entries whose id namespace equals the given mod
     * id.
     */
    private static List<class_1792> itemsOf(String namespace) {
        return class_7923.field_41178.method_10220()
                .filter(i -> class_7923.field_41178.method_10221(i).method_12836().equals(namespace))
                .toList();
    }

    private static long countFrom(Map<class_1792, SellableEntry> map, String namespace) {
        return map.keySet().stream()
                .filter(i -> class_7923.field_41178.method_10221(i).method_12836().equals(namespace))
                .count();
    }

    /**
     * Overwrites any existing entry for the item, so for one item a later call wins.
     */
    private static void put(Map<class_1792, SellableEntry> map, class_1792 item, long price,
                            class_2960 category, boolean requiresQuality) {
        map.put(item, new SellableEntry(item, price, category, requiresQuality));
    }

    /** Externally contributed sellables (Higher Harvest, Smokeables, plus config). */
    public static Map<class_1792, SellableEntry> sellables() {
        ensureScanned();
        return sellables;
    }

    /** Externally contributed recipes. */
    public static Map<class_2960, LabRecipe> recipes() {
        ensureScanned();
        return recipes;
    }
}
