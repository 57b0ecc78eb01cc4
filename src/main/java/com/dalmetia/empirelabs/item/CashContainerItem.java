/*
 * Stores cash in a data component on a single-item stack, up to a per-item capacity. Using the
 * item moves cash in or out of the player's inventory through MoneyUtil.
 */
package com.dalmetia.empirelabs.item;

import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Holds cash up to its capacity. Use to pack cash from the inventory into it; sneak-use to unpack it. */
public class CashContainerItem extends class_1792 {
    /**
     * The most cash packing may bring the stack up to.
     */
    private final long capacity;

    public CashContainerItem(long capacity, class_1792.class_1793 settings) {
        super(settings.method_7889(1));
        this.capacity = capacity;
    }

    public long capacity() {
        return capacity;
    }

    /**
     * A missing component reads as 0, and any negative value is clamped to 0.
     */
    public static long stored(class_1799 stack) {
        return Math.max(0, stack.method_58695(ModComponents.STORED_CASH, 0L));
    }

    /**
     * At zero or below the component is removed rather than set, so an empty container carries no
     * stored value.
     */
    private static void setStored(class_1799 stack, long value) {
        if (value <= 0) {
            stack.method_57381(ModComponents.STORED_CASH);
        } else {
            stack.method_57379(ModComponents.STORED_CASH, value);
        }
    }

    /**
     * A negative max is treated as 0. For example, with 500 stored and max 800, it takes 500 and
     * removes the component; with max 200, it takes 200 and leaves 300.
     */
    public static long take(class_1799 stack, long max) {
        long have = stored(stack);
        long taken = Math.min(have, Math.max(0, max));
        setStored(stack, have - taken);
        return taken;
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // All work happens for server players only; both branches return the same result.
        if (player instanceof class_3222 serverPlayer) {
            if (player.method_5715()) {
                // Only the delivered amount is subtracted, so whatever give could not place stays
                // in the container.
                long delivered = MoneyUtil.give(serverPlayer.method_31548(), stored(stack));
                setStored(stack, stored(stack) - delivered);
                if (delivered > 0) {
                    feedback(serverPlayer, "message.empirelabs.container_unpacked", delivered);
                } else {
                    // When nothing was delivered, leftover cash means the inventory had no room;
                    // otherwise the container was empty.
                    serverPlayer.method_7353(class_2561.method_43471(stored(stack) > 0
                            ? "message.empirelabs.inventory_full" : "message.empirelabs.container_empty"), true);
                }
            } else {
                // For example, with capacity 10000 and 9500 stored, at most 500 is collected. A
                // space of zero or less is reported as a full container.
                long space = capacity - stored(stack);
                long packed = MoneyUtil.collect(serverPlayer.method_31548(), space, false);
                setStored(stack, stored(stack) + packed);
                if (packed > 0) {
                    feedback(serverPlayer, "message.empirelabs.container_packed", packed);
                } else {
                    serverPlayer.method_7353(class_2561.method_43471(space <= 0
                            ? "message.empirelabs.container_full" : "message.empirelabs.no_cash"), true);
                }
            }
            return class_1269.field_5812;
        }
        return class_1269.field_5812;
    }

    /**
     * Shows a message with the formatted amount and plays a sound at the player's position.
     */
    private static void feedback(class_3222 player, String key, long amount) {
        player.method_7353(class_2561.method_43469(key, MoneyUtil.format(amount)), true);
        player.method_51469().method_8396(null, player.method_24515(),
                class_3417.field_34376, class_3419.field_15248, 0.8f, 1.0f);
    }
}
