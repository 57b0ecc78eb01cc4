/*
 * Rebuilds the item-to-price table on each data reload. It starts from the API's registered
 * sellables, adds compat entries, then applies each valid datapack file, and later entries replace
 * earlier ones for the same item. The finished map is published in one assignment to a static
 * field, and get and all read whichever map was last published.
 */
package com.dalmetia.empirelabs.economy;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.compat.CompatContent;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

/**
 * Loads product prices from
 * {@code data/<namespace>/empirelabs/product_price/*.json}, one price per file,
 * on top of the registered sellables.
 *
 * Malformed entries and entries with unknown categories are skipped with a log
 * line rather than a crash.
 */
public final class PriceManager implements SimpleSynchronousResourceReloadListener {

    public static final String FOLDER = "empirelabs/product_price";

    /** Replaced wholesale on each reload; volatile so readers on other threads see the new map. */
    private static volatile Map<class_1792, SellableEntry> prices = Map.of();

    /**
     * Must run before data is loaded. Until the first reload finishes, get returns empty for every
     * item and all returns an empty map.
     */
    public static void init() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(new PriceManager());
    }

    @Override
    public class_2960 getFabricId() {
        return EmpireLabs.id("product_prices");
    }

    @Override
    public void method_14491(class_3300 manager) {
        // Registered sellables first, then compat entries, then datapack files.
        Map<class_1792, SellableEntry> merged = new LinkedHashMap<>();
        for (SellableEntry e : EmpireApi.sellables()) {
            merged.put(e.item(), e);
        }
        // putAll replaces any registered entry whose item also appears in the compat map.
        merged.putAll(CompatContent.sellables());
        int overrides = 0;

        // Only .json files under FOLDER are listed. If two files name the same item, whichever is
        // processed later wins, and both are counted.
        for (Map.Entry<class_2960, class_3298> file
                : manager.method_14488(FOLDER, id -> id.method_12832().endsWith(".json")).entrySet()) {
            try (Reader reader = file.getValue().method_43039()) {
                DataResult<PriceDefinition> parsed =
                        PriceDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader));

                if (parsed.result().isEmpty()) {
                    // Files that don't decode are skipped quietly.
                    EmpireLabs.LOGGER.debug("[EmpireLabs] Skipped price file {}", file.getKey());
                    continue;
                }

                SellableEntry entry = parsed.result().get().toEntry();
                // A file that decodes but names a category the API does not know is dropped. Any
                // earlier price for that item stays in place.
                if (EmpireApi.getCategory(entry.categoryId()).isEmpty()) {
                    EmpireLabs.LOGGER.warn("[EmpireLabs] Price file {} uses unknown category {}",
                            file.getKey(), entry.categoryId());
                    continue;
                }
                merged.put(entry.item(), entry);
                // Counts accepted files, including ones for items that had no price before. So it
                // can differ from the number of prices actually replaced.
                overrides++;
            } catch (Exception e) {
                // Read failures and JSON syntax errors land here. As with decode failures, only
                // this file is skipped.
                EmpireLabs.LOGGER.warn("[EmpireLabs] Could not read price file {}: {}", file.getKey(), e.getMessage());
            }
        }

        // Assigned only after the loop, so readers never see a half-built map. The wrapper also
        // stops callers of all from changing it.
        prices = Collections.unmodifiableMap(merged);
        EmpireLabs.LOGGER.info("[EmpireLabs] {} sellable items ({} datapack overrides).",
                merged.size(), overrides);
    }

    public static Optional<SellableEntry> get(class_1792 item) {
        return Optional.ofNullable(prices.get(item));
    }

    public static Map<class_1792, SellableEntry> all() {
        return prices;
    }
}
