/*
 * Drives the trust command through the test server as players would, then checks three things each
 * time: the command's return code, the last translation key and arguments each player received,
 * and the trust relation stored in EmpireData. The first test runs add, list and remove, with the
 * second player going offline and coming back in between. The second test checks that trusting
 * yourself is refused and that running the command from the console is refused.
 */
package com.dalmetia.empirelabs.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.progression.EmpireData;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class TrustCommandsTest {
    // /trust add, list, remove; the trusted player hears of it; offline names show as a UUID prefix.
    @Test
    void trustAddListRemove() {
        MinecraftServer server = TestHost.server();
        class_3222 ann = TestHost.join(server, "Tess");
        class_3222 bob = server.joinPlayer("Tobias");
        EmpireData data = EmpireData.get(server);

        // A return of 1 means success, and the trusted player gets a message of their own naming
        // the truster, so both players' last messages are checked.
        assertEquals(1, server.runCommand(ann, "trust add Tobias"));
        assertEquals("message.empirelabs.trust.added Tobias", TestHost.lastMessageKeyAndArguments(ann));
        assertEquals("message.empirelabs.trust.you_are_trusted Tess", TestHost.lastMessageKeyAndArguments(bob));
        // The stored relation is read back with the truster's id first and the trusted player's id
        // second.
        assertTrue(data.isTrusted(ann.method_5667(), bob.method_5667()));
        server.runCommand(ann, "trust list");
        assertEquals("message.empirelabs.trust.list Tobias", TestHost.lastMessageKeyAndArguments(ann));
        // While Tobias is offline, the list can no longer show his name and shows the first eight
        // characters of his id string instead, rebuilt here from the same id.
        server.leavePlayer(bob);
        server.runCommand(ann, "trust list");
        assertEquals("message.empirelabs.trust.list " + bob.method_5667().toString().substring(0, 8), TestHost.lastMessageKeyAndArguments(ann));
        // Tobias rejoins so that remove can find him by name again.
        bob = server.joinPlayer("Tobias");
        server.runCommand(ann, "trust remove Tobias");
        assertEquals("message.empirelabs.trust.removed Tobias", TestHost.lastMessageKeyAndArguments(ann));
        assertFalse(data.isTrusted(ann.method_5667(), bob.method_5667()));
        server.runCommand(ann, "trust list");
        // An empty trust list is reported with a single dash as its argument.
        assertEquals("message.empirelabs.trust.list -", TestHost.lastMessageKeyAndArguments(ann));
    }

    // trusting yourself is refused silently; the console is no player.
    @Test
    void selfTrustAndConsoleAreRefused() {
        MinecraftServer server = TestHost.server();
        class_3222 ann = TestHost.join(server, "Tilda");
        // The message count is taken before the command, so the next check proves that no message
        // was sent at all, not merely a different one.
        int told = ann.receivedMessages().size();
        assertEquals(0, server.runCommand(ann, "trust add Tilda"));
        assertEquals(told, ann.receivedMessages().size());
        assertFalse(EmpireData.get(server).isTrusted(ann.method_5667(), ann.method_5667()));
        // Zero is the failure code from the console run, and the refusal text is read from the
        // newest console message.
        assertEquals(0, server.runConsoleCommand("trust list"));
        assertEquals("A player is required to run this command here",
                server.consoleMessages().get(server.consoleMessages().size() - 1).getString());
    }
}
