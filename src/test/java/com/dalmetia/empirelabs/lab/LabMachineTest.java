/*
 * Runs lab machines end to end on the test server. The tests place machines, open the menu and
 * screen, fill slots by shift-click or hoppers, tick the server and read the slots, purity, fuel
 * and advancements. The tick counts encode expected durations: a recipe's length divided by the
 * machine's speed and by its upgrades. Config values changed in a test are restored in finally,
 * and the last test seeds the level's random so that a batch's roll is known.
 */
package com.dalmetia.empirelabs.lab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.LabMachineScreen;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.machine.LabMachineBlock;
import com.dalmetia.empirelabs.machine.LabMachineBlockEntity;
import com.dalmetia.empirelabs.machine.LabMachineMenu;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class LabMachineTest {
    // a super lab core faces its placer, opens its menu, idles until its clean room is
    // complete, then brews from inputs and fuel, grading by the inputs' purity; the shift-clicked
    // output is recorded.
    @Test
    void superLabCoreWaitsForItsCleanRoomThenBrewsAndRecordsTheOutput() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3218 level = alice.method_51469();
        // Alice's yaw is set so that the core, which faces its placer, ends up facing east toward
        // her.
        alice.method_36456(90f);
        // The core is placed two blocks east of Alice, and Lab.place lays stone under it if the
        // ground there is air.
        class_2338 pos = Lab.place(alice, ModBlocks.SUPER_LAB_CORE, alice.method_24515().method_10069(2, 0, 0));
        assertEquals(class_2350.field_11034, level.method_8320(pos).method_11654(LabMachineBlock.FACING)); // looks west
        LabMachineBlockEntity machine = (LabMachineBlockEntity) level.method_8321(pos);

        TestHost.useBlockWithEmptyHand(alice, pos);
        LabMachineMenu menu = assertInstanceOf(LabMachineMenu.class, alice.field_7512);
        // There are seven machine slots and then 36 inventory slots; shiftIn scans from the
        // machine's size onward, so the player's slots must come after the machine's.
        assertEquals(7 + 36, menu.field_7761.size());
        LabMachineScreen screen = assertInstanceOf(LabMachineScreen.class, TestHost.currentScreen());
        // Opening the core grants the professional and industrial lab advancements at once, but
        // super_lab is granted only on opening it again after a batch.
        assertTrue(Lab.has(alice, "professional_lab") && Lab.has(alice, "industrial_lab"));
        assertFalse(Lab.has(alice, "super_lab"));
        // The salt carries purity 95, which drives the grade checked below.
        Lab.shiftIn(alice, TestHost.stackWithPurity(ModItems.PRISM_SALT, 2, 95));
        Lab.shiftIn(alice, new class_1799(ModItems.CLEARWATER_SOLVENT));
        Lab.shiftIn(alice, new class_1799(class_1802.field_8713, 2));
        Lab.shiftIn(alice, new class_1799(ModItems.SPEED_UPGRADE));
        assertEquals(class_1802.field_8713, machine.method_5438(LabMachineBlockEntity.FUEL_SLOT).method_7909());
        assertEquals(ModItems.SPEED_UPGRADE, machine.method_5438(LabMachineBlockEntity.UPGRADE_SLOT_A).method_7909());

        // Without a clean room, 20 ticks leave progress at zero while the screen shows the clean
        // room warning.
        server.tickServer(20);
        assertEquals(0f, menu.progress());
        class_332 drawn = screen.renderFrame(0, 0);
        String warning = TestHost.english("gui.empirelabs.machine.clean_room");
        assertTrue(drawn.showsText(warning), drawn.drawnStrings().toString());
        // Exactly one text is drawn on the row 72 below the panel's top.
        assertEquals(1, drawn.drawnTexts().stream().filter(t -> t.y() == screen.panelY() + 72).count());

        // after a slot change the core scans every tick, so it notices the finished room on the next
        Lab.cleanRoom(level, pos);
        server.tickServer();
        // The menu's synced state must drop the clean room flag after that single tick.
        assertFalse(screen.method_17577().needsCleanRoom());
        assertFalse(screen.renderFrame(0, 0).showsText(warning));

        // 160 ticks at tier speed 4 with one speed upgrade (x1/0.85) take 34, the first just run
        server.tickServer(32);
        // After 33 ticks of work the output is still empty, and the next tick is the 34th, which
        // finishes the batch.
        assertTrue(machine.method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7960());
        server.tickServer();
        class_1799 out = machine.method_5438(LabMachineBlockEntity.OUTPUT_SLOT);
        assertEquals(ModItems.CRUDE_MIXTURE, out.method_7909());
        assertEquals(100, out.method_58694(ModComponents.PURITY)); // the salt's 95, super lab +8, capped
        // The run used up both input slots and one of the two coal.
        assertTrue(machine.method_5438(0).method_7960() && machine.method_5438(1).method_7960());
        assertEquals(1, machine.method_5438(LabMachineBlockEntity.FUEL_SLOT).method_7947());

        // The output is taken by shift-clicking it through the menu, and that take is what records
        // the best purity and grants the batch advancements.
        menu.method_7593(LabMachineBlockEntity.OUTPUT_SLOT, 0, class_1713.field_7794, alice);
        assertEquals(1, TestHost.carriedCount(alice, ModItems.CRUDE_MIXTURE));
        assertEquals(100, EmpireData.get(server).profile(alice.method_5667()).bestPurity());
        assertTrue(Lab.has(alice, "first_batch") && Lab.has(alice, "perfect_batch"));
        // Opening the core again after its first batch grants super_lab.
        TestHost.useBlockWithEmptyHand(alice, pos);
        assertTrue(Lab.has(alice, "super_lab"));
    }

    // hoppers feed a core's inputs from above and its fuel from the side; the one below takes
    // out the product and the bucket the lava leaves, but not the coal fed after it.
    @Test
    void hoppersFeedALabMachineAndEmptyIt() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3218 level = alice.method_51469();
        // The hopper goes down first and the core sits on it, so the hopper pulls from the core's
        // bottom.
        class_2338 below = Lab.place(alice, class_1802.field_8239, alice.method_24515().method_10069(2, 0, 0));
        // The clean room is centred on the core, one block above the hopper, with its tiles in the
        // layer beneath the core.
        Lab.cleanRoom(level, below.method_10084());
        class_2338 pos = Lab.place(alice, ModBlocks.SUPER_LAB_CORE, below);
        // The top hopper is placed on the core and pushes down into the core's input slots.
        class_1263 top = (class_1263) level.method_8321(Lab.place(alice, class_1802.field_8239, pos));
        // Sneaking again before placeAgainst keeps the core's menu from opening, since Lab.place
        // had turned sneaking off.
        alice.method_5660(true);
        class_1263 side = (class_1263) level.method_8321(TestHost.placeAgainst(alice, class_1802.field_8239, pos, class_2350.field_11034));
        top.method_5447(0, new class_1799(ModItems.PRISM_SALT, 2));
        top.method_5447(1, new class_1799(ModItems.CLEARWATER_SOLVENT));
        // Lava goes in before the coal. The bottom hopper takes out the bucket the lava leaves and
        // the product, but the coal that follows into the fuel slot stays.
        side.method_5447(0, new class_1799(class_1802.field_8187));
        side.method_5447(1, new class_1799(class_1802.field_8713));
        // 120 ticks leave room for the hopper transfers and the 40-tick run (160 ticks at speed
        // 4).
        server.tickServer(120);
        class_1263 out = (class_1263) level.method_8321(below);
        assertEquals(class_1802.field_8550, out.method_5438(0).method_7909());
        assertEquals(ModItems.CRUDE_MIXTURE, out.method_5438(1).method_7909());
        LabMachineBlockEntity machine = (LabMachineBlockEntity) level.method_8321(pos);
        assertEquals(class_1802.field_8713, machine.method_5438(LabMachineBlockEntity.FUEL_SLOT).method_7909());
        assertTrue(top.method_5442() && side.method_5442() && machine.method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7960());
    }

    // batch upgrades repeat the recipe, quality upgrades add purity, lava leaves its bucket,
    // and each run takes its length from the config multiplier of the moment.
    @Test
    void upgradesShapeEachRunAndTheSpeedMultiplierAppliesToTheNext() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3218 level = alice.method_51469();
        class_2338 floor = alice.method_24515().method_10069(2, 0, 0);
        Lab.cleanRoom(level, floor.method_10084());
        class_2338 pos = Lab.place(alice, ModBlocks.SUPER_LAB_CORE, floor);
        LabMachineBlockEntity machine = (LabMachineBlockEntity) level.method_8321(pos);
        TestHost.useBlockWithEmptyHand(alice, pos);
        // Twelve salt and six solvent are enough for two runs, each of which uses three sets of
        // the recipe.
        Lab.shiftIn(alice, new class_1799(ModItems.PRISM_SALT, 12));
        Lab.shiftIn(alice, new class_1799(ModItems.CLEARWATER_SOLVENT, 6));
        Lab.shiftIn(alice, new class_1799(class_1802.field_8187));
        Lab.shiftIn(alice, new class_1799(ModItems.BATCH_UPGRADE, 2));
        Lab.shiftIn(alice, new class_1799(ModItems.QUALITY_UPGRADE, 4));
        server.tickServer(40); // 160 ticks at speed 4
        class_1799 out = machine.method_5438(LabMachineBlockEntity.OUTPUT_SLOT);
        // The two batch upgrades repeat the recipe, so one run yields 3.
        assertEquals(3, out.method_7947());
        // The check allows one point either side of 56, the value in the comment below.
        int purity = out.method_58694(ModComponents.PURITY);
        assertTrue(purity >= 55 && purity <= 57, "purity " + purity); // 40 + 8 + 4 x 2 quality
        // After the run, the lava has left an empty bucket in the fuel slot.
        assertEquals(class_1802.field_8550, machine.method_5438(LabMachineBlockEntity.FUEL_SLOT).method_7909());

        // Doubling the multiplier halves the next run from 40 to 20 ticks, so 19 ticks leave 3
        // items and the 20th brings 6.
        EmpireConfig.get().machineSpeedMultiplier = 2.0;
        try {
            server.tickServer(19);
            assertEquals(3, machine.method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7947());
            server.tickServer();
        } finally {
            // The multiplier is reset even if an assertion inside fails, because the config is
            // shared by all tests.
            EmpireConfig.get().machineSpeedMultiplier = 1.0;
        }
        assertEquals(6, machine.method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7947());
        // The second run of three emptied both input slots.
        assertTrue(machine.method_5438(0).method_7960() && machine.method_5438(1).method_7960());
    }

    // recipes above the machine's tier are skipped and burn no fuel; an improvised table
    // grades with its penalty and a bad roll ruins the batch, which drops on top of a full output.
    @Test
    void tierGatesRecipesAndABadRollRuinsTheBatch() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3218 level = alice.method_51469();
        // The heating station goes two blocks west, clear of the table placed later to the east.
        class_2338 heater = Lab.place(alice, ModBlocks.HEATING_STATION, alice.method_24515().method_10069(-2, 0, 0));
        TestHost.useBlockWithEmptyHand(alice, heater);
        Lab.shiftIn(alice, new class_1799(ModItems.HEATED_MIXTURE, 2));
        Lab.shiftIn(alice, new class_1799(ModItems.CATALYST_SHARD));
        Lab.shiftIn(alice, new class_1799(class_1802.field_8713));
        server.tickServer(40); // industrial concentrate needs tier 3
        assertEquals(0f, ((LabMachineMenu) alice.field_7512).progress());
        // The single coal is still there, since a recipe the tier skips burns no fuel.
        assertEquals(1, ((LabMachineBlockEntity) level.method_8321(heater)).method_5438(LabMachineBlockEntity.FUEL_SLOT).method_7947());

        class_2338 pos = Lab.place(alice, ModBlocks.CHEMISTRY_TABLE, alice.method_24515().method_10069(2, 0, 0));
        // The chemistry table reads as improvised in the test's own comment, and its penalty shows
        // as the minus 6 below.
        LabMachineBlockEntity table = (LabMachineBlockEntity) level.method_8321(pos);
        TestHost.useBlockWithEmptyHand(alice, pos);
        Lab.shiftIn(alice, new class_1799(ModItems.PRISM_SALT, 4));
        Lab.shiftIn(alice, new class_1799(ModItems.CLEARWATER_SOLVENT, 2));
        Lab.shiftIn(alice, new class_1799(class_1802.field_8713, 2)); // energy 10: a coal a run
        // Each loop runs one 160-tick batch: 159 ticks through the server, then the last one with
        // a fixed roll.
        for (long seed : new long[]{1L, 4171L}) {
            server.tickServer(159);
            // the last of the 160 ticks with a known roll: seed 1 passes and rolls +10, 4171 fails
            level.method_8409().method_43052(seed);
            // serverTick is called directly, so the reseeded random is the very next one this
            // machine draws from.
            LabMachineBlockEntity.serverTick(level, pos, level.method_8320(pos), table);
        }
        class_1799 out = table.method_5438(LabMachineBlockEntity.OUTPUT_SLOT);
        // Only the passing seed's batch reaches the output, as a single item.
        assertEquals(1, out.method_7947());
        assertEquals(44, out.method_58694(ModComponents.PURITY)); // 40 - 6 + 10
        assertTrue(table.method_5438(0).method_7960());
        // The ruined batch from the failing seed drops as an item entity in the block above the
        // table, because the output slot already holds the good batch.
        assertEquals(ModItems.RUINED_BATCH, level.method_18467(class_1542.class, new class_238(pos.method_10084()))
                .get(0).method_6983().method_7909());
    }
}
