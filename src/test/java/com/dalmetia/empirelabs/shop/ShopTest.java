/*
 * Tests the shop counter. The first test places it, stocks it through its menu, opens it, waits
 * for a street buyer to be served, collects the drawer cash, keeps a stranger out and breaks the
 * counter. sale ticks until the menu reports drawer cash or 4000 ticks pass, so a result of 0
 * means no sale in time. The second test spawns a shady buyer tied to the counter and checks what
 * it took from three stacks, so it depends on that type's categories, purity floor and
 * per-purchase limit.
 */
package com.dalmetia.empirelabs.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.client.screen.ShopScreen;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModSounds;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ShopTest {
    /** Ticks until the counter's drawer holds cash; returns the amount. */
    private static long sale(MinecraftServer server, ShopMenu menu) {
        // The loop stops at the first tick on which the drawer is not empty, or after 4000 ticks.
        for (int t = 0; t < 4000 && menu.cash() == 0; t++) server.tickServer();
        return menu.cash();
    }

    // place, stock (only goods that appraise), open with the bell, a street buyer walks up and is
    // served from stock into the drawer, collect, strangers kept out, breaking drops the drawer as notes.
    @Test
    void streetBuyersAreServedIntoTheDrawer() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 24);
        class_3222 bob = server.joinPlayer("Bob");
        class_3218 world = alice.method_51469();
        class_2338 pos = TestHost.placeOnTop(alice, ModBlocks.SHOP_COUNTER, new class_2338(2, 0, 0));
        ShopCounterBlockEntity shop = (ShopCounterBlockEntity) world.method_8321(pos);
        assertTrue(shop.isOwner(alice));

        TestHost.emptyHand(alice);
        // Leaf blend in slot 9 and a diamond in slot 10 are the two stacks that the menu moves
        // below.
        alice.method_31548().method_5447(9, new class_1799(ModItems.LEAF_BLEND, 32));
        alice.method_31548().method_5447(10, new class_1799(class_1802.field_8477));
        TestHost.useBlock(alice, pos);
        class_437 screen = TestHost.currentScreen();
        assertInstanceOf(ShopScreen.class, screen);
        ShopMenu menu = (ShopMenu) alice.field_7512;
        // Menu slots 18 and 19 hold those two stacks here. The leaf blend lands in counter slot 0,
        // and the diamond stays with Alice because it does not appraise.
        menu.method_7601(alice, 18);
        menu.method_7601(alice, 19);
        assertEquals(32, shop.method_5438(0).method_7947());
        assertEquals(1, TestHost.carriedCount(alice, class_1802.field_8477), "a diamond does not appraise");

        server.tickServer(200);
        // 200 ticks with the counter closed draw no buyer tied to this position within 40 blocks.
        assertTrue(world.method_8390(BuyerEntity.class, new class_238(pos).method_1014(40), b -> pos.equals(b.shop())).isEmpty(),
                "a closed counter draws nobody");
        // Collect reports failure while the drawer is empty.
        assertFalse(TestHost.pressButton("gui.empirelabs.shop.collect"), "nothing to collect yet");
        assertTrue(TestHost.pressButton("gui.empirelabs.shop.open"));
        assertTrue(shop.isOpen() && world.playedSounds().stream().anyMatch(p -> p.sound() == ModSounds.SHOP_BELL));
        long first = sale(server, menu);
        assertTrue(first > 0);
        List<BuyerEntity> served = world.method_8390(BuyerEntity.class, new class_238(pos).method_1014(40), BuyerEntity::servedAtShop);
        assertEquals(ModEntities.STREET_BUYER, served.get(0).method_5864());
        // The served buyer is a street buyer standing within 2 blocks of the counter.
        assertTrue(served.get(0).method_24515().method_19771(pos, 2));
        assertTrue(shop.method_5438(0).method_7947() < 32);
        assertTrue(TestHost.allMessageKeys(alice).contains("message.empirelabs.shop.sale"), TestHost.allMessageKeys(alice));
        // The menu screen is drawn again and must show the drawer amount in MoneyUtil's format.
        assertTrue(screen.renderFrame(0, 0).showsText(com.dalmetia.empirelabs.util.MoneyUtil.format(first)));

        assertTrue(TestHost.pressButton("gui.empirelabs.shop.collect"));
        assertEquals(first, TestHost.carriedCash(alice));
        // Collecting moves the whole drawer into Alice's carried cash and leaves the menu at 0.
        assertEquals(0, menu.cash());

        TestHost.useBlock(bob, pos);
        assertFalse(bob.field_7512 instanceof ShopMenu);
        // The stranger neither gets the shop menu nor can break the counter.
        assertFalse(bob.breakBlock(pos));

        long second = sale(server, menu);
        assertTrue(second > 0);
        // The screen is closed before the counter is broken.
        screen.method_25419();
        assertTrue(alice.breakBlock(pos));
        // Alice is moved onto the counter spot so that she picks up its drops. The second sale
        // comes back as notes, making her cash first + second.
        alice.method_5808(2.5, 1, 0.5, 0, 0);
        server.tickServer(20);
        assertEquals(first + second, TestHost.carriedCash(alice));
        server.stop(); // ends the market events its ticks may have rolled
    }

    // rules: a waiting buyer is served only while the counter is open, and takes only wares of its
    // categories at or above its purity, up to its per-purchase limit, paying into the drawer.
    @Test
    void buyersTakeOnlyWhatTheyWant() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 6);
        class_3218 world = alice.method_51469();
        class_2338 pos = TestHost.placeOnTop(alice, ModBlocks.SHOP_COUNTER, new class_2338(2, 0, 0));
        ShopCounterBlockEntity shop = (ShopCounterBlockEntity) world.method_8321(pos);
        shop.method_5447(0, new class_1799(ModItems.HERBAL_EXTRACT, 16));
        shop.method_5447(1, TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 16, 10));
        // Three stacks: herbal goods, azure crystal at purity 10, and azure crystal at purity 90.
        shop.method_5447(2, TestHost.stackWithPurity(ModItems.AZURE_CRYSTAL, 16, 90));
        BuyerEntity buyer = ModEntities.STREET_BUYER.method_5883(world, class_3730.field_16467);
        buyer.method_5808(3.5, 1, 0.5, 0, 0);
        // The buyer is set up as the shady type from EmpireApi, with 100000 and 3600 as setup
        // values. orElseThrow fails the test if that type is not registered.
        buyer.setup(EmpireApi.buyerTypes().stream().filter(t -> t.id().equals(EmpireLabs.id("shady"))).findFirst().orElseThrow(), 100_000, 3600);
        // Ties the buyer to this counter, as the street buyer in the first test was.
        buyer.setShop(pos);
        world.method_8649(buyer);
        server.tickServer(40);
        assertFalse(buyer.servedAtShop(), "closed");

        TestHost.useBlockWithEmptyHand(alice, pos);
        assertTrue(TestHost.pressButton("gui.empirelabs.shop.open"));
        server.tickServer(40);
        // The counter was opened by hand and the button, and 40 ticks later the same buyer is
        // served.
        assertTrue(buyer.servedAtShop());
        assertEquals(16, shop.method_5438(0).method_7947(), "shady buyers take no herbal goods");
        assertEquals(16, shop.method_5438(1).method_7947(), "purity 10 is below 20");
        assertEquals(8, shop.method_5438(2).method_7947(), "at most 8 per purchase");
        // The drawer holds exactly what the buyer spent from its starting budget of 100000.
        assertEquals(100_000 - buyer.budget(), ((ShopMenu) alice.field_7512).cash());
        server.stop();
    }
}
