// Stand-in for Minecraft's ItemUsage (class_5328): helpers for items that turn into other items when used.
package net.minecraft;

public final class class_5328 {
    private class_5328() {}

    /** Uses one of {@code input} and gives {@code output}; returns what goes back in the hand (exchangeStack). */
    public static class_1799 method_30012(class_1799 input, class_1657 player, class_1799 output) {
        if (player.method_31549().field_7477) {
            if (!hasSame(player.method_31548(), output)) {
                player.method_31548().method_7394(output);
            }
            return input;
        }
        input.method_57008(1, player);
        if (input.method_7960()) {
            return output;
        }
        if (!player.method_31548().method_7394(output)) {
            player.method_7328(output, false);
        }
        return input;
    }

    private static boolean hasSame(class_1661 inventory, class_1799 stack) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (class_1799.method_31577(inventory.method_5438(i), stack)) return true;
        }
        return false;
    }
}
