/*
 * Tests the supplier NPC: calling one with the burner phone, buying through his shop screen, and
 * how personality changes prices, sold-out handling and when he leaves. supplier spawns a supplier
 * of a chosen personality beside a player, and EmployeeTest's save test also uses it. Purchases go
 * through the shop's buttons or through sell, and each check compares carried cash and stock
 * before and after.
 */
package com.dalmetia.empirelabs.npc;

import static com.dalmetia.empirelabs.npc.BuyerTest.playerOnFloor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.SupplierShopScreen;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SupplierTest {
    /**
     * Returns the open client screen and fails the test if it is not a supplier shop.
     */
    static SupplierShopScreen shop() {
        return assertInstanceOf(SupplierShopScreen.class, TestHost.currentScreen());
    }

    @Test // a phone call brings a supplier; his shop opens on the client; a buy takes the exact price or is refused
    void phoneCallsASupplierWhoSells() {
        MinecraftServer server = TestHost.server();
        class_3222 player = playerOnFloor(server, "Ned");
        TestHost.hold(player, ModItems.BURNER_PHONE, 1);
        player.useItem(class_1268.field_5808);
        // The supplier button on the phone screen brings one supplier within 16 blocks. A second
        // call, for a buyer, while he is on his way is refused as busy.
        assertTrue(TestHost.pressButton("gui.empirelabs.phone.supplier"));
        assertEquals("message.empirelabs.phone.supplier_coming", TestHost.lastMessageKey(player));
        SupplierEntity supplier = player.method_51469().method_18467(SupplierEntity.class, player.method_5829().method_1014(16)).get(0);
        player.useItem(class_1268.field_5808);
        assertTrue(TestHost.pressButton("gui.empirelabs.phone.buyer"));
        assertEquals("message.empirelabs.phone.busy", TestHost.lastMessageKey(player));
        // The supplier is moved 2 blocks along x and the hand emptied, so the right-click opens
        // his shop.
        supplier.method_5808(player.method_23317() + 2, player.method_23318(), player.method_23321(), 0, 0);
        TestHost.emptyHand(player);
        player.interactEntity(supplier, class_1268.field_5808);
        int stock = supplier.stock(0);
        // The shop must show the prism salt name and the first offer's current stock, and the
        // screen text is printed if either is missing.
        assertTrue(TestHost.shownOnScreen().contains(TestHost.english("item.empirelabs.prism_salt"))
                && TestHost.shownOnScreen().contains(TestHost.english("gui.empirelabs.supplier.stock", stock)), TestHost.shownOnScreen());
        // With no cash, the first offer is refused and stock stays the same.
        assertTrue(shop().buttons().get(0).press());
        assertEquals("message.empirelabs.supplier.no_cash", TestHost.lastMessageKey(player));
        assertEquals(stock, supplier.stock(0));
        MoneyUtil.give(player.method_31548(), 100);
        // With 100 carried, exactly the price is taken, at least 8 prism salt arrive and stock
        // drops by one.
        assertTrue(shop().buttons().get(0).press());
        assertEquals(100 - supplier.price(0), TestHost.carriedCash(player));
        assertTrue(TestHost.carriedCount(player, ModItems.PRISM_SALT) >= 8);
        assertEquals(stock - 1, supplier.stock(0));
    }

    static SupplierEntity supplier(class_3222 p, SupplierEntity.Personality personality) {
        // The personality is read after a random UUID is set, so a candidate that does not match
        // is dropped without being spawned. Only a match is placed 2 blocks along x from the
        // player and added to the world.
        while (true) {
            SupplierEntity s = ModEntities.SUPPLIER.method_5883(p.method_51469(), class_3730.field_16467);
            s.method_5826(UUID.randomUUID());
            if (s.personality() != personality) continue;
            s.method_5808(p.method_23317() + 2, p.method_23318(), p.method_23321(), 0, 0);
            s.setup(6000);
            p.method_51469().method_8649(s);
            return s;
        }
    }

    @Test // personalities: prices by personality; a sold-out lot takes no cash; the paranoid one leaves after three deals and is gone soon
    void personalities() {
        MinecraftServer server = TestHost.server();
        class_3222 player = playerOnFloor(server, "Ola");
        SupplierEntity pro = supplier(player, SupplierEntity.Personality.PROFESSIONAL);
        // For offer 1 the professional charges 50, the shady supplier 43 and the friendly one 53.
        assertEquals(50, pro.price(1));
        assertEquals(43, supplier(player, SupplierEntity.Personality.SHADY).price(1));
        assertEquals(53, supplier(player, SupplierEntity.Personality.FRIENDLY).price(1));
        MoneyUtil.give(player.method_31548(), 1000);
        while (pro.stock(3) > 0) pro.sell(player, 3);
        // Offer 3 is bought until sold out. One more sale must leave cash unchanged and set a
        // sold-out line as the speech.
        long left = TestHost.carriedCash(player);
        pro.sell(player, 3);
        assertEquals(left, TestHost.carriedCash(player));
        assertTrue(pro.speech().startsWith("npc.empirelabs.supplier.sold_out."), pro.speech());
        SupplierEntity paranoid = supplier(player, SupplierEntity.Personality.PARANOID);
        // Three sales of offer 3 to the paranoid supplier. After 101 ticks he is leaving, a fourth
        // sale takes nothing, and cash is down by exactly three of his prices. After 600 more
        // ticks he is gone.
        for (int i = 0; i < 3; i++) paranoid.sell(player, 3);
        server.tickServer(101);
        assertTrue(paranoid.isLeaving());
        paranoid.sell(player, 3);
        assertEquals(left - 3 * paranoid.price(3), TestHost.carriedCash(player));
        server.tickServer(600);
        assertFalse(paranoid.method_5805());
    }
}
