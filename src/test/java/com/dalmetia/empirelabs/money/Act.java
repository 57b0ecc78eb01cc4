package com.dalmetia.empirelabs.money;

import com.dalmetia.empirelabs.util.MoneyUtil;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_437;

/** What a player does with money blocks and items: place on a stone floor, use, hold, count cash. */
final class Act {
    private Act() {}

    /** Places item on a stone block laid at floor; returns the placed block's position. */
    static class_2338 place(class_3222 player, class_1935 item, class_2338 floor) {
        player.method_51469().method_8652(floor, class_2246.field_10340.method_9564(), 3);
        hold(player, item, 1);
        player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(floor.method_10084()), class_2350.field_11036, floor, false));
        return floor.method_10084();
    }

    static void hold(class_3222 player, class_1935 item, int count) {
        player.method_6122(class_1268.field_5808, item == null ? class_1799.field_8037 : new class_1799(item, count));
    }

    /** Right-click on the block at pos with what is in the main hand. */
    static class_1269 use(class_3222 player, class_2338 pos) {
        return player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    /** Loose cash in the inventory, in dollars. */
    static long cash(class_3222 player) {
        long sum = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) sum += MoneyUtil.valueOf(player.method_31548().method_5438(i));
        return sum;
    }

    /** Every message the player got, with translation keys and arguments. */
    static String said(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        player.receivedMessages().forEach(m -> sb.append(m.text()).append('\n'));
        return sb.toString();
    }

    /** Presses the open screen's button labelled with that text (translated as shown), then the client ticks. */
    static boolean press(String key, Object... args) {
        boolean pressed = screen().pressButton(class_2561.method_43469(key, args).getString());
        class_310.method_1551().tickClient();
        return pressed;
    }

    static class_437 screen() {
        return class_310.method_1551().currentScreen();
    }
}
