/*
 * Drives /empire subcommands as a player would type them and checks balances, reputation,
 * contracts and reply text. One test runs as an operator and covers money, reputation, info,
 * contract refresh, event and debug. The other shows which lines are refused, each returning 0.
 */
package com.dalmetia.empirelabs.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class EmpireCommandsTest {
    // an operator (level 2) runs each /empire subcommand as typed lines.
    @Test
    void operatorRunsEachSubcommand() {
        MinecraftServer server = TestHost.server();
        class_3222 op = TestHost.joinAsOperator(server, "Opal");
        // The profile is fetched once and read after each command, so the commands must change
        // this same object.
        PlayerProfile p = EmpireData.get(server).profile(op.method_5667());

        assertEquals(1, server.runCommand(op, "empire money Opal give 500"));
        assertEquals(500, TestHost.carriedCash(op));
        assertEquals("Gave $500 cash to Opal", TestHost.lastMessageText(op));
        server.runCommand(op, "empire money Opal setclean 1234");
        assertEquals(1234, p.cleanBalance());
        server.runCommand(op, "empire reputation Opal set 90");
        server.runCommand(op, "empire reputation Opal add 10");
        // Setting 90 and then adding 10 gives 100, which crosses into a new rank and triggers the
        // rank_up message.
        assertEquals(100, p.reputation());
        assertTrue(TestHost.wasTold(op, "message.empirelabs.rank_up"));
        server.runCommand(op, "empire info Opal");
        // The clean balance of 1234 is shown with a thousands separator as $1,234.
        assertTrue(TestHost.lastMessageText(op).startsWith("Opal: rank STREET_SELLER, reputation 100, clean $1,234"), TestHost.lastMessageText(op));

        server.runCommand(op, "empire contract refresh Opal");
        assertEquals("Contracts regenerated", TestHost.lastMessageText(op));
        int open = p.contracts().size();
        assertTrue(open > 0);
        assertEquals(1, server.runCommand(op, "empire event Opal big_contract"));
        // The big_contract event adds exactly one contract to those the refresh produced.
        assertEquals(open + 1, p.contracts().size());
        server.runCommand(op, "empire debug");
        // The pattern needs nonzero recipe and sellable counts and exactly one profile, so another
        // profile left in this server would fail it.
        assertTrue(TestHost.lastMessageText(op).matches("Empire Labs: [1-9]\\d* lab recipes, [1-9]\\d* sellable items, 1 player profiles"), TestHost.lastMessageText(op));
    }

    // refusals: no permission, a bad event name, an amount below the minimum, an unknown player.
    @Test
    void badLinesAreRefused() {
        MinecraftServer server = TestHost.server();
        class_3222 user = TestHost.join(server, "Umber");
        user.setPermissionLevel(1);
        assertEquals(0, server.runCommand(user, "empire debug"));
        // Without permission the line is rejected while parsing, so the reply marks the error
        // position after the text.
        assertEquals("empire debug<--[HERE]", TestHost.lastMessageText(user));
        user.setPermissionLevel(2);
        assertEquals(0, server.runCommand(user, "empire event Umber meteor"));
        assertEquals("Unknown event: meteor", TestHost.lastMessageText(user));
        // An amount of 0 is below the minimum, so nothing is given.
        assertEquals(0, server.runCommand(user, "empire money Umber give 0"));
        assertEquals(0, TestHost.carriedCash(user));
        assertEquals(0, server.runCommand(user, "empire info Nobody"));
        assertTrue(user.receivedMessages().stream().anyMatch(m -> m.toString().equals("No player was found")));
    }
}
