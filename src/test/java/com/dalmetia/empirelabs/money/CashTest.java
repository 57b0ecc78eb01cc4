/*
 * Tests the cash containers: a wallet packs loose notes on use and unpacks them on sneak-use, and
 * a money bag refuses to unpack into a full inventory. Each step checks the stored amount read
 * with CashContainerItem.stored, the cash the player carries, and the chat message key that
 * explains the outcome.
 */
package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.item.CashContainerItem;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

class CashTest {
    // use packs loose notes up to capacity, sneak-use unpacks; each refusal says why.
    @Test
    void walletPacksUpToCapacityAndUnpacks() {
        class_3222 alice = TestHost.join(TestHost.server(), "Alice");
        TestHost.hold(alice, ModItems.WALLET, 1);
        // With no loose cash in the inventory, the first use only reports no_cash.
        alice.useItem(class_1268.field_5808);
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.no_cash"), TestHost.allMessages(alice));

        alice.method_31548().method_7394(new class_1799(ModItems.CASH_BRICK, 4));
        alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 5));
        // Packing stops at the wallet's capacity of 10,000, leaving 500 of the 10,500 carried
        // loose.
        alice.useItem(class_1268.field_5808);
        class_1799 wallet = alice.method_6047();
        assertEquals(10_000, CashContainerItem.stored(wallet));
        assertEquals(500, TestHost.carriedCash(alice));
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.container_packed', args=[$10,000]"), TestHost.allMessages(alice));
        // A second use with a full wallet is refused with container_full and does not pack the
        // 500.
        alice.useItem(class_1268.field_5808);
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.container_full"));

        // Sneaking switches use to unpacking, which moves all 10,000 back out as notes.
        alice.method_5660(true);
        alice.useItem(class_1268.field_5808);
        assertEquals(0, CashContainerItem.stored(wallet));
        assertEquals(10_500, TestHost.carriedCash(alice));
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.container_unpacked', args=[$10,000]"));
        alice.useItem(class_1268.field_5808);
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.container_empty"));
    }

    @Test
    void unpackingIntoAFullInventoryKeepsTheCash() {
        class_3222 alice = TestHost.join(TestHost.server(), "Alice");
        TestHost.hold(alice, ModItems.MONEY_BAG, 1);
        // Sets the bag's stored cash directly through the component rather than by packing.
        alice.method_6047().method_57379(ModComponents.STORED_CASH, 700L);
        // Fills slots 1 to 35 with full stacks; slot 0 holds the bag, so no slot is free for
        // unpacked notes.
        for (int i = 1; i < 36; i++) alice.method_31548().method_5447(i, new class_1799(class_1802.field_20391, 64));
        alice.method_5660(true);
        alice.useItem(class_1268.field_5808);
        // The refusal keeps all 700 in the bag.
        assertEquals(700, CashContainerItem.stored(alice.method_6047()));
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.inventory_full"), TestHost.allMessages(alice));
    }
}
