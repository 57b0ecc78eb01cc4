/*
 * Tests events fired by the operator command empire event and by the periodic event timer.
 * MarketConditions holds a multiplier per category, which should read 1.0 unless a market event is
 * active. Both tests therefore stop the server at the end, which clears any active event. changed
 * finds the category an event touched, and unitValue appraises one unit of that category's first
 * sellable so prices can be compared before and after.
 */
package com.dalmetia.empirelabs.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.api.ProductCategory;
import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.progression.EmpireData;

import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class EventTest {
    /**
     * Returns the first category whose multiplier is not 1.0, and throws when every category is at
     * 1.0.
     */
    static ProductCategory changed() {
        return EmpireApi.categories().stream().filter(c -> MarketConditions.multiplier(c.id()) != 1.0).findFirst().orElseThrow();
    }

    static long unitValue(ProductCategory c) {
        // Appraises a stack of one, so the unit value reflects the category's current multiplier.
        SellableEntry e = EmpireApi.sellables().stream().filter(s -> s.categoryId().equals(c.id())).findFirst().orElseThrow();
        return SalesService.appraise(new class_1799(e.item(), 1)).orElseThrow().unitValue();
    }

    @Test // /empire event: a demand spike raises a category's prices for a day; a server stop clears it
    void demandSpikeRaisesPricesUntilItLapses() {
        MinecraftServer server = TestHost.server();
        class_3222 op = TestHost.joinAsOperator(server, "Lu");
        server.tickServer();
        server.runCommand(op, "empire event Lu demand_spike");
        assertEquals("event.empirelabs.demand_spike", TestHost.lastMessageKey(op));
        ProductCategory c = changed();
        // A demand spike sets its category's multiplier to 1.25.
        assertEquals(1.25, MarketConditions.multiplier(c.id()));
        long raised = unitValue(c);
        server.runCommand(op, "empire event Lu competitor_cut");
        assertEquals("event.empirelabs.competitor", TestHost.lastMessageKey(op));
        // 24001 ticks is just over one 24000-tick day, enough for both events to lapse. Every
        // multiplier must be back at 1.0, and the same unit must sell for less than during the
        // spike.
        server.tickServer(24001);
        assertTrue(EmpireApi.categories().stream().allMatch(k -> MarketConditions.multiplier(k.id()) == 1.0));
        assertTrue(unitValue(c) < raised);
        // A spike still active at shutdown must be cleared by the stop, and an unknown event name
        // makes the command return 0.
        server.runCommand(op, "empire event Lu demand_spike");
        server.stop();
        assertTrue(EmpireApi.categories().stream().allMatch(k -> MarketConditions.multiplier(k.id()) == 1.0));
        assertEquals(0, server.runCommand(op, "empire event Lu nosuch"));
    }

    @Test // buyer, contract and staff events; the timer rolls events for online players
    void otherEventsAndTimer() {
        MinecraftServer server = TestHost.server();
        class_3222 op = TestHost.joinAsOperator(server, "Mo");
        EmployeeEntity e = EmployeeTest.hire(op);
        server.runCommand(op, "empire event Mo premium_buyer");
        assertEquals("event.empirelabs.premium_buyer", TestHost.lastMessageKey(op));
        BuyerEntity b = op.method_51469().method_18467(BuyerEntity.class, op.method_5829().method_1014(16)).get(0);
        // The premium buyer spawned within 16 blocks must have a budget of at least 40 and a
        // method_18014 of 2400.
        assertTrue(b.budget() >= 40 && b.method_18014() == 2400, "budget " + b.budget());
        server.runCommand(op, "empire event Mo big_contract");
        assertEquals("event.empirelabs.big_contract", TestHost.lastMessageKey(op));
        assertTrue(EmpireData.get(server).profile(op.method_5667()).contracts().stream().anyMatch(k -> k.big()));
        server.runCommand(op, "empire event Mo staff_breakthrough");
        // A breakthrough raises the new hire to level 2, and a grumble sets its loyalty to 60.
        assertEquals(2, e.snapshotFor(op).level());
        server.runCommand(op, "empire event Mo staff_grumble");
        assertEquals(60, e.snapshotFor(op).loyalty());
        // Messages already received are counted so that only new ones are searched.
        int heard = op.receivedMessages().size();
        // The chance multiplier is raised to 7 for this roll and reset to 1 in finally even if
        // ticking throws.
        EmpireConfig.get().randomEventChanceMultiplier = 7;
        try {
            // Ticks to the next multiple of 6000, for example 5500 ticks from tick 6500 to reach
            // 12000.
            server.tickServer(6000 - server.method_3780() % 6000);
        } finally {
            EmpireConfig.get().randomEventChanceMultiplier = 1;
        }
        assertTrue(op.receivedMessages().stream().skip(heard).anyMatch(m -> m.text().translationKey().startsWith("event.empirelabs.")));
        server.stop(); // market conditions are global: leave none behind
    }
}
