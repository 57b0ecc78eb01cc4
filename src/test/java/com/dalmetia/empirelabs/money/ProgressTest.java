/*
 * Tests player progression kept in EmpireData: the ledger item opening an overview screen,
 * rank-ups with their messages and advancements, milestone advancements granted on join, and
 * profiles lasting across a server restart. Checks read the client's rendered strings or the chat
 * log from TestHost. The restart test compares the profile's JSON encoding through
 * PlayerProfile.CODEC before and after.
 */
package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.EmpireScreen;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;
import com.dalmetia.empirelabs.progression.ReputationRank;
import com.dalmetia.empirelabs.registry.ModItems;
import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;

import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ProgressTest {
    // the ledger sends the overview and the client shows rank, progress and statistics.
    @Test
    void ledgerOpensTheOverviewScreen() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinAsOperator(server, "Alice");
        // Reputation 150 sits in the first rank, whose next threshold is 1000, hence the "150 /
        // 1000" progress text.
        server.runCommand(alice, "empire reputation Alice set 150");
        server.runCommand(alice, "empire money Alice setclean 1234");
        TestHost.hold(alice, ModItems.EMPIRE_LEDGER, 1);
        alice.useItem(class_1268.field_5808);
        assertInstanceOf(EmpireScreen.class, TestHost.currentScreen());
        class_332 drawn = class_310.method_1551().renderFrame(0, 0);
        assertTrue(drawn.showsText(TestHost.english(ReputationRank.STREET_SELLER.translationKey())));
        // Clean money is shown with a dollar sign and thousands separator, so 1234 appears as
        // "$1,234".
        assertTrue(drawn.showsText("150 / 1000") && drawn.showsText("$1,234"), drawn.drawnStrings().toString());
    }

    // root on join; crossing a threshold tells the player the new rank once and awards its advancement.
    @Test
    void rankUpIsAnnouncedOnceWithItsAdvancement() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        assertTrue(TestHost.allMessages(alice).contains("advancement.empirelabs.root"), TestHost.allMessages(alice));
        alice.setPermissionLevel(2);
        // 990 plus 20 gives 1010, crossing the 1000 threshold into dealer; the second add, to
        // 1030, crosses nothing.
        server.runCommand(alice, "empire reputation Alice set 990");
        server.runCommand(alice, "empire reputation Alice add 20");
        server.runCommand(alice, "empire reputation Alice add 20");
        String said = TestHost.allMessages(alice);
        assertTrue(said.contains("message.empirelabs.rank_up', args=[translation{key='rank.empirelabs.dealer'"), said);
        // The first and last index of rank_up match only if it was said once.
        assertEquals(said.indexOf("rank_up"), said.lastIndexOf("rank_up"));
        assertTrue(said.contains("advancement.empirelabs.rank_dealer"));
        // Crossing one threshold awards only that rank's advancement.
        assertFalse(said.contains("advancement.empirelabs.rank_distributor"));
    }

    // milestones passed while offline are awarded on the next join.
    @Test
    void milestonesPassedOfflineAreAwardedOnJoin() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        server.leavePlayer(alice);
        // Records a 1,500 sale straight into EmpireData while Alice is offline, so the milestone
        // can only be awarded when she rejoins.
        EmpireData.get(server).recordSale(server, alice.method_5667(), 1_500, 3, -1);
        class_3222 back = TestHost.join(server, "Alice");
        assertTrue(TestHost.allMessages(back).contains("advancement.empirelabs.money_1k"), TestHost.allMessages(back));
    }

    // The empire (reputation, clean money, open contracts, trust) outlives a server restart.
    @Test
    void empireSurvivesARestart() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3222 bob = server.joinPlayer("Bob");
        alice.setPermissionLevel(2);
        server.runCommand(alice, "empire reputation Alice set 1200");
        server.runCommand(alice, "empire money Alice setclean 777");
        server.runCommand(alice, "empire contract refresh Alice");
        server.runCommand(alice, "trust add Bob");
        // Encodes the whole profile to JSON before stopping, so every field is compared after the
        // reload, not just a chosen few.
        JsonElement before = PlayerProfile.CODEC.encodeStart(JsonOps.INSTANCE, EmpireData.get(server).profile(alice.method_5667())).getOrThrow();
        server.stop();
        // A new server on the same run directory must reload the saved empire data from disk.
        MinecraftServer again = new MinecraftServer(server.runDirectory());
        PlayerProfile after = EmpireData.get(again).profile(alice.method_5667());
        assertEquals(before, PlayerProfile.CODEC.encodeStart(JsonOps.INSTANCE, after).getOrThrow());
        // The refreshed contracts keep their count, and Alice's trust of Bob is kept.
        assertEquals(3, after.contracts().size());
        assertTrue(EmpireData.get(again).isTrusted(alice.method_5667(), bob.method_5667()));
    }
}
