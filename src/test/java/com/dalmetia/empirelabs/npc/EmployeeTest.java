/*
 * Drives the employee NPC on a test server. Each test hires through hire, then works the employee
 * through the owner's menu and screen, direct calls such as cycleRole and payWages, and server
 * ticks. Results are checked through snapshotFor and the player's profile in EmpireData. Roles
 * beyond the first need reputation, so those tests set it first. The dealer cap in EmpireConfig is
 * shared, and it is changed in place during a test. The last test writes an employee, a buyer and
 * a supplier to saved data and loads each into a new entity of the same type.
 */
package com.dalmetia.empirelabs.npc;

import static com.dalmetia.empirelabs.npc.BuyerTest.playerOnFloor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.EmployeeScreen;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.entity.EmployeeMode;
import com.dalmetia.empirelabs.entity.EmployeeRole;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.menu.EmployeeMenu;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.List;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2614;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class EmployeeTest {
    /**
     * Uses an employment contract from the main hand and returns the last EmployeeEntity found
     * within 4 blocks of the player's box. With several staff nearby this relies on the newest
     * hire being listed last, which guardFightsCashierStaysHome needs for its second hire.
     */
    static EmployeeEntity hire(class_3222 player) {
        TestHost.hold(player, ModItems.EMPLOYMENT_CONTRACT, 1);
        player.useItem(class_1268.field_5808);
        var staff = player.method_51469().method_18467(EmployeeEntity.class, player.method_5829().method_1014(4));
        return staff.get(staff.size() - 1);
    }

    @Test // the owner's screen: role, mode, pay and fire buttons; others are turned away
    void ownerScreenButtons() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = playerOnFloor(server, "Flo");
        EmployeeEntity e = hire(owner);
        class_3222 other = server.joinPlayer("Gus");
        // A player who did not hire the employee gets only the refusal message.
        other.interactEntity(e, class_1268.field_5808);
        assertEquals("message.empirelabs.employee.not_yours", TestHost.lastMessageKey(other));
        // The owner's hand is emptied first so the right-click opens the employee menu rather than
        // using a held item.
        TestHost.emptyHand(owner);
        owner.interactEntity(e, class_1268.field_5808);
        assertInstanceOf(EmployeeMenu.class, owner.field_7512);
        EmployeeScreen screen = assertInstanceOf(EmployeeScreen.class, TestHost.currentScreen());
        EmployeeMenu menu = (EmployeeMenu) screen.method_17577();
        // The role button is labelled with the current role, so pressing the one reading
        // WAREHOUSE_WORKER moves the role on to LAB_WORKER, and the menu snapshot's ordinal
        // follows it.
        assertTrue(screen.pressButton(TestHost.english(EmployeeRole.WAREHOUSE_WORKER.translationKey())));
        assertEquals(EmployeeRole.LAB_WORKER, e.role());
        assertEquals(EmployeeRole.LAB_WORKER.ordinal(), menu.snapshot().role());
        // In the same way, the mode button reading WORK switches the mode to FOLLOW.
        assertTrue(screen.pressButton(TestHost.english(EmployeeMode.WORK.translationKey())));
        assertEquals(EmployeeMode.FOLLOW.ordinal(), menu.snapshot().mode());
        MoneyUtil.give(owner.method_31548(), 500);
        // Pay moves all 500 carried cash into the wage balance, leaving the owner with 0.
        assertTrue(TestHost.pressButton("gui.empirelabs.employee.pay"));
        assertEquals(0, TestHost.carriedCash(owner));
        assertEquals(500, e.snapshotFor(owner).wageBalance());
        // Firing removes the employee and hands the unspent 500 back to the owner, and the
        // profile's employee count goes to 0.
        assertTrue(TestHost.pressButton("gui.empirelabs.employee.fire"));
        assertFalse(e.method_5805());
        assertEquals(500, TestHost.carriedCash(owner));
        assertEquals(0, EmpireData.get(server).profile(owner.method_5667()).employeeCount());
        assertEquals("message.empirelabs.employee.fired", TestHost.lastMessageKey(owner));
    }

    @Test // daily wages come out of the balance; unpaid days cost loyalty until a strike
    void wagesAndStrike() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = playerOnFloor(server, "Hal");
        class_3218 world = owner.method_51469();
        EmployeeEntity e = hire(owner);
        // Only 20 is paid in, and after the first day the balance is 0, so later days find nothing
        // to draw.
        MoneyUtil.give(owner.method_31548(), 20);
        e.payWages(owner);
        // Setting the clock to 24000, one full day, and ticking 20 lets the daily wage check run.
        world.setTime(24000L);
        server.tickServer(20);
        assertEquals(0, e.snapshotFor(owner).wageBalance());
        assertEquals(78, e.snapshotFor(owner).loyalty());
        // The jump to day four covers three more days. Loyalty falls by 60 between the two checks,
        // from 78 to 18, and the owner is told the wages went unpaid.
        world.setTime(4 * 24000L);
        server.tickServer(20);
        assertEquals(18, e.snapshotFor(owner).loyalty());
        assertEquals("message.empirelabs.employee.unpaid", TestHost.lastMessageKey(owner));
        // The strike status is checked only after a further 20 ticks at that low loyalty.
        server.tickServer(20);
        assertEquals("status.empirelabs.on_strike", e.snapshotFor(owner).statusKey());
    }

    @Test // the clipboard links an employee, source and target; a courier hauls between them
    void courierHaulsBetweenClipboardContainers() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = playerOnFloor(server, "Ida");
        class_3218 world = owner.method_51469();
        EmployeeEntity e = hire(owner);
        // Two crates 12 blocks apart on x, at 6 and -6, become the source and the target.
        class_2338 src = TestHost.placeOnTop(owner, ModBlocks.WOODEN_CRATE, new class_2338(6, 63, 0)), dst = TestHost.placeOnTop(owner, ModBlocks.WOODEN_CRATE, new class_2338(-6, 63, 0));
        class_1799 clipboard = new class_1799(ModItems.MANAGER_CLIPBOARD);
        TestHost.hold(owner, clipboard);
        // With the clipboard held, right-clicking the employee links it. The next plain use of a
        // block sets the source, and a sneaking use sets the target.
        owner.interactEntity(e, class_1268.field_5808);
        assertEquals("message.empirelabs.clipboard.linked", TestHost.lastMessageKey(owner));
        TestHost.useBlock(owner, src, class_2350.field_11036);
        assertEquals("message.empirelabs.clipboard.source", TestHost.lastMessageKey(owner));
        owner.method_5660(true);
        TestHost.useBlock(owner, dst, class_2350.field_11036);
        assertEquals("message.empirelabs.clipboard.target", TestHost.lastMessageKey(owner));
        // All 10 prism salt put in the source's first slot must be in the target's first slot
        // after 600 ticks, with the source empty. The status key is printed if the haul falls
        // short.
        class_2614.method_11250(world, src).method_5447(0, new class_1799(ModItems.PRISM_SALT, 10));
        server.tickServer(600);
        class_1263 target = class_2614.method_11250(world, dst);
        assertEquals(10, target.method_5438(0).method_7947(), e.snapshotFor(owner).statusKey());
        assertTrue(class_2614.method_11250(world, src).method_5442());
    }

    @Test // role cycling respects rank and the dealer cap; a dealer sells its stock and the owner collects
    void dealerSellsAndOwnerCollects() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = playerOnFloor(server, "Jo");
        EmployeeEntity e = hire(owner);
        // Reputation 150 makes the higher roles reachable. The dealer cap is 0 for the first three
        // cycles, which end on CASHIER, and 8 for the next four, which end on DEALER.
        EmpireData.get(server).setReputation(server, owner.method_5667(), 150);
        EmpireConfig.get().maxDealersPerPlayer = 0;
        for (int i = 0; i < 3; i++) e.cycleRole(owner);
        assertEquals(EmployeeRole.CASHIER, e.role());
        EmpireConfig.get().maxDealersPerPlayer = 8;
        for (int i = 0; i < 4; i++) e.cycleRole(owner);
        assertEquals(EmployeeRole.DEALER, e.role());
        // Six crystals at purity 70 are held while the menu opens, and the menu call on slot 36
        // must put all six into the employee's first slot.
        TestHost.hold(owner, TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 6, 70));
        owner.interactEntity(e, class_1268.field_5808);
        owner.field_7512.method_7601(owner, 36);
        assertEquals(6, e.inventory().method_5438(0).method_7947());
        // Within 220 ticks the dealer must make exactly one sale, and its earnings must be
        // positive but below the revenue.
        server.tickServer(220);
        assertTrue(e.snapshotFor(owner).sales() == 1, e.snapshotFor(owner).statusKey());
        long earned = e.snapshotFor(owner).earnings();
        assertTrue(earned > 0 && earned < e.snapshotFor(owner).revenue());
        // Collect pays the earnings out as cash, while the full revenue is credited to the owner's
        // lifetime revenue.
        assertTrue(TestHost.pressButton("gui.empirelabs.employee.collect"));
        assertEquals(earned, TestHost.carriedCash(owner));
        assertEquals(e.snapshotFor(owner).revenue(), EmpireData.get(server).profile(owner.method_5667()).lifetimeRevenue());
    }

    @Test // a guard fights a monster near home; a cashier goes back to the home set on its screen
    void guardFightsCashierStaysHome() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = playerOnFloor(server, "Kai");
        class_3218 world = owner.method_51469();
        EmployeeEntity guard = hire(owner);
        // Reputation 1000 lets cycling reach SECURITY_GUARD.
        EmpireData.get(server).setReputation(server, owner.method_5667(), 1000);
        while (guard.role() != EmployeeRole.SECURITY_GUARD) guard.cycleRole(owner);
        // A zombie spawned 5 blocks along x from the guard must be dead after 200 ticks.
        class_1642 zombie = class_1299.field_6051.method_5883(world, class_3730.field_16467);
        zombie.method_5808(guard.method_23317() + 5, guard.method_23318(), guard.method_23321(), 0, 0);
        world.method_8649(zombie);
        server.tickServer(200);
        assertFalse(zombie.method_5805());
        // This second hire returns the new employee, which is cycled to CASHIER and its menu
        // opened with an empty hand.
        EmployeeEntity cashier = hire(owner);
        while (cashier.role() != EmployeeRole.CASHIER) cashier.cycleRole(owner);
        TestHost.emptyHand(owner);
        owner.interactEntity(cashier, class_1268.field_5808);
        // Home is taken while the cashier stands at x 6.5. The cashier is then moved to x -5.5, 12
        // blocks away.
        cashier.method_5808(6.5, cashier.method_23318(), 0.5, 0, 0);
        class_2338 home = cashier.method_24515();
        assertTrue(TestHost.pressButton("gui.empirelabs.employee.home"));
        cashier.method_5808(-5.5, cashier.method_23318(), 0.5, 0, 0);
        // nearest starts at 100 and keeps the smallest method_10262 value between home and the
        // cashier's block over 200 ticks. It must end below 16, and the status must read at
        // register.
        double nearest = 100;
        for (int i = 0; i < 200; i++) {
            server.tickServer();
            nearest = Math.min(nearest, home.method_10262(cashier.method_24515()));
        }
        assertTrue(nearest < 16, "came no nearer than " + nearest);
        assertEquals("status.empirelabs.at_register", cashier.snapshotFor(owner).statusKey());
    }

    @Test // hired staff, buyers and suppliers keep their state through a save
    void npcsKeepTheirStateThroughASave() {
        MinecraftServer server = TestHost.server();
        class_3222 owner = playerOnFloor(server, "Lea");
        EmployeeEntity e = hire(owner);
        e.cycleRole(owner);
        // Slot 2, the source position, the role change, the buyer's type and budget, and the
        // supplier's stock after a sale give each entity state to carry through the save.
        e.inventory().method_5447(2, new class_1799(ModItems.PRISM_SALT, 5));
        e.setSource(new class_2338(1, 2, 3));
        BuyerEntity b = BuyerTest.buyer(owner, "shady", 321);
        SupplierEntity s = SupplierTest.supplier(owner, SupplierEntity.Personality.SHADY);
        s.sell(owner, 0);
        // Each entity is written to a fresh output, and a new entity of the same type is created
        // and loaded from that data. For the employee, ownership, the whole snapshot and slot 2
        // must match.
        for (net.minecraft.class_1297 before : List.of(e, b, s)) {
            class_11372 out = class_11372.create();
            before.saveTo(out);
            net.minecraft.class_1297 after = before.method_5864().method_5883(owner.method_51469(), class_3730.field_16467);
            after.loadFrom(class_11368.of(out.nbt()));
            if (after instanceof EmployeeEntity a) {
                assertTrue(a.isOwnedBy(owner));
                assertEquals(e.snapshotFor(owner), a.snapshotFor(owner));
                assertEquals(5, a.inventory().method_5438(2).method_7947());
            } else if (after instanceof BuyerEntity a) {
                assertEquals(321, a.budget());
                assertEquals(EmpireLabs.id("shady"), a.buyerType().orElseThrow().id());
            } else {
                SupplierEntity a = (SupplierEntity) after;
                assertEquals(s.baseNameOrDefault(), a.baseNameOrDefault());
                assertEquals(SupplierEntity.Personality.SHADY, a.personality());
                // Stock is compared for every offer in OFFERS, including offer 0 sold before the
                // save.
                for (int i = 0; i < SupplierEntity.OFFERS.size(); i++) assertEquals(s.stock(i), a.stock(i));
            }
        }
    }
}
