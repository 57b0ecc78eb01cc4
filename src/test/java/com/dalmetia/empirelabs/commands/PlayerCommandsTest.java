/*
 * Runs the player-facing /company, /leaderboard, /bounty and /kingpin commands and checks stored
 * data, cash and the messages sent back. lines collects every message received since a given
 * index. Each check therefore records the message count first and then reads only what the next
 * command sent.
 */
package com.dalmetia.empirelabs.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.List;

import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PlayerCommandsTest {
    private static List<String> lines(class_3222 p, int from) {
        // Uses a message's translation key when it has one and its plain text otherwise, so
        // headers compare as keys and list rows as text.
        return p.receivedMessages().subList(from, p.receivedMessages().size()).stream().map(m -> m.text().translationKey() != null ? m.text().translationKey() : m.text().getString()).toList();
    }

    // /company (trimmed, cut to 32) and /leaderboard by each key, highest first.
    @Test
    void companyAndLeaderboard() {
        MinecraftServer server = TestHost.server();
        class_3222 ann = TestHost.join(server, "Cora");
        class_3222 bob = server.joinPlayer("Cyrus");
        EmpireData data = EmpireData.get(server);
        // The surrounding spaces are trimmed and the rest is cut to 32 characters, ending at
        // "Compan".
        assertEquals(1, server.runCommand(ann, "company   Cora's Very Long Chemical Company Limited  "));
        assertEquals("Cora's Very Long Chemical Compan", data.companyOf(ann.method_5667()));
        assertEquals("message.empirelabs.company.set Cora's Very Long Chemical Compan", TestHost.lastMessageKeyAndArguments(ann));
        // 1500 reputation ranks DEALER and 200 ranks STREET_SELLER, and the board lists the
        // highest first.
        data.setReputation(server, bob.method_5667(), 1500);
        data.setReputation(server, ann.method_5667(), 200);
        // With the true flag, the 700 shows on the laundered board below.
        data.addClean(ann.method_5667(), 700, true);

        int from = ann.receivedMessages().size();
        server.runCommand(ann, "leaderboard reputation");
        assertEquals(List.of("message.empirelabs.leaderboard.reputation", "1. Cyrus  1500 rep (DEALER)",
                "2. Cora [Cora's Very Long Chemical Compan]  200 rep (STREET_SELLER)"), lines(ann, from));
        from = ann.receivedMessages().size();
        server.runCommand(ann, "leaderboard laundered");
        assertEquals("1. Cora [Cora's Very Long Chemical Compan]  $700", lines(ann, from).get(1));
        from = ann.receivedMessages().size();
        // With no key given, the board defaults to revenue.
        server.runCommand(ann, "leaderboard");
        assertEquals("message.empirelabs.leaderboard.revenue", lines(ann, from).get(0));
    }

    // /bounty takes the cash (whole notes, no change) and tells everyone; short cash, too small and self are refused; lists follow.
    @Test
    void bountyAndKingpinLists() {
        MinecraftServer server = TestHost.server();
        class_3222 ann = TestHost.join(server, "Bianca");
        class_3222 bob = server.joinPlayer("Boris");
        server.runCommand(ann, "bounty");
        assertEquals("message.empirelabs.bounty.none", TestHost.lastMessageKeyAndArguments(ann));

        MoneyUtil.giveOrDrop(ann, 5000);
        // Of the 5000 carried, 2500 is taken and 2500 remains; the placement message also reaches
        // the target.
        assertEquals(1, server.runCommand(ann, "bounty Boris 2500"));
        assertEquals(2500, TestHost.carriedCash(ann));
        assertEquals("message.empirelabs.bounty.placed $2,500 Boris $2,500", TestHost.lastMessageKeyAndArguments(bob));
        // 4000 is more than the 2500 left, so it is refused and the cash is untouched.
        assertEquals(0, server.runCommand(ann, "bounty Boris 4000"));
        assertEquals("message.empirelabs.bounty.no_cash $4,000", TestHost.lastMessageKeyAndArguments(ann));
        assertEquals(2500, TestHost.carriedCash(ann));
        // 999 is refused as too small, and a bounty on oneself is refused with its own message.
        assertEquals(0, server.runCommand(ann, "bounty Boris 999"));
        assertEquals(0, server.runCommand(ann, "bounty Bianca 1000"));
        assertEquals("message.empirelabs.bounty.self", TestHost.lastMessageKeyAndArguments(ann));
        assertEquals(2500, TestHost.carriedCash(ann));

        server.runCommand(ann, "bounty list");
        assertEquals("1. Boris  $2,500", TestHost.lastMessageText(ann));
        int from = ann.receivedMessages().size();
        server.runCommand(ann, "kingpin");
        List<String> top = lines(ann, from);
        assertEquals("message.empirelabs.kingpin.header", top.get(0));
        // Either rank is accepted because the test does not fix the order of players with equal
        // notoriety.
        assertTrue(top.contains("1. Boris  0 notoriety  |  0K/0D  |  0 raids  |  bounty $2,500")
                || top.contains("2. Boris  0 notoriety  |  0K/0D  |  0 raids  |  bounty $2,500"), top.toString());
    }
}
