/*
 * Drives tool-cupboard claims through simulated players on fresh TestHost servers. join lays a
 * one-block-wide stone row at y 64 along z 0, from x -20 to 20. placeCupboard puts a cupboard on
 * that row at CUP, and each test then checks messages, network payloads, claim data and block
 * states. Tests that change the shared EmpireConfig values restore them in finally blocks, so
 * later tests see the defaults.
 */
package com.dalmetia.empirelabs.claims;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.claim.ClaimData;
import com.dalmetia.empirelabs.claim.ClaimManager;
import com.dalmetia.empirelabs.claim.ClaimPayloads;
import com.dalmetia.empirelabs.client.screen.ToolCupboardScreen;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.List;

import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_1269;
import net.minecraft.class_1937;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4185;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Tool cupboard and claim protection, driven as players do. */
class ClaimsTest {
    /**
     * CUP is one block above the stone row, so placing means clicking the top of the block below
     * it.
     */
    static final class_2338 CUP = new class_2338(0, 65, 0);

    /** Joins name on a stone floor beside the cupboard spot (the client now plays as name). */
    static class_3222 join(MinecraftServer server, String name) {
        class_3218 level = server.method_30002();
        for (int x = -20; x <= 20; x++) level.method_8652(new class_2338(x, 64, 0), class_2246.field_10340.method_9564(), 3);
        class_3222 p = TestHost.join(server, name);
        // Every joined player starts at the same spot next to CUP, inside the claim square.
        p.method_5808(1.5, 65, 1.5, 0, 0);
        return p;
    }

    /** Right-clicks the face of a block holding held (sneaking when asked, to skip the block's own use). */
    static class_1269 use(class_3222 p, class_1799 held, class_2338 on, class_2350 face, boolean sneak) {
        TestHost.hold(p, held);
        // The 3-argument overload always passes false. Sneaking is set on every call, so a true
        // never carries over.
        p.method_5660(sneak);
        return TestHost.useBlock(p, on, face);
    }

    static class_1269 use(class_3222 p, class_1799 held, class_2338 on) {
        return use(p, held, on, class_2350.field_11036, false);
    }

    static ClaimData.Claim claim(MinecraftServer server) {
        // Claims are looked up by dimension id and cupboard position. The lookup gives null once
        // the cupboard is gone, which later asserts rely on.
        return ClaimData.get(server).byCupboard("minecraft:overworld", CUP);
    }

    static void press(String key) {
        // Buttons are matched by translation key rather than by the English label that
        // TestHost.pressButton uses. orElseThrow fails the test when the button is missing.
        class_4185 button = TestHost.currentScreen().buttons().stream()
                .filter(b -> key.equals(b.method_25369().translationKey())).findFirst().orElseThrow();
        assertTrue(button.press(), key);
    }

    static class_3222 placeCupboard(MinecraftServer server, String name) {
        class_3222 owner = join(server, name);
        use(owner, new class_1799(ModBlocks.TOOL_CUPBOARD), CUP.method_10074());
        return owner;
    }

    @Test // placing a cupboard shows the claim's border (half 8) in particles on the client, for 10 seconds
    void placingShowsTheOutlineForItsSeconds() {
        MinecraftServer server = TestHost.server();
        placeCupboard(server, "CupOlga");
        class_1937 world = class_310.method_1551().field_1687;
        // One server tick delivers the outline to the client world before it is read.
        server.tickServer();
        List<class_1937.ParticleSpawn> shown = world.spawnedParticles();
        assertTrue(shown.stream().allMatch(s -> s.y() == 65.5 && (Math.abs(s.x()) == 8 || Math.abs(s.z()) == 8)));
        // The outline draws the square edges at x or z equal to ±8. Its perimeter visits 17·4−4 =
        // 64 distinct columns.
        assertEquals(64, shown.stream().map(s -> s.x() + "," + s.z()).distinct().count()); // the whole 17x17 ring
        // 200 ticks is the 10 seconds at 20 ticks a second. The next 40 ticks must add no
        // particles.
        server.tickServer(200);
        int total = shown.size();
        server.tickServer(40);
        assertEquals(total, shown.size());
    }

