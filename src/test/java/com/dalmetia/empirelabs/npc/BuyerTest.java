/*
 * Tests the NPC trade paths. Buyers come from the spawner or are created directly; using held
 * goods on one gives a sale or a refusal. Villagers buy once a day, and employment contracts hire
 * employees. Each test joins a player on a stone floor, then reads results from the last chat
 * message key, the cash carried and the player's EmpireData profile. Two tests change EmpireConfig
 * values and set them back afterwards.
 */
package com.dalmetia.empirelabs.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class BuyerTest {
    /** Joins name on a stone floor at y=63 around 0,0 (26 blocks each way), where the npc tests play. */
    static class_3222 playerOnFloor(MinecraftServer server, String name) {
        return TestHost.joinOnStoneFloor(server, name, 63, 26);
    }

    /**
     * Spawns a buyer of the type with the given id, one block along x from the player, with the
     * given budget; an unknown id throws from orElseThrow.
     */
    static BuyerEntity buyer(class_3222 p, String type, long budget) {
        BuyerEntity b = ModEntities.BUYER.method_5883(p.method_51469(), class_3730.field_16467);
        b.method_5808(p.method_23317() + 1, p.method_23318(), p.method_23321(), 0, 0);
        b.setup(EmpireApi.buyerTypes().stream().filter(t -> t.id().equals(EmpireLabs.id(type))).findFirst().orElseThrow(), budget, 6000);
        p.method_51469().method_8649(b);
        return b;
    }

    @Test // on its timer the spawner brings buyers near the player, two at most; a buyer leaves when its time is up
    void spawnerBringsBuyersUpToTheCap() {
        MinecraftServer server = TestHost.server();
        class_3222 player = playerOnFloor(server, "Ann");
        EmpireConfig.get().buyerSpawnRateMultiplier = 3; // every pass passes the chance roll
        try {
            server.tickServer(1200);
            List<BuyerEntity> buyers = player.method_51469().method_18467(BuyerEntity.class, player.method_5829().method_1014(64));
            // After 1200 ticks the spawner has brought exactly one buyer within 64 blocks, and its
            // despawn timer has started below 6000.
            assertEquals(1, buyers.size());
            BuyerEntity b = buyers.get(0);
            assertTrue(b.method_18014() > 0 && b.method_18014() < 6000, "despawn " + b.method_18014());
            assertTrue(b.buyerType().isPresent());
            // Adding a second buyer by hand reaches the cap of two, so the next 1200 ticks spawn
            // no more.
            buyer(player, "ordinary", 100);
            server.tickServer(1200);
            assertEquals(2, player.method_51469().method_18467(BuyerEntity.class, player.method_5829().method_1014(64)).size());
            // Ticking for the first buyer's remaining time makes it leave.
            server.tickServer(b.method_18014());
            assertFalse(b.method_5805());
        } finally {
            // Restored in finally, so a failed assertion does not leave the raised rate in place
            // for later tests.
            EmpireConfig.get().buyerSpawnRateMultiplier = 1;
        }
        server.stop(); // the random events that ran meanwhile may have left market conditions
    }

    @Test // selling to a buyer pays cash, records the sale and reputation
    void saleToABuyerPaysAndRecords() {
        MinecraftServer server = TestHost.server();
        class_3222 player = playerOnFloor(server, "Bo");
        BuyerEntity b = buyer(player, "ordinary", 200);
        // Three crystals at purity 70 are goods the ordinary buyer accepts.
        TestHost.hold(player, TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 3, 70));
        player.interactEntity(b, class_1268.field_5808);
        assertEquals("message.empirelabs.buyer.sold", TestHost.lastMessageKey(player), player.receivedMessages().toString());
        long paid = TestHost.carriedCash(player);
        assertTrue(paid > 0);
        // The payment comes out of the buyer's 200 budget.
        assertTrue(b.budget() == 200 - paid);
        var profile = EmpireData.get(server).profile(player.method_5667());
        // Lifetime revenue starts at 0, so it equals this one payment.
        assertEquals(paid, profile.lifetimeRevenue());
        assertTrue(profile.reputation() > 0);
    }

    @Test // refusals come in order (reputation, category, purity, budget) and take nothing
    void refusalsInOrderKeepTheGoods() {
        MinecraftServer server = TestHost.server();
        class_3222 player = playerOnFloor(server, "Cy");
        class_1799 salt = new class_1799(ModItems.PRISM_SALT, 4);
        TestHost.hold(player, salt);
        // At reputation 0 the shady buyer refuses before looking at the goods.
        player.interactEntity(buyer(player, "shady", 600), class_1268.field_5808);
        assertEquals("message.empirelabs.buyer.dont_know_you", TestHost.lastMessageKey(player));
        // The ordinary buyer passes the reputation check but does not take salt.
        player.interactEntity(buyer(player, "ordinary", 200), class_1268.field_5808);
        assertEquals("message.empirelabs.buyer.not_interested", TestHost.lastMessageKey(player));
        // Reputation 50 passes the shady buyer's check, so the purity 10 crystals fail on quality
        // next.
        EmpireData.get(server).setReputation(server, player.method_5667(), 50);
        class_1799 poor = TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 2, 10);
        TestHost.hold(player, poor);
        player.interactEntity(buyer(player, "shady", 600), class_1268.field_5808);
        assertEquals("message.empirelabs.buyer.low_quality", TestHost.lastMessageKey(player));
        TestHost.hold(player, TestHost.stackWithPurity(ModItems.CRYSTAL_PRISM, 1, 90));
        // A purity 90 prism costs more than a budget of 20.
        player.interactEntity(buyer(player, "ordinary", 20), class_1268.field_5808);
        assertEquals("message.empirelabs.buyer.cant_afford", TestHost.lastMessageKey(player));
        TestHost.emptyHand(player);
        player.interactEntity(buyer(player, "ordinary", 200), class_1268.field_5808);
        // With an empty hand the buyer only asks what the player has.
        assertEquals("message.empirelabs.buyer.what_you_got", TestHost.lastMessageKey(player));
        // Both held stacks keep their counts, and no refusal paid any cash.
        assertEquals(4, salt.method_7947());
        assertEquals(2, poor.method_7947());
        assertEquals(0, TestHost.carriedCash(player));
    }

    @Test // shift-right-click sells goods to a villager once a day
    void villagerBuysOncePerDay() {
        MinecraftServer server = TestHost.server();
        class_3222 player = playerOnFloor(server, "Di");
        class_1646 villager = net.minecraft.class_1299.field_6077.method_5883(player.method_51469(), class_3730.field_16467);
        villager.method_5808(1.5, player.method_23318(), 0.5, 0, 0);
        player.method_51469().method_8649(villager);
        // Sneaking makes the interaction a sale to the villager.
        player.method_5660(true);
        class_1799 goods = TestHost.stackWithPurity(ModItems.LEAF_BLEND, 8, 60);
        TestHost.hold(player, goods);
        // Tries one day at a time, up to 30 days, setting time to each day's start; the villager
        // may decline, and the loop stops at the first sale.
        for (int day = 0; day < 30 && TestHost.carriedCash(player) == 0; day++) {
            player.method_51469().setTime(day * 24000L);
            player.interactEntity(villager, class_1268.field_5808);
            String key = TestHost.lastMessageKey(player);
            assertTrue(key.equals("message.empirelabs.villager.declined") || key.equals("message.empirelabs.buyer.sold"), key);
        }
        assertTrue(TestHost.carriedCash(player) > 0);
        // The sale took between one and three of the eight units.
        assertTrue(goods.method_7947() < 8 && goods.method_7947() >= 5);
        player.interactEntity(villager, class_1268.field_5808);
        // A second try on the same day is refused with already, and only one sale is recorded.
        assertEquals("message.empirelabs.villager.already", TestHost.lastMessageKey(player));
        assertEquals(1, EmpireData.get(server).profile(player.method_5667()).sales());
    }

    @Test // an employment contract on a villager, or used in the air, hires an employee, up to the limit
    void contractHiresEmployees() {
        MinecraftServer server = TestHost.server();
        class_3222 player = playerOnFloor(server, "Ed");
        class_3218 world = player.method_51469();
        class_1646 villager = net.minecraft.class_1299.field_6077.method_5883(world, class_3730.field_16467);
        villager.method_5808(1.5, player.method_23318(), 0.5, 0, 0);
        villager.method_5665(net.minecraft.class_2561.method_43470("Vic"));
        world.method_8649(villager);
        class_1799 contracts = new class_1799(ModItems.EMPLOYMENT_CONTRACT, 3);
        TestHost.hold(player, contracts);
        // Using the contract on the villager removes it and hires an employee that keeps the name
        // Vic.
        player.interactEntity(villager, class_1268.field_5808);
        assertFalse(villager.method_5805());
        // Using the contract in the air hires a second employee.
        player.useItem(class_1268.field_5808);
        // Lowering the limit to 2 makes the third use fail; the limit is set back to 32 straight
        // after.
        EmpireConfig.get().maxWorkersPerPlayer = 2;
        player.useItem(class_1268.field_5808);
        EmpireConfig.get().maxWorkersPerPlayer = 32;
        assertEquals("message.empirelabs.employee.limit", TestHost.lastMessageKey(player));
        // Two hires took one contract each, leaving one of three.
        assertEquals(1, contracts.method_7947());
        List<EmployeeEntity> staff = world.method_18467(EmployeeEntity.class, player.method_5829().method_1014(8));
        assertEquals(2, staff.size());
        // Both employees belong to the player, and the profile counts two.
        assertTrue(staff.stream().allMatch(e -> e.isOwnedBy(player)));
        assertTrue(staff.stream().anyMatch(e -> e.method_5477().getString().equals("Vic")));
        assertEquals(2, EmpireData.get(server).profile(player.method_5667()).employeeCount());
    }
}
