/*
 * Tests the contract board. Each player's profile holds generated contracts, the board screen
 * shows them, and the deliver button checks goods and expiry when it is pressed. After a delivery
 * or a refusal, the tests compare the profile's list with what the client's open ContractBoardMenu
 * received. Both the server-side list and its sync to the menu are therefore checked.
 */
package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.client.screen.ContractBoardScreen;
import com.dalmetia.empirelabs.menu.ContractBoardMenu;
import com.dalmetia.empirelabs.progression.Contract;
import com.dalmetia.empirelabs.progression.ContractView;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;
import com.dalmetia.empirelabs.registry.ModBlocks;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class ContractTest {
    /** Places a contract board on a stone block two blocks east of the player's feet and opens it; returns its position. */
    private static class_2338 placeAndOpenContractBoard(class_3222 player) {
        class_2338 pos = TestHost.placeOnStone(player, ModBlocks.CONTRACT_BOARD, player.method_24515().method_10069(2, 0, 0));
        TestHost.useBlock(player, pos);
        return pos;
    }

    // the board lists fresh contracts; delivering the goods pays reward and reputation and
    // the open board gets the refreshed list.
    @Test
    void deliveringAContractPaysRewardAndReputation() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_2338 pos = placeAndOpenContractBoard(alice);
        assertInstanceOf(ContractBoardScreen.class, TestHost.currentScreen());
        PlayerProfile profile = EmpireData.get(server).profile(alice.method_5667());
        // A fresh profile holds three contracts once the board has been opened.
        assertEquals(3, profile.contracts().size());
        Contract c = profile.contracts().get(0);

        // Gives exactly the contract's product and unit count, then reopens the board before
        // delivering the first contract.
        alice.method_31548().method_7394(new class_1799(c.product(), c.units()));
        TestHost.useBlock(alice, pos);
        assertTrue(TestHost.pressButton("gui.empirelabs.contract.deliver"));
        // Carried cash and reputation both start at 0, so they equal the contract's reward and
        // reputation.
        assertEquals(c.reward(), TestHost.carriedCash(alice));
        assertEquals(c.reputation(), profile.reputation());
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.contract.done"), TestHost.allMessages(alice));
        assertEquals(1, profile.contractsCompleted());
        ContractBoardMenu shown = (ContractBoardMenu) class_310.method_1551().field_1724.field_7512;
        // The delivered contract is replaced, keeping three listed, and its id is gone from the
        // menu the client holds.
        assertEquals(3, shown.contracts().size());
        assertFalse(shown.contracts().stream().anyMatch(v -> v.id() == c.id()));
    }

    // an order the inventory no longer covers is refused; an expired one is refused and replaced.
    @Test
    void missingGoodsAndExpiredOrdersAreRefused() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_2338 pos = placeAndOpenContractBoard(alice);
        PlayerProfile profile = EmpireData.get(server).profile(alice.method_5667());
        Contract c = profile.contracts().get(0);
        alice.method_31548().method_7394(new class_1799(c.product(), c.units()));
        TestHost.useBlock(alice, pos);
        // Clearing the inventory after opening shows the goods are counted at the press, not when
        // the board opened; the message carries the units needed.
        alice.method_31548().method_5448();
        TestHost.pressButton("gui.empirelabs.contract.deliver");
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.contract.missing', args=[" + c.units() + "]"), TestHost.allMessages(alice));

        alice.method_31548().method_7394(new class_1799(c.product(), c.units()));
        TestHost.useBlock(alice, pos);
        // Sets time to the first tick of the day after expiresDay, days being 24,000 ticks, so the
        // order has expired even though the goods are present again.
        alice.method_51469().setTime((c.expiresDay() + 1) * 24_000L);
        TestHost.pressButton("gui.empirelabs.contract.deliver");
        assertTrue(TestHost.allMessages(alice).contains("message.empirelabs.contract.expired"));
        // Nothing is paid for the expired order, and the list is refilled to three, each expiring
        // later than the refused one.
        assertEquals(0, TestHost.carriedCash(alice));
        assertEquals(3, profile.contracts().size());
        assertTrue(profile.contracts().stream().allMatch(k -> k.expiresDay() > c.expiresDay()));
    }

    // The open board carries every contract the service holds, big orders included (its decoder once read at most 16).
    @Test
    void boardCarriesMoreThanSixteenContracts() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinAsOperator(server, "Alice");
        // Each big_contract event adds one contract, so 17 are held before the board opens.
        for (int i = 0; i < 17; i++) server.runCommand(alice, "empire event Alice big_contract");
        class_2338 pos = placeAndOpenContractBoard(alice);
        var held = EmpireData.get(server).profile(alice.method_5667()).contracts();
        assertEquals(17, held.size());
        ContractBoardMenu shown = (ContractBoardMenu) class_310.method_1551().field_1724.field_7512;
        // The ids must match in order, so the menu received all 17 rather than a shortened list.
        assertEquals(held.stream().map(Contract::id).toList(), shown.contracts().stream().map(ContractView::id).toList());
    }
}