    @Test // place, open the screen, pay, upgrade, deauthorize/authorize, show area, a second player takes over
    void cupboardClaimsAndItsScreenActs() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = placeCupboard(server, "CupAlice");
        assertTrue(server.method_30002().method_8320(CUP).method_27852(ModBlocks.TOOL_CUPBOARD));
        assertTrue(TestHost.wasTold(alice, "message.empirelabs.claim.placed"));
        assertTrue(LocalNetwork.sentTo(alice).stream().anyMatch(p -> p instanceof ClaimPayloads.Outline o && o.half() == 8));
        long start = ClaimManager.now(server);
        // With the default starter setting, a new claim starts prepaid for one DAY.
        assertEquals(start + ClaimManager.DAY, claim(server).paidUntil);

        use(alice, class_1799.field_8037, CUP, class_2350.field_11043, false);
        ToolCupboardScreen screen = (ToolCupboardScreen) TestHost.currentScreen();
        assertTrue(screen.renderFrame(0, 0).showsText("\u2022 CupAlice"));
        press("gui.empirelabs.claim.pay_day"); // no cash yet
        assertTrue(TestHost.wasTold(alice, "message.empirelabs.claim.no_cash"));
        // Ten CASH_100 notes make 1000 dollars. One day costs 100, leaving 900. The week adds only
        // 5 days, since paidUntil is already start+2·DAY and the cap is 7, which costs 500 and
        // leaves 400.
        alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 10));
        press("gui.empirelabs.claim.pay_day");
        press("gui.empirelabs.claim.pay_week"); // clipped to the 7-day cap: 5 more days
        assertEquals(start + 7 * ClaimManager.DAY, claim(server).paidUntil);
        assertEquals(400, TestHost.carriedCash(alice));
        press("gui.empirelabs.claim.pay_day");
        // Once at the 7-day cap, even a single extra day is refused.
        assertTrue(TestHost.wasTold(alice, "message.empirelabs.claim.prepaid_max"));

        alice.method_31548().method_7394(new class_1799(ModItems.CASH_BRICK, 2));
        press("gui.empirelabs.claim.upgrade");
        assertEquals(1, claim(server).level);
        // The upgrade is paid with the two bricks, since cash stays at 400. The prepaid span is
        // halved: 7 days at level 0 become 3.5 days at the doubled rate, measured from start
        // because no ticks have passed.
        assertEquals(start + 7 * ClaimManager.DAY / 2, claim(server).paidUntil); // same cash at twice the rate
        assertEquals(400, TestHost.carriedCash(alice));
        // The same screen object stays open after the upgrade.
        assertSame(screen, TestHost.currentScreen()); // refreshed in place

        press("gui.empirelabs.claim.deauthorize");
        press("gui.empirelabs.claim.authorize");
        assertTrue(claim(server).authorized.containsKey(alice.method_5667()));
        // The logs are cleared so that the half-8 outline sent at placement cannot satisfy the
        // level-1 check for half 12.
        LocalNetwork.clearLogs();
        press("gui.empirelabs.claim.show_area");
        assertTrue(LocalNetwork.sentTo(alice).stream().anyMatch(p -> p instanceof ClaimPayloads.Outline o && o.half() == 12));

        class_3222 bob = join(server, "CupBob");
        // The client now plays as CupBob, so currentScreen is Bob's view of the cupboard.
        use(bob, class_1799.field_8037, CUP, class_2350.field_11043, false);
        assertFalse(TestHost.currentScreen().buttons().stream()
                .anyMatch(b -> "gui.empirelabs.claim.show_area".equals(b.method_25369().translationKey()) && b.field_22763));
        press("gui.empirelabs.claim.authorize");
        assertTrue(TestHost.wasTold(alice, "message.empirelabs.claim.someone_authorized"));
        press("gui.empirelabs.claim.clear");
        // Clearing after Bob's authorization hands ownership to Bob and leaves a single authorized
        // entry.
        assertEquals(bob.method_5667(), claim(server).owner);
        assertEquals(1, claim(server).authorized.size());

        server.stop(); // claims persist in the overworld's saved data
        // A new server on the same run directory reloads the saved claim, which must keep owner,
        // level and prepaid time.
        ClaimData.Claim saved = claim(new MinecraftServer(server.runDirectory()));
        assertEquals(bob.method_5667(), saved.owner);
        assertEquals(1, saved.level);
        assertEquals(start + 7 * ClaimManager.DAY / 2, saved.paidUntil);
    }

    @Test // overlap and the per-player limit refuse a cupboard; the item is kept
    void cupboardRefusedOnOverlapAndLimit() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = placeCupboard(server, "LimAlice");
        class_3222 bob = join(server, "LimBob");
        class_1799 item = new class_1799(ModBlocks.TOOL_CUPBOARD);
        // Cupboard squares reach 8 each way from the cupboard. Here they span x from −8 to 8 and
        // from 2 to 18, so they share x 2 to 8.
        use(bob, item, new class_2338(10, 64, 0)); // 10 apart: squares of half 8 overlap
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.claim.overlap"));
        // A refused placement does not consume the cupboard item.
        assertEquals(1, item.method_7947());
        use(bob, item, new class_2338(16, 64, 0)); // 16 apart: touching edges are fine
        assertTrue(server.method_30002().method_8320(new class_2338(16, 65, 0)).method_27852(ModBlocks.TOOL_CUPBOARD));

        EmpireConfig.Values cfg = EmpireConfig.get();
        int max = cfg.maxCupboardsPerPlayer;
        // With a limit of 1, Alice's second cupboard is refused, and only Alice's and Bob's claims
        // remain.
        cfg.maxCupboardsPerPlayer = 1;
        try {
            use(alice, new class_1799(ModBlocks.TOOL_CUPBOARD), new class_2338(-16, 64, 0));
            assertTrue(TestHost.wasTold(alice, "message.empirelabs.claim.limit"));
            assertEquals(2, ClaimData.get(server).all().size());
        } finally {
            cfg.maxCupboardsPerPlayer = max;
        }
    }

    @Test // without a starter period the claim is dormant; upkeep tells the owner once; paying protects
    void upkeepExpiresOnceAndPayingRevives() {
        EmpireConfig.Values cfg = EmpireConfig.get();
        double starter = cfg.claimStarterDays;
        // A starter period of 0 leaves the new claim unpaid, which the placed_unpaid message
        // reports.
        cfg.claimStarterDays = 0;
        try {
            MinecraftServer server = TestHost.server();
            class_3222 alice = placeCupboard(server, "UpAlice");
            assertTrue(TestHost.wasTold(alice, "message.empirelabs.claim.placed_unpaid"));
            class_3222 bob = join(server, "UpBob");
            // A dormant claim does not stop an outsider from breaking blocks inside it.
            assertTrue(bob.breakBlock(new class_2338(3, 64, 0)));
            // 1200 ticks of upkeep checks must produce the expired message exactly once.
            server.tickServer(1200);
            assertEquals(1, TestHost.timesTold(alice, "message.empirelabs.claim.expired"));
            alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 1));
            // handleAction is called directly, without opening the screen, to pay one day.
            ClaimManager.handleAction(server.method_30002(), CUP, alice, ClaimManager.ACTION_PAY_DAY);
            assertFalse(bob.breakBlock(new class_2338(4, 64, 0)));
            // Paying resets the notified flag, so a later expiry warns the owner again.
            assertFalse(claim(server).expiryNotified);
            assertTrue(alice.breakBlock(CUP)); // the owner takes the cupboard down: the paid day comes back
            assertNull(claim(server));
            // Breaking the cupboard refunds the unused paid day: one 100 note was spent and 100
            // comes back.
            assertEquals(100, TestHost.carriedCash(alice));
        } finally {
            cfg.claimStarterDays = starter;
        }
    }

    @Test // breaking, placing and buckets denied to outsiders in a claim; trust, owner and outside allowed
    void claimDeniesOutsidersToBuild() {
        MinecraftServer server = TestHost.server();
        class_3218 level = server.method_30002();
        class_3222 alice = placeCupboard(server, "ProAlice");
        class_3222 bob = join(server, "ProBob");
        class_2338 inside = new class_2338(3, 64, 0);
        assertFalse(bob.breakBlock(inside));
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.claim.no_break"));
        assertTrue(level.method_8320(inside).method_27852(class_2246.field_10340));
        // Refused building returns field_5814, and the block above inside stays air, as checked
        // below.
        assertEquals(class_1269.field_5814, use(bob, new class_1799(ModBlocks.REINFORCED_CONCRETE), inside));
        assertEquals(class_1269.field_5814, use(bob, new class_1799(class_1802.field_8187), inside));
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.claim.no_build"));
        assertTrue(level.method_8320(inside.method_10084()).method_26215());
        // An item that does not build is not refused by the claim.
        assertNotEquals(class_1269.field_5814, use(bob, new class_1799(ModItems.CODE_BREAKER), inside)); // not a build item
        // x 9 is outside the square, whose edge is at x 8.
        assertTrue(bob.breakBlock(new class_2338(9, 64, 0))); // outside the square
        assertTrue(alice.breakBlock(new class_2338(2, 64, 0)));
        // Trust granted through EmpireData is enough for Bob to break blocks in Alice's claim.
        EmpireData.get(server).trust(alice.method_5667(), bob.method_5667());
        assertTrue(bob.breakBlock(new class_2338(-3, 64, 0)));
    }

    @Test // claimsEnabled off turns protection off (canBuild once ignored it)
    void disabledClaimsProtectNothing() {
        MinecraftServer server = TestHost.server();
        placeCupboard(server, "OffAlice");
        class_3222 bob = join(server, "OffBob");
        EmpireConfig.Values cfg = EmpireConfig.get();
        cfg.claimsEnabled = false;
        try {
            assertTrue(bob.breakBlock(new class_2338(3, 64, 0)));
            assertNotEquals(class_1269.field_5814, use(bob, new class_1799(class_1802.field_8187), new class_2338(4, 64, 0)));
            // With claims disabled, no active claim is reported even where a cupboard stands.
            assertNull(ClaimManager.activeClaimAt(server.method_30002(), new class_2338(4, 64, 0)));
        } finally {
            cfg.claimsEnabled = true;
        }
    }

    @Test // a block-breaking explosion spares claimed blocks (the server mixins, woven at build time) and breaks the rest
    void explosionsSpareClaimedBlocks() {
        MinecraftServer server = TestHost.server();
        class_3218 level = server.method_30002();
        placeCupboard(server, "BoomAlice");
        // Block x 7 is the last column inside the claim, whose edge is at x 8. Block x 8 is the
        // first column outside, and both sit next to the blast center.
        class_2338 claimed = new class_2338(7, 64, 0), free = new class_2338(8, 64, 0);
        level.method_8437(null, 8.0, 64.5, 0.5, 3.0F, class_1937.class_7867.field_40891);
        assertTrue(level.method_8320(claimed).method_27852(class_2246.field_10340));
        assertTrue(level.method_8320(free).method_26215());
        // Setting paidUntil to 0 makes the claim dormant, so the same blast now breaks the claimed
        // block.
        claim(server).paidUntil = 0; // dormant claims protect nothing
        level.method_8437(null, 8.0, 64.5, 0.5, 3.0F, class_1937.class_7867.field_40891);
        assertTrue(level.method_8320(claimed).method_26215());
    }
}
