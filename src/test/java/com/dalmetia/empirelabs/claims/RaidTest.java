package com.dalmetia.empirelabs.claims;

import static com.dalmetia.empirelabs.claims.ClaimsTest.join;
import static com.dalmetia.empirelabs.claims.ClaimsTest.placeCupboard;
import static com.dalmetia.empirelabs.claims.ClaimsTest.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.claim.ClaimData;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.security.KeypadBlockEntity;
import com.dalmetia.empirelabs.security.ServerRackBlockEntity;

import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

/** Breaching charge and C4, hacking laptop refusals (the code breaker and both hacks: security/KeypadTest, SurveillanceTest). */
class RaidTest {
    /** Raids credited to p: notoriety counts 250 a raid on top of reputation (and kills, none here). */
    static long raids(MinecraftServer server, class_3222 p) {
        EmpireData data = EmpireData.get(server);
        // Each raid adds 250 notoriety, so 1500 above reputation means 6 raids.
        return (data.notoriety(p.method_5667()) - data.profile(p.method_5667()).reputation()) / 250;
    }

    @Test // three breaching charges wear down and break an owned block; the blast itself breaks nothing
    void breachingChargesBreakAClaimedBlock() {
        MinecraftServer server = TestHost.server();
        class_3218 level = server.method_30002();
        class_3222 alice = placeCupboard(server, "BrAlice");
        class_2338 wall = new class_2338(3, 65, 0);
        use(alice, new class_1799(ModBlocks.REINFORCED_CONCRETE), wall.method_10074());
        class_3222 bob = join(server, "BrBob");
        class_1799 charges = new class_1799(ModItems.BREACHING_CHARGE, 3);
        use(bob, charges, wall, class_2350.field_11034, false);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.breach.armed"));
        assertTrue(level.method_8320(wall.method_10078()).method_27852(ModBlocks.BREACHING_CHARGE));
        // The charge goes off within 100 ticks and leaves its block empty.
        server.tickServer(100);
        assertTrue(level.method_8320(wall.method_10078()).method_26215());
        // Damage shows in tenths: 60/150 × 10 = 4.
        assertEquals(4, level.breakingProgress(wall)); // 60 of 150 hit points
        assertTrue(TestHost.wasTold(alice, "message.empirelabs.raid.under_attack"));
        long rep = EmpireData.get(server).profile(bob.method_5667()).reputation();
        // Three charges deal 3 × 60 = 180, past the 150 hit points.
        for (int i = 0; i < 2; i++) {
            use(bob, charges, wall, class_2350.field_11034, false);
            server.tickServer(100);
        }
        assertTrue(level.method_8320(wall).method_26215());
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.raid.you_breached"));
        assertTrue(TestHost.wasTold(alice, "message.empirelabs.raid.breached"));
        // The wall and the five floor blocks beside the charge (a third of the damage each time) broke.
        assertEquals(rep + 6 * 25, EmpireData.get(server).profile(bob.method_5667()).reputation());
        assertEquals(6, raids(server, bob));
        // Every one of the three charges was used up.
        assertTrue(charges.method_7960());

        // Outside any claim a charge may be planted on plain stone: it goes off and breaks nothing.
        class_2338 stone = new class_2338(18, 64, 0);
        use(bob, new class_1799(ModItems.BREACHING_CHARGE), stone);
        server.tickServer(100);
        // Three charges at the wall plus this one make 4 explosions.
        assertEquals(4, level.explosions().size());
        for (int x = 16; x <= 20; x++) assertTrue(level.method_8320(new class_2338(x, 64, 0)).method_27852(class_2246.field_10340));
    }

    @Test // trusted and offline owners refuse a charge; two C4 destroy a cupboard and its claim
    void c4DestroysACupboardUnlessItsOwnerIsTrustedOrOffline() {
        MinecraftServer server = TestHost.server();
        class_3218 level = server.method_30002();
        class_3222 alice = placeCupboard(server, "C4Alice");
        class_3222 bob = join(server, "C4Bob");
        class_1799 c4 = new class_1799(ModItems.C4, 2);
        // The cupboard has no full face to stick to: C4 goes on the floor beside it (full damage one block out).
        class_2338 east = ClaimsTest.CUP.method_10078().method_10074(), west = ClaimsTest.CUP.method_10079(class_2350.field_11039, 2).method_10074();
        // Sneaking skips the cupboard's own menu, so the click reaches the C4.
        use(bob, c4, ClaimsTest.CUP, class_2350.field_11034, true);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.breach.no_surface"));
        EmpireData.get(server).trust(alice.method_5667(), bob.method_5667());
        use(bob, c4, east);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.raid.trusted"));
        EmpireData.get(server).untrust(alice.method_5667(), bob.method_5667());
        server.leavePlayer(alice);
        use(bob, c4, east);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.raid.offline"));
        // Every refusal so far left both C4 in the stack.
        assertEquals(2, c4.method_7947());

        alice = join(server, "C4Alice");
        use(bob, c4, east);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.c4.armed"));
        server.tickServer(170);
        // 200 of the cupboard's 250 hit points shows as 8 tenths.
        assertEquals(8, level.breakingProgress(ClaimsTest.CUP)); // 200 of 250
        // A third of 200 is about 66, more than the 50 hit points left.
        use(bob, c4, west); // two out: a third of the damage finishes it
        server.tickServer(170);
        assertTrue(level.method_8320(ClaimsTest.CUP).method_26215());
        assertNull(ClaimData.get(server).byCupboard("minecraft:overworld", ClaimsTest.CUP));
        assertTrue(TestHost.wasTold(alice, "message.empirelabs.claim.destroyed"));
    }

    @Test // the laptop refuses a busy or downed rack and an offline owner's keypad, spending nothing
    void laptopRefusesBusyDownedAndOfflineTargets() {
        MinecraftServer server = TestHost.server();
        class_3218 level = server.method_30002();
        class_3222 alice = join(server, "HkAlice");
        class_2338 pad = new class_2338(4, 65, 0), rack = new class_2338(-2, 65, 0);
        use(alice, new class_1799(ModBlocks.KEYPAD), pad.method_10074());
        use(alice, new class_1799(ModBlocks.SERVER_RACK), rack.method_10074());
        class_3222 bob = join(server, "HkBob");
        class_1799 laptop = new class_1799(ModItems.HACKING_LAPTOP);
        use(bob, laptop, rack, class_2350.field_11036, true);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.server.hack_started"));
        use(bob, laptop, rack, class_2350.field_11036, true);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.hack.busy"));
        // 20 × 30 = 600 ticks, which is 30 seconds at 20 ticks a second.
        server.tickServer(20 * 30);
        assertTrue(((ServerRackBlockEntity) level.method_8321(rack)).isOffline(level.method_75260()));
        use(bob, laptop, rack, class_2350.field_11036, true);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.server.already_down"));
        server.leavePlayer(alice);
        use(bob, laptop, pad, class_2350.field_11036, true);
        assertTrue(TestHost.wasTold(bob, "message.empirelabs.raid.offline"));
        assertFalse(((KeypadBlockEntity) level.method_8321(pad)).isBeingHacked());
        // Only the one hack that started wore the laptop; the refusals cost it nothing.
        assertEquals(1, laptop.method_7919());
        // The one started hack counts as a raid.
        assertEquals(1, raids(server, bob));
    }
}
