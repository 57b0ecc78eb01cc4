package com.dalmetia.empirelabs.client;

import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.economy.PriceCalculator;
import com.dalmetia.empirelabs.economy.PriceDefinition;
import com.dalmetia.empirelabs.sync.EmpireSyncData;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * Client-side mirror of the server's economy data — the synced prices and the current
 * market multiplier. Fed by {@link EmpireSyncData} pushed during configuration and
 * again during play.
 */
@Environment(EnvType.CLIENT)
public final class ClientSyncedData {

    /**
     * Both fields are volatile because the network thread writes them while the render thread
     * reads them.
     */
    private static volatile EmpireSyncData data = EmpireSyncData.EMPTY;
    private static volatile Map<class_1792, SellableEntry> prices = Map.of();

    private ClientSyncedData() {
    }

    /**
     * The map is fully built before being published, so readers never see a half-filled map. If an
     * item appears twice, the later definition wins.
     */
    public static void accept(String json) {
        EmpireSyncData parsed = EmpireSyncData.fromJson(json);
        Map<class_1792, SellableEntry> map = new HashMap<>();
        for (PriceDefinition def : parsed.prices()) {
            map.put(def.item(), def.toEntry());
        }
        // data and prices are assigned one after the other, so a reader may briefly see the new
        // multiplier paired with the old prices.
        data = parsed;
        // The published map is immutable, so readers can use it without copying.
        prices = Map.copyOf(map);
    }

    /** Drops all synced data, e.g. on disconnect. */
    public static void clear() {
        // Resetting to EMPTY and an empty map means tooltips show no market value until the next
        // sync arrives.
        data = EmpireSyncData.EMPTY;
        prices = Map.of();
    }

    public static EmpireSyncData data() {
        return data;
    }

    /** The market value of one unit of the given stack, if known. */
    public static Optional<Long> unitValue(class_1799 stack) {
        // Unknown items give an empty Optional. The multiplier falls back to 1 when none has been
        // synced.
        return PriceCalculator.unitValue(
                stack,
                item -> Optional.ofNullable(prices.get(item)),
                data.multiplierOr1());
    }
}
