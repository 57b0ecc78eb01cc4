/*
 * Bundles lab recipes, price definitions and one combined price multiplier into a record that the
 * server builds with fromServer, turns into a JSON string with toJson, and the receiving side
 * rebuilds with fromJson. One CODEC drives both directions, so the JSON field names recipes,
 * prices and price_multiplier must match on both ends. Encoding failures throw, but decoding
 * failures fall back to EMPTY.
 */
package com.dalmetia.empirelabs.sync;

import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.PriceDefinition;
import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.recipe.LabRecipe;
import com.dalmetia.empirelabs.recipe.LabRecipeManager;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;

/**
 * The server-authoritative data the client needs: every lab recipe, the full
 * priced-item table and the effective global multiplier.
 */
public record EmpireSyncData(
        Map<class_2960, LabRecipe> recipes,
        List<PriceDefinition> prices,
        double priceMultiplier
) {
    /**
     * Field order in the group must match the record's constructor, because apply passes the
     * decoded values to EmpireSyncData::new by position.
     */
    public static final Codec<EmpireSyncData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.unboundedMap(class_2960.field_25139, LabRecipe.CODEC).fieldOf("recipes").forGetter(EmpireSyncData::recipes),
            PriceDefinition.CODEC.listOf().fieldOf("prices").forGetter(EmpireSyncData::prices),
            Codec.DOUBLE.fieldOf("price_multiplier").forGetter(EmpireSyncData::priceMultiplier)
    ).apply(i, EmpireSyncData::new));

    /**
     * Fallback that fromJson returns when the codec cannot decode; a multiplier of 1 leaves prices
     * unchanged.
     */
    public static final EmpireSyncData EMPTY = new EmpireSyncData(Map.of(), List.of(), 1d);

    public static EmpireSyncData fromServer() {
        var cfg = EmpireConfig.get();
        // Only the values of PriceManager.all() are kept and its keys are dropped, so the list
        // order is the map's value iteration order.
        var prices = PriceManager.all().values().stream()
                .map(PriceDefinition::of)
                .toList();
        // The multiplier is the product of the two config factors, e.g. 1.5 and 2.0 give 3.0.
        return new EmpireSyncData(LabRecipeManager.all(), prices,
                cfg.economyMultiplier * cfg.productPriceMultiplier);
    }

    public String toJson() {
        // getOrThrow raises an exception on an encoding error, so callers never get partial JSON.
        return CODEC.encodeStart(JsonOps.INSTANCE, this).getOrThrow().toString();
    }

    public static EmpireSyncData fromJson(String json) {
        // Malformed JSON text makes JsonParser throw, while well-formed JSON that doesn't fit the
        // codec gives an empty result and EMPTY.
        return CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
                .result().orElse(EMPTY);
    }

    /** The multiplier, or 1 when it isn't positive. */
    public double multiplierOr1() {
        // Zero or negative values such as -2 give 1, and NaN also fails the comparison and gives
        // 1.
        return priceMultiplier > 0 ? priceMultiplier : 1d;
    }

    /**
     * Keeps list order, converting each definition through PriceDefinition.toEntry.
     */
    public SellableEntry[] entries() {
        return prices.stream().map(PriceDefinition::toEntry)
                .toArray(SellableEntry[]::new);
    }
}
