package com.dalmetia.empirelabs.shop;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.server.MinecraftServer;

/** What a player does in the shop and decor tests: stand on a stone floor at y=0, place, use, hold, count cash. */
final class Do {
    private Do() {}

    /** Lays a stone floor of radius r at y=0 around 0,0 and joins the local client as name, standing on it. */
    static class_3222 join(MinecraftServer server, String name, int r) {
        class_3218 world = server.method_30002();
        for (int x = -r; x <= r; x++)
            for (int z = -r; z <= r; z++) world.method_8652(new class_2338(x, 0, z), class_2246.field_10340.method_9564(), 2);
        return TestHost.join(server, name);
    }

    /** Places item on top of the floor block at floor, clicking its top face (the player looks south). */
    static class_2338 place(class_3222 player, class_1935 item, class_2338 floor) {
        return place(player, item, floor, class_2350.field_11036);
    }

    /** Places item against the given face of the block at pos; returns the placed block's position. */
    static class_2338 place(class_3222 player, class_1935 item, class_2338 pos, class_2350 face) {
        hold(player, item, 1);
        player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos.method_10093(face)), face, pos, false));
        return pos.method_10093(face);
    }

    static void hold(class_3222 player, class_1935 item, int count) {
        player.method_6122(class_1268.field_5808, item == null ? class_1799.field_8037 : new class_1799(item, count));
    }

    /** Right-click on the block at pos with what is in the main hand. */
    static class_1269 use(class_3222 player, class_2338 pos) {
        return player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    static long cash(class_3222 player) {
        long sum = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) sum += MoneyUtil.valueOf(player.method_31548().method_5438(i));
        return sum;
    }

    static int count(class_3222 player, class_1935 item) {
        int n = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 s = player.method_31548().method_5438(i);
            if (s.method_31574(item.method_8389())) n += s.method_7947();
        }
        return n;
    }

    /** Ticks the client once and presses the open screen's button whose label is the text of key (with args). */
    static boolean press(String key, Object... args) {
        class_310.method_1551().tickClient();
        return class_310.method_1551().currentScreen().pressButton(class_2561.method_43469(key, args).getString());
    }

    /** The translation keys of what the player was told, in order. */
    static String said(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        player.receivedMessages().forEach(m -> sb.append(m.text().translationKey()).append('\n'));
        return sb.toString();
    }
}
