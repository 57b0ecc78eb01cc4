/*
 * Tests that locked storage stays private. The wall safe opens a 27-slot chest menu only for its
 * owner or for players the owner trusts. A lab machine with an automation upgrade moves no items
 * into or out of safes. The automation test builds its layout directly with block placements,
 * ticks the server, then checks slot counts.
 */
package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.machine.LabMachineBlockEntity;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SafeTest {
    // the wall safe opens a 27-slot chest for its owner and trusted players only.
    @Test
    void onlyOwnerAndTrustedOpenTheSafe() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3222 bob = server.joinPlayer("Bob");
        class_2338 pos = TestHost.placeOnStone(alice, ModBlocks.WALL_SAFE, alice.method_24515().method_10069(2, 0, 0));

        TestHost.useBlock(alice, pos);
        // The open menu's container size of 27 is that of a single chest.
        assertEquals(27, assertInstanceOf(class_1707.class, alice.field_7512).method_7629().method_5439());
        TestHost.useBlock(bob, pos);
        assertFalse(bob.field_7512 instanceof class_1707);
        // The locked message names the owner, and an untrusted player cannot break the safe
        // either.
        assertTrue(TestHost.allMessages(bob).contains("message.empirelabs.locked', args=[Alice]"), TestHost.allMessages(bob));
        assertFalse(bob.breakBlock(pos));

        // After trust add, Bob opens the same chest, and the owner can still break the safe.
        server.runCommand(alice, "trust add Bob");
        TestHost.useBlock(bob, pos);
        assertInstanceOf(class_1707.class, bob.field_7512);
        assertTrue(alice.breakBlock(pos));
    }

    // a lab machine's automation pushes into a crate below but neither into nor out of a safe.
    @Test
    void automationCannotReachTheSafe() {
        MinecraftServer server = TestHost.server();
        class_3218 world = TestHost.join(server, "Alice").method_51469();
        class_2338 machine = new class_2338(4, -60, 4);
        // Safes both below and above the machine cover both directions: pushing output down and
        // pulling input from above.
        world.method_8652(machine.method_10074(), ModBlocks.SAFE.method_9564(), 3);
        world.method_8652(machine.method_10084(), ModBlocks.SAFE.method_9564(), 3);
        // Uses the first registered machine kind.
        world.method_8652(machine, ModBlocks.machines().get(0).method_9564(), 3);
        LabMachineBlockEntity lab = (LabMachineBlockEntity) world.method_8321(machine);
        // The automation upgrade, plus five notes in the output slot, gives the machine something
        // to push.
        lab.method_5447(LabMachineBlockEntity.UPGRADE_SLOT_A, new class_1799(ModItems.AUTOMATION_UPGRADE));
        lab.method_5447(LabMachineBlockEntity.OUTPUT_SLOT, new class_1799(ModItems.CASH_1, 5));
        ((class_1263) world.method_8321(machine.method_10084())).method_5447(0, new class_1799(ModItems.CASH_5, 3));
        server.tickServer(40);
        // After 40 ticks both counts are unchanged: 5 stay in the output and 3 stay in the safe
        // above.
        assertEquals(5, lab.method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7947());
        assertEquals(3, ((class_1263) world.method_8321(machine.method_10084())).method_5438(0).method_7947());

        // Swapping the lower safe for a wooden crate lets the same automation empty the output
        // within 40 ticks.
        world.method_8652(machine.method_10074(), ModBlocks.WOODEN_CRATE.method_9564(), 3);
        server.tickServer(40);
        assertTrue(lab.method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7960());
    }
}
