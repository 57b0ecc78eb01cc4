/*
 * Tests the vault block: ownership set by placing, deposit and withdraw through its screen, a
 * history shown on the screen, three access modes, and how the access mode syncs and saves.
 * Buttons pressed through TestHost act for Alice on the client screen. Bob's actions go straight
 * to his VaultMenu through its button ids. Breaking is refused while money is inside, so the test
 * empties the vault before the final break.
 */
package com.dalmetia.empirelabs.money;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.blockentity.VaultBlockEntity;
import com.dalmetia.empirelabs.client.screen.VaultScreen;
import com.dalmetia.empirelabs.economy.AccessMode;
import com.dalmetia.empirelabs.item.CashContainerItem;
import com.dalmetia.empirelabs.menu.VaultMenu;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;

import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2622;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class VaultTest {
    // place, open, deposit all (notes and a wallet), withdraw, history on the open screen,
    // strangers locked out, no breaking while it holds money.
    @Test
    void ownerDepositsWithdrawsAndStrangersAreLockedOut() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_3222 bob = server.joinPlayer("Bob");
        class_2338 pos = TestHost.placeOnStone(alice, ModBlocks.VAULT, alice.method_24515().method_10069(2, 0, 0));
        VaultBlockEntity vault = (VaultBlockEntity) alice.method_51469().method_8321(pos);
        assertTrue(vault.isOwner(alice));

        alice.method_31548().method_7394(new class_1799(ModItems.CASH_100, 3));
        class_1799 wallet = new class_1799(ModItems.WALLET);
        wallet.method_57379(ModComponents.STORED_CASH, 500L);
        alice.method_31548().method_5447(5, wallet);
        TestHost.useBlock(alice, pos);
        class_437 screen = TestHost.currentScreen();
        assertInstanceOf(VaultScreen.class, screen);
        // Deposit all takes the 300 in notes and the 500 stored in the wallet, 800 in total.
        assertTrue(TestHost.pressButton("gui.empirelabs.vault.deposit_all"));
        assertEquals(0, TestHost.carriedCash(alice));
        assertEquals(0, CashContainerItem.stored(wallet));
        // Withdrawing 100 leaves 700; the history lists the +$800 deposit and the -$100
        // withdrawal.
        assertTrue(TestHost.pressButton("-$100"));
        assertEquals(100, TestHost.carriedCash(alice));
        class_332 drawn = screen.renderFrame(0, 0);
        assertTrue(drawn.showsText("$700") && drawn.showsText("+$800") && drawn.showsText("-$100"), drawn.drawnStrings().toString());

        TestHost.useBlock(bob, pos);
        assertTrue(TestHost.allMessages(bob).contains("message.empirelabs.locked"), TestHost.allMessages(bob));
        assertFalse(bob.field_7512 instanceof VaultMenu);
        assertFalse(bob.breakBlock(pos));
        // Even the owner cannot break the vault while it holds 700.
        assertFalse(alice.breakBlock(pos));

        // deposit-only: others may open and deposit but not withdraw
        assertTrue(TestHost.pressButton("gui.empirelabs.vault.access", class_2561.method_43471(AccessMode.PRIVATE.translationKey())));
        assertEquals(AccessMode.DEPOSIT_ONLY, vault.accessMode());
        bob.method_31548().method_7394(new class_1799(ModItems.CASH_50, 2));
        TestHost.useBlock(bob, pos);
        VaultMenu bobs = (VaultMenu) bob.field_7512;
        // Bob's deposit all adds his 100, while the withdraw and access buttons do nothing for a
        // non-owner in this mode.
        bobs.method_7604(bob, VaultMenu.BUTTON_DEPOSIT_ALL);
        bobs.method_7604(bob, VaultMenu.BUTTON_WITHDRAW_BASE);
        bobs.method_7604(bob, VaultMenu.BUTTON_ACCESS);
        assertEquals(0, TestHost.carriedCash(bob));
        assertEquals(AccessMode.DEPOSIT_ONLY, vault.accessMode());
        // 700 plus Bob's 100 gives the $800 now shown on Alice's open screen.
        assertTrue(screen.renderFrame(0, 0).showsText("$800"));

        // the client learns the access mode from the update packet; a save keeps it all
        VaultBlockEntity mirror = new VaultBlockEntity(pos, vault.method_11010());
        // Reads the access mode back from the block entity's update packet tag, as the client
        // would.
        mirror.loadData(class_2622.method_38585(vault).method_11290());
        assertEquals(AccessMode.DEPOSIT_ONLY, mirror.accessMode());
        VaultBlockEntity loaded = new VaultBlockEntity(pos, vault.method_11010());
        loaded.loadData(vault.saveData());
        // A save and load round trip gives an equal snapshot for the owner.
        assertEquals(vault.snapshotFor(alice), loaded.snapshotFor(alice));

        // public: others may withdraw too
        TestHost.pressButton("gui.empirelabs.vault.access", class_2561.method_43471(AccessMode.DEPOSIT_ONLY.translationKey()));
        bobs.method_7604(bob, VaultMenu.BUTTON_WITHDRAW_BASE);
        // Bob's first withdraw step pays 100, leaving 700.
        assertEquals(100, TestHost.carriedCash(bob));
        for (int i = 0; i < 7; i++) TestHost.pressButton("-$100");
        // Seven more 100 withdrawals empty the vault, so Alice holds 100 plus 700; only then can
        // it be broken.
        assertEquals(800, TestHost.carriedCash(alice));
        assertTrue(alice.breakBlock(pos));
    }
}
