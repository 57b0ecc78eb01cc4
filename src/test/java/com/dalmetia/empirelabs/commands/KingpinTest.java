/*
 * Checks PvP consequences and the King Pin title on a test server. It covers reputation changes,
 * kill and death counts, bounty payout, repeat-kill and crew rules, the crowning timer, bounty
 * growth, join notices and persistence across a restart. kill drives each fight, and the crown is
 * reset in finally so the static Kingpin state does not carry into other tests.
 */
package com.dalmetia.empirelabs.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.Kingpin;

import java.nio.file.Path;

import net.minecraft.class_268;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class KingpinTest {
    /**
     * Revives a dead victim first so one pair can fight repeatedly, then drops health to 1.0 so a
     * single attack is enough; both the hit and the death are asserted.
     */
    private static void kill(class_3222 killer, class_3222 victim) {
        if (!victim.method_5805()) victim.respawn();
        victim.method_6033(1.0F);
        assertTrue(killer.attackEntity(victim));
        assertTrue(!victim.method_5805());
    }

    // a PvP kill moves reputation, counts the kill and pays the bounty; a re-kill is farming; crews count for nothing.
    @Test
    void pvpKillsFarmAndCrew() {
        MinecraftServer server = TestHost.server();
        class_3222 k = TestHost.join(server, "Kilian");
        class_3222 v = server.joinPlayer("Vera");
        EmpireData data = EmpireData.get(server);
        data.setReputation(server, v.method_5667(), 100);
        data.addBounty(v.method_5667(), 1500);

        kill(k, v);
        // The first kill gives the killer 25 and takes 12 from the victim's 100, leaving 88.
        assertEquals(25, data.profile(k.method_5667()).reputation());
        assertEquals(88, data.profile(v.method_5667()).reputation());
        assertEquals(1, data.rival(k.method_5667()).kills());
        assertEquals(1, data.rival(v.method_5667()).deaths());
        // The whole 1500 bounty is paid as carried cash and cleared from the victim.
        assertEquals(1500, TestHost.carriedCash(k));
        assertEquals(0, data.rival(v.method_5667()).bounty());
        assertEquals("message.empirelabs.bounty.claimed Kilian $1,500 Vera", TestHost.lastMessageKeyAndArguments(v));

        // Killing the same victim again counts as farming, so reputation stays at 25 and the kill
        // count stays at 1.
        kill(k, v);
        assertEquals(25, data.profile(k.method_5667()).reputation());
        assertEquals(1, data.rival(k.method_5667()).kills());

        // Once Vera trusts Kilian they are crew, so her killing him earns no kill and sends the
        // crew_kill message.
        data.trust(v.method_5667(), k.method_5667());
        kill(v, k);
        assertEquals("message.empirelabs.kingpin.crew_kill", TestHost.lastMessageKeyAndArguments(v));
        assertEquals(0, data.rival(v.method_5667()).kills());
    }

    // the minute timer crowns the most notorious player (team prefix), grows the bounty every ten minutes,
    // tells joiners who reigns; killing the King Pin dethrones him; the records persist over a restart.
    @Test
    void crowningBountyJoinDethroneAndSave() {
        MinecraftServer server = TestHost.server();
        Path dir = server.runDirectory();
        class_3222 king = TestHost.join(server, "Regina");
        EmpireData data = EmpireData.get(server);
        data.setReputation(server, king.method_5667(), 1000);
        try {
            // 1200 ticks is one minute of the timer, after which the player with 1000 reputation
            // is crowned.
            server.tickServer(1200);
            assertEquals(king.method_5667(), Kingpin.current());
            assertEquals("message.empirelabs.kingpin.new Regina 1000", TestHost.lastMessageKeyAndArguments(king));
            class_268 team = server.method_3845().method_1164("Regina");
            assertEquals("♛ ", team.prefix().getString());
            // Nine more minutes make ten of reign, at which point the bounty has grown to 1000.
            server.tickServer(1200 * 9);
            assertEquals(1000, data.rival(king.method_5667()).bounty());
            assertEquals("message.empirelabs.kingpin.cartel_bounty $1,000 Regina $1,000", TestHost.lastMessageKeyAndArguments(king));

            class_3222 rebel = server.joinPlayer("Rufus");
            assertEquals("message.empirelabs.kingpin.reigning Regina $1,000", TestHost.lastMessageKeyAndArguments(rebel));
            kill(rebel, king);
            assertTrue(TestHost.wasTold(rebel, "message.empirelabs.kingpin.dethroned"));
            // Dethroning pays 225 reputation, where an ordinary first kill pays 25, and the 1000
            // bounty goes to the rebel as cash.
            assertEquals(225, data.profile(rebel.method_5667()).reputation());
            assertEquals(1000, TestHost.carriedCash(rebel));
            server.stop();

            // A new server on the same directory reads the saved records: ten minutes of reign,
            // one kill and the player's name.
            server = new MinecraftServer(dir);
            data = EmpireData.get(server);
            assertEquals(10, data.rival(king.method_5667()).kingpinTime());
            assertEquals(1, data.rival(rebel.method_5667()).kills());
            assertEquals("Rufus", data.nameOf(rebel.method_5667()));
        } finally {
            // Dropping the reputation and updating directly clears the crown, so no King Pin leaks
            // into later tests.
            data.setReputation(server, king.method_5667(), 0);
            Kingpin.update(server);
            assertNull(Kingpin.current());
        }
    }

    // turned off, the King Pin loses the crown at the next minute, and killing him then dethrones nobody.
    @Test
    void turnedOffNobodyHoldsTheCrown() {
        MinecraftServer server = TestHost.server();
        class_3222 king = TestHost.join(server, "Octavia");
        EmpireData data = EmpireData.get(server);
        data.setReputation(server, king.method_5667(), 1000);
        try {
            server.tickServer(1200);
            assertEquals(king.method_5667(), Kingpin.current());
            // Turning the feature off takes effect at the next minute tick, not at once.
            EmpireConfig.get().kingpinEnabled = false;
            server.tickServer(1200);
            assertNull(Kingpin.current());
            class_3222 rebel = server.joinPlayer("Remus");
            kill(rebel, king);
            assertFalse(TestHost.wasTold(rebel, "message.empirelabs.kingpin.dethroned"));
            // With the crown gone, the kill pays only the ordinary 25.
            assertEquals(25, data.profile(rebel.method_5667()).reputation());
        } finally {
            // Restored in finally so a failed assertion cannot leave the feature off for other
            // tests.
            EmpireConfig.get().kingpinEnabled = true;
            data.setReputation(server, king.method_5667(), 0);
            Kingpin.update(server);
        }
    }
}
