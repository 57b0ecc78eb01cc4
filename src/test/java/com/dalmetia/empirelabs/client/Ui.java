package com.dalmetia.empirelabs.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_437;

/** What a player does on the client: place and use things, read the open screen, press its buttons. */
final class Ui {
    private Ui() {}

    /** The text a key shows in the loaded language (the key itself when no language file is on the class path). */
    static String tr(String key, Object... args) {
        return class_2561.method_43469(key, args).getString();
    }

    /** Places item on a stone block laid at floor; returns the placed block's position. */
    static class_2338 place(class_3222 player, class_1935 item, class_2338 floor) {
        player.method_51469().method_8652(floor, class_2246.field_10340.method_9564(), 3);
        hold(player, new class_1799(item));
        player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(floor.method_10084()), class_2350.field_11036, floor, false));
        return floor.method_10084();
    }

    static void hold(class_3222 player, class_1799 stack) {
        player.method_6122(class_1268.field_5808, stack);
    }

    /** Right-click on the block at pos with what is in the main hand. */
    static void use(class_3222 player, class_2338 pos) {
        player.useBlock(class_1268.field_5808, new class_3965(class_243.method_24953(pos), class_2350.field_11043, pos, false));
    }

    static class_437 screen() {
        return class_310.method_1551().currentScreen();
    }

    /** Everything the open screen draws in one frame, joined by "|". */
    static String shown() {
        return String.join("|", screen().renderFrame(0, 0).drawnStrings());
    }

    /** Presses the open screen's button showing the text of key. */
    static void press(String key, Object... args) {
        assertTrue(screen().pressButton(tr(key, args)), key + " not pressable in " + shown());
    }

    static String said(class_3222 player) {
        StringBuilder sb = new StringBuilder();
        player.receivedMessages().forEach(m -> sb.append(m.text()).append('\n'));
        return sb.toString();
    }
}
