/*
 * Tests the burner phone menu. dial puts one phone in hand, uses it and checks that the phone
 * screen opened; pressButton then picks an entry by its key and label. The main test covers
 * ordering supplies with and without cash, calling a buyer, the supplier cooldown carrying over a
 * restart, and opening the contracts and ledger screens. Results are read from the last message
 * key and from the entity counts that near finds within 16 blocks.
 */
package com.dalmetia.empirelabs.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.ContractBoardScreen;
import com.dalmetia.empirelabs.client.screen.EmpireScreen;
import com.dalmetia.empirelabs.client.screen.PhoneScreen;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class PhoneTest {
    private static void dial(class_3222 player) {
        TestHost.hold(player, ModItems.BURNER_PHONE, 1);
        player.useItem(class_1268.field_5808);
        assertInstanceOf(PhoneScreen.class, TestHost.currentScreen());
    }

    private static int near(class_3222 player, Class<? extends class_1297> type) {
        // Counts every entity of the type inside the player's block box grown 16 in each
        // direction; the predicate accepts all.
        return player.method_51469().method_8390(type, new class_238(player.method_24515()).method_1014(16), e -> true).size();
    }

    // the phone orders supplies for $300 of carried cash (refused without it), calls a buyer,
    // refuses a supplier call while the shared cooldown runs (also after a restart), calls one after it, opens contracts and the ledger.
    @Test
    void phoneCallsOrdersAndOpensBoards() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 24);
        dial(alice);
        String supplies = "gui.empirelabs.phone.supplies";
        // The press goes through even with no cash; the outcome shows only as the no_money message
        // and the absence of salt.
        assertTrue(TestHost.pressButton(supplies, MoneyUtil.format(300L)));
        assertTrue(TestHost.allMessageKeys(alice).endsWith("message.empirelabs.phone.no_money\n"), TestHost.allMessageKeys(alice));
        assertEquals(0, TestHost.carriedCount(alice, ModItems.PRISM_SALT));
        // Five 100 notes in slot 9 make 500. The $300 order leaves 200 and gives 12 salt and 16
        // baggies.
        alice.method_31548().method_5447(9, new class_1799(ModItems.CASH_100, 5));
        assertTrue(TestHost.pressButton(supplies, MoneyUtil.format(300L)));
        assertEquals(200, TestHost.carriedCash(alice));
        assertEquals(12, TestHost.carriedCount(alice, ModItems.PRISM_SALT));
        assertEquals(16, TestHost.carriedCount(alice, ModItems.EMPTY_BAGGIE));

        assertTrue(TestHost.pressButton("gui.empirelabs.phone.buyer"));
        assertTrue(TestHost.allMessageKeys(alice).endsWith("message.empirelabs.phone.buyer_coming\n"), TestHost.allMessageKeys(alice));
        // A successful buyer call spawns exactly one buyer within 16 blocks.
        assertEquals(1, near(alice, BuyerEntity.class));
        server.stop(); // the cooldown is kept in the saved data
        // The new server opens the same run directory, so saved data from the first run is loaded
        // again.
        server = new MinecraftServer(server.runDirectory());
        alice = TestHost.join(server, "Alice");
        dial(alice);
        // The supplier is refused as busy because the buyer call started the shared cooldown,
        // which survived the restart.
        assertTrue(TestHost.pressButton("gui.empirelabs.phone.supplier"));
        assertTrue(TestHost.allMessageKeys(alice).endsWith("message.empirelabs.phone.busy\n"), TestHost.allMessageKeys(alice));
        assertEquals(0, near(alice, SupplierEntity.class));
        // 6000 ticks are enough for the cooldown to run out, so the next supplier call goes
        // through.
        server.tickServer(6000);
        assertTrue(TestHost.pressButton("gui.empirelabs.phone.supplier"));
        assertTrue(TestHost.allMessageKeys(alice).endsWith("message.empirelabs.phone.supplier_coming\n"), TestHost.allMessageKeys(alice));
        assertEquals(1, near(alice, SupplierEntity.class));

        // The phone is dialled again before each board, so every press starts from the phone
        // screen.
        dial(alice);
        assertTrue(TestHost.pressButton("gui.empirelabs.phone.contracts"));
        assertInstanceOf(ContractBoardScreen.class, TestHost.currentScreen());
        dial(alice);
        assertTrue(TestHost.pressButton("gui.empirelabs.phone.ledger"));
        assertInstanceOf(EmpireScreen.class, TestHost.currentScreen());
        server.stop(); // ends the market events its ticks may have rolled
    }
}
