/*
 * Holds two start-up checks. One starts the mod through TestHost and uses reflection to confirm
 * that every public static block, item and menu-type field in ModBlocks, ModItems and ModMenus is
 * registered under EmpireLabs.MOD_ID. The other joins a player, raises its permission level, runs
 * "empire debug" and reads the player's last message.
 */
package com.dalmetia.empirelabs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModMenus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void everyDeclaredBlockItemAndMenuIsRegistered() throws IllegalAccessException {
        TestHost.start();
        int checked = 0;
        for (Class<?> holder : new Class<?>[]{ModBlocks.class, ModItems.class, ModMenus.class}) {
            // getFields returns public fields only. Non-static ones are skipped because
            // f.get(null) would throw on them.
            for (Field f : holder.getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) continue;
                Object value = f.get(null);
                if (value instanceof class_2248 block) {
                    // The field name is the assertion message, so a failure names the unregistered
                    // field.
                    assertEquals(EmpireLabs.MOD_ID, class_7923.field_41175.method_10221(block).method_12836(), f.getName());
                } else if (value instanceof class_1792 item) {
                    assertEquals(EmpireLabs.MOD_ID, class_7923.field_41178.method_10221(item).method_12836(), f.getName());
                } else if (value instanceof class_3917<?> type) {
                    assertEquals(EmpireLabs.MOD_ID, class_7923.field_41187.method_10221(type).method_12836(), f.getName());
                } else {
                    // Values of any other type are not counted toward checked.
                    continue;
                }
                checked++;
            }
        }
        // Guards against the loops passing with nothing found, for example if the holders expose
        // no public fields.
        assertTrue(checked > 100, "checked " + checked);
    }

    @Test
    void typedCommandsAnswerThePlayer() {
        MinecraftServer server = TestHost.server();
        class_3222 player = TestHost.join(server, "Alice");
        player.setPermissionLevel(4);
        server.runCommand(player, "empire debug");
        String said = player.receivedMessages().get(player.receivedMessages().size() - 1).toString();
        // The count must start with a digit from 1 to 9. "12 lab recipes" passes, while "0 lab
        // recipes" fails.
        assertTrue(said.matches(".*[1-9]\\d* lab recipes.*"), said);
    }
}
