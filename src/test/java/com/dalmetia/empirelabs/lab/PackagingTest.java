/*
 * Tests packaging stations and the auto packager on the test server by loading goods and packaging
 * material, ticking, and reading the slots and item components. The first test places five
 * stations side by side and ticks them together: one case is accepted and four are refused. The
 * second test sets up an auto packager between two crates, then calls the hopper transfer helper
 * to check which slot its side accepts.
 */
package com.dalmetia.empirelabs.lab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.machine.LabMachineBlockEntity;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2614;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PackagingTest {
    // product + material become a packaged item with contents and purity, without fuel;
    // unpriced, raw, packaged and too-poor goods are refused.
    @Test
    void stationPacksPricedProductsAndRefusesTheRest() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3218 level = alice.method_51469();
        // A bag that already holds contents is the packaged good that must be refused.
        class_1799 bag = new class_1799(ModItems.BASIC_BAG, 4);
        bag.method_57379(ModComponents.PACKAGED_CONTENTS, new PackagedContents(ModItems.AZURE_CRYSTAL, 4));
        // Row 0 is the only accepted case, priced goods at purity 80 with a baggie. Rows 1 to 4
        // are, in turn, unpriced, raw, already packaged, and too poor at purity 30.
        class_1799[][] runs = {
                {TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 4, 80), new class_1799(ModItems.EMPTY_BAGGIE)},
                {new class_1799(ModItems.CRUDE_MIXTURE, 4), new class_1799(ModItems.EMPTY_BAGGIE)},
                {new class_1799(ModItems.PRISM_SALT, 4), new class_1799(ModItems.EMPTY_BAGGIE)},
                {bag, new class_1799(ModItems.EMPTY_BAGGIE)},
                {TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 8, 30), new class_1799(ModItems.SEALING_FILM)},
        };
        LabMachineBlockEntity[] stations = new LabMachineBlockEntity[runs.length];
        for (int i = 0; i < runs.length; i++) {
            // The stations are spaced two blocks apart along z, so that each one gets its own
            // floor tile.
            class_2338 pos = Lab.place(alice, ModBlocks.PACKAGING_STATION, alice.method_24515().method_10069(2, 0, 2 * i));
            stations[i] = (LabMachineBlockEntity) level.method_8321(pos);
            // Each station's menu is opened before items go in, because shiftIn moves them into
            // whichever menu is open.
            TestHost.useBlockWithEmptyHand(alice, pos);
            Lab.shiftIn(alice, runs[i][0]);
            Lab.shiftIn(alice, runs[i][1]);
        }
        // No fuel is loaded anywhere. 79 ticks leave the first output empty, and 40 more must
        // finish the run.
        server.tickServer(79);
        assertTrue(stations[0].method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7960());
        server.tickServer(40);
        class_1799 out = stations[0].method_5438(LabMachineBlockEntity.OUTPUT_SLOT);
        assertEquals(ModItems.BASIC_BAG, out.method_7909());
        // The bag records the four azure crystals it took and keeps their purity of 80.
        assertEquals(new PackagedContents(ModItems.AZURE_CRYSTAL, 4), out.method_58694(ModComponents.PACKAGED_CONTENTS));
        assertEquals(80, out.method_58694(ModComponents.PURITY));
        assertTrue(stations[0].method_5438(0).method_7960() && stations[0].method_5438(1).method_7960());
        for (int i = 1; i < runs.length; i++) {
            assertTrue(stations[i].method_5438(LabMachineBlockEntity.OUTPUT_SLOT).method_7960(), "run " + i);
            // shiftIn hands over a copy, so runs[i][0] still has the original count; a refused
            // station must still hold all of it in slot 0.
            assertEquals(runs[i][0].method_7947(), stations[i].method_5438(0).method_7947(), "run " + i);
        }
    }

    // the automation upgrade pulls goods from a crate above and pushes packages into a crate
    // below; a hopper's side reaches only the fuel slot.
    @Test
    void autoPackagerWorksBetweenTwoCrates() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3218 level = alice.method_51469();
        // Placing crate, packager and crate in that order stacks them in one column.
        class_2338 below = Lab.place(alice, ModBlocks.WOODEN_CRATE, alice.method_24515().method_10069(3, 0, 0));
        class_2338 pos = Lab.place(alice, ModBlocks.AUTO_PACKAGER, below);
        class_2338 above = Lab.place(alice, ModBlocks.WOODEN_CRATE, pos);
        class_1263 top = (class_1263) level.method_8321(above);
        class_1263 bottom = (class_1263) level.method_8321(below);
        // Eight crystals and two baggies make two bags of four crystals each.
        top.method_5447(0, TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 8, 80));
        top.method_5447(1, new class_1799(ModItems.EMPTY_BAGGIE, 2));
        TestHost.useBlockWithEmptyHand(alice, pos);
        Lab.shiftIn(alice, new class_1799(ModItems.AUTOMATION_UPGRADE));
        server.tickServer(200);
        assertTrue(top.method_5438(0).method_7960() && top.method_5438(1).method_7960());
        class_1799 packed = bottom.method_5438(0);
        assertEquals(ModItems.BASIC_BAG, packed.method_7909());
        assertEquals(2, packed.method_7947());
        assertEquals(80, packed.method_58694(ModComponents.PURITY));

        LabMachineBlockEntity machine = (LabMachineBlockEntity) level.method_8321(pos);
        // The transfer helper is called from the north side with no source inventory: the salt
        // comes back whole with count 1, while the coal is taken in entirely and lands in the fuel
        // slot.
        assertEquals(1, class_2614.method_11260(null, machine, new class_1799(ModItems.PRISM_SALT), class_2350.field_11043).method_7947());
        assertTrue(class_2614.method_11260(null, machine, new class_1799(class_1802.field_8713), class_2350.field_11043).method_7960());
        assertEquals(class_1802.field_8713, machine.method_5438(LabMachineBlockEntity.FUEL_SLOT).method_7909());
    }
}
