package com.dalmetia.empirelabs.lab;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.machine.LabMachineBlockEntity;
import com.dalmetia.empirelabs.registry.ModBlocks;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** What a player does at the lab: place blocks while sneaking, lay a clean room, shift-click stacks into the open menu, earn advancements. */
final class Lab {
    private Lab() {}

    /** Lays stone at floor where nothing is and places item on it (sneaking, so a block there is not used); returns the new block's position. */
    static class_2338 place(class_3222 player, class_1935 item, class_2338 floor) {
        // Stone goes in only where the floor is air; an existing block such as a hopper or crate
        // is kept and built on.
        if (player.method_51469().method_8320(floor).method_26215()) {
            player.method_51469().method_8652(floor, class_2246.field_10340.method_9564(), 3);
        }
        // Sneaking keeps the click from using the block below, and is switched off again so later
        // clicks open blocks.
        player.method_5660(true);
        class_2338 placed = TestHost.placeOnTop(player, item, floor);
        player.method_5660(false);
        return placed;
    }

    /** Lays 48 lab tiles in the floor layer of the clean room around center. */
    static void cleanRoom(class_3218 level, class_2338 center) {
        int laid = 0;
        // The 9 by 9 layer minus its centre has 80 cells, but counting stops at 48, so only the
        // first 48 in dx-then-dz order are laid.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4 && laid < 48; dz++) {
                // The cell under the machine is left as it is.
                if (dx == 0 && dz == 0) continue;
                level.method_8652(center.method_10069(dx, -1, dz), ModBlocks.WHITE_LAB_TILE.method_9564(), 3);
                laid++;
            }
        }
    }

    /** Gives the player the stack and shift-clicks it from the inventory into the open menu. */
    static void shiftIn(class_3222 player, class_1799 stack) {
        player.method_31548().method_7394(stack.method_7972());
        class_1703 menu = player.field_7512;
        // Menu slots from SIZE on belong to the player; the machine's own slots come first.
        for (int i = LabMachineBlockEntity.SIZE; i < menu.field_7761.size(); i++) {
            if (class_1799.method_31577(menu.method_7611(i).method_7677(), stack)) {
                menu.method_7593(i, 0, class_1713.field_7794, player);
                return;
            }
        }
        // Reached only when no inventory slot holds a matching stack.
        throw new AssertionError("not in the inventory: " + stack);
    }

    /**
     * False both when the advancement id is unknown and when it is not yet done.
     */
    static boolean has(class_3222 player, String advancement) {
        var entry = player.server().method_3851().method_12896(EmpireLabs.id(advancement));
        return entry != null && player.method_14236().method_12882(entry).method_740();
    }
}
