/*
 * Exercises the JSON config file on disk through the reload command. Out-of-range values are
 * clamped and saved back, missing keys get defaults, a broken file is not overwritten, and a
 * non-operator cannot reload. The file is deleted and reloaded in finally so later tests start
 * from a freshly written default file.
 */
package com.dalmetia.empirelabs.commands;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.config.EmpireConfig;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ConfigTest {
    // the start writes config/empirelabs.json with defaults; /empire reloadconfig reads it, clamps the values
    // and writes them back; a broken file leaves defaults in use and the file untouched.
    @Test
    void createdReadClampedAndReloaded() throws Exception {
        Path file = TestHost.start().resolve("config/empirelabs.json");
        assertTrue(Files.readString(file).contains("\"kingpinBountyPer10Min\": 1000"));
        MinecraftServer server = TestHost.server();
        class_3222 op = TestHost.joinAsOperator(server, "Conrad");
        try {
            // Each value tests one rule: 500 clamps to 100 and -5 to 0, claim sizes 1 and 9999
            // clamp to 4 and 512, null becomes empty, and the absent maxWorkersPerPlayer takes its
            // default of 32.
            Files.writeString(file, "{\"economyMultiplier\": 500, \"pvpKillReputation\": -5, \"claimSizes\": [1, 9999],"
                    + " \"kingpinEnabled\": false, \"compatSellables\": null}");
            assertEquals(1, server.runCommand(op, "empire reloadconfig"));
            assertEquals("Empire Labs config reloaded.", TestHost.lastMessageText(op));
            EmpireConfig.Values v = EmpireConfig.get();
            assertEquals(100.0, v.economyMultiplier);
            assertEquals(0, v.pvpKillReputation);
            assertArrayEquals(new int[]{4, 512}, v.claimSizes);
            assertFalse(v.kingpinEnabled);
            assertTrue(v.compatSellables.isEmpty());
            assertEquals(32, v.maxWorkersPerPlayer);
            String saved = Files.readString(file);
            assertTrue(saved.contains("\"economyMultiplier\": 100.0") && saved.contains("\"maxWorkersPerPlayer\": 32"), saved);

            Files.writeString(file, "{ broken");
            server.runCommand(op, "empire reloadconfig");
            // A parse failure falls back to defaults, so the multiplier reads 1.0 instead of the
            // 100 loaded just before.
            assertEquals(1.0, EmpireConfig.get().economyMultiplier);
            assertEquals("{ broken", Files.readString(file));
            op.setPermissionLevel(0);
            // At permission level 0 the command returns 0.
            assertEquals(0, server.runCommand(op, "empire reloadconfig"));
        } finally {
            // Deleting and then loading recreates the file with defaults, which the two assertions
            // after the block confirm.
            Files.delete(file);
            EmpireConfig.load();
        }
        assertTrue(Files.exists(file));
        assertTrue(EmpireConfig.get().kingpinEnabled);
    }
}
