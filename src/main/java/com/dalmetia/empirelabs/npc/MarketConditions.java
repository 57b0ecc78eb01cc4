package com.dalmetia.empirelabs.npc;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2960;

/**
 * Per-category price multipliers that expire after a set number of ticks.
 * Purely in-memory: cleared when the server stops.
 */
public final class MarketConditions {
    private record Modifier(double multiplier, long untilTick) {}

    private static final Map<class_2960, Modifier> MODIFIERS = new ConcurrentHashMap<>();
    /**
     * Written every server tick by init(). A set() before the first tick measures the duration
     * from 0.
     */
    private static volatile long currentTick;

    private MarketConditions() {
    }

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> currentTick = server.method_3780());
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            MODIFIERS.clear();
            currentTick = 0;
        });
    }

    /** Override a category's multiplier for the given duration (ticks). */
    public static void set(class_2960 category, double multiplier, long durationTicks) {
        // Replaces any earlier modifier for the same category.
        MODIFIERS.put(category, new Modifier(multiplier, currentTick + durationTicks));
    }

    /** The active modifier for a category, 1.0 if none (or expired). */
    public static double multiplier(class_2960 category) {
        Modifier m = MODIFIERS.get(category);
        if (m == null) {
            return 1.0;
        }
        // The modifier still applies on untilTick itself and lapses the tick after. Expired
        // entries are removed only when read.
        if (currentTick > m.untilTick()) {
            MODIFIERS.remove(category);
            return 1.0;
        }
        return m.multiplier();
    }
}
