package com.dalmetia.empirelabs.security;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;

/** What a player does with security devices: place on a stone floor, use, hold. */
final class Play {
    private Play() {}

    /** Places item on top of a stone block laid at floor (the player stands at the block, facing south). */
    static class_2338 place(class_3222 player, class_1935 item, class_2338 floor) {
        class_3218 world = player.method_51469();
        world.method_8652(floor, class_2246.field_10340.method_9564(), 3);
        hold(player, item);
        player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(floor.method_10084()), class_2350.field_11036, floor, false));
        return floor.method_10084();
    }

    static void hold(class_3222 player, class_1935 item) {
        player.method_6122(class_1268.field_5808, item == null ? class_1799.field_8037 : new class_1799(item));
    }

    /** Right-click on the block at pos with what is in the main hand. */
    static class_1269 use(class_3222 player, class_2338 pos) {
        return player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    /** How often the player was told the message with this translation key. */
    static long told(class_3222 player, String key) {
        return player.receivedMessages().stream().filter(m -> key.equals(m.text().translationKey())).count();
    }

    /** The text a key gives on the client, e.g. as a screen draws it. */
    static String tr(String key, Object... args) {
        return class_2561.method_43469(key, args).getString();
    }
}
