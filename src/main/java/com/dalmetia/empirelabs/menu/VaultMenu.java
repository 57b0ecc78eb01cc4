/*
 * Item-less menu for a company vault: the server copy maps button ids to deposit-all, an
 * access-mode cycle or a fixed withdrawal, checks usability first, and plays a closing sound when
 * a server player closes it. The client copy has only the position and the snapshot from the open
 * data, and the snapshot can be replaced later for display.
 */
package com.dalmetia.empirelabs.menu;

import com.dalmetia.empirelabs.blockentity.VaultBlockEntity;
import com.dalmetia.empirelabs.economy.VaultSnapshot;
import com.dalmetia.empirelabs.network.VaultOpenData;
import com.dalmetia.empirelabs.registry.ModMenus;
import com.dalmetia.empirelabs.registry.ModSounds;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

import org.jetbrains.annotations.Nullable;

/** Thin server-side container for the company vault UI (buttons only, no items). */
public class VaultMenu extends class_1703 {
    public static final int BUTTON_DEPOSIT_ALL = 0;
    public static final int BUTTON_ACCESS = 1;
    /**
     * Withdraw ids are 10 plus an index into WITHDRAW_AMOUNTS, so ids 10–13 withdraw 100, 1,000,
     * 10,000 and 100,000.
     */
    public static final int BUTTON_WITHDRAW_BASE = 10; // aligned with WITHDRAW_AMOUNTS
    public static final long[] WITHDRAW_AMOUNTS = {100, 1_000, 10_000, 100_000};

    private final class_2338 pos;
    @Nullable private final VaultBlockEntity vault; // null on the client
    private VaultSnapshot snapshot;

    /** Client-side constructor from the network factory. */
    public VaultMenu(int id, class_1661 playerInv, VaultOpenData openData) {
        super(ModMenus.VAULT, id);
        this.pos = openData.pos();
        this.vault = null;
        this.snapshot = openData.snapshot();
    }

    /** Server-side constructor. */
    public VaultMenu(int id, class_1661 playerInv, VaultBlockEntity vault, VaultSnapshot snapshot) {
        super(ModMenus.VAULT, id);
        this.pos = vault.method_11016();
        this.vault = vault;
        this.snapshot = snapshot;
    }

    public boolean isFor(VaultBlockEntity other) {
        return this.vault == other;
    }

    public class_2338 pos() {
        return pos;
    }

    public VaultSnapshot snapshot() {
        return snapshot;
    }

    public void setSnapshot(VaultSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only the server copy acts, for a server player who passes the usability check.
        if (vault == null || !(player instanceof class_3222 serverPlayer) || !this.method_7597(player))
            return false;
        if (id == BUTTON_DEPOSIT_ALL) {
            vault.depositAll(serverPlayer);
            return true;
        }
        if (id == BUTTON_ACCESS) {
            vault.cycleAccessMode(serverPlayer);
            return true;
        }
        // For example id 12 gives index 2 and withdraws 10,000, while ids 2–9 and above 13 fall
        // through to false.
        int index = id - BUTTON_WITHDRAW_BASE;
        if (index >= 0 && index < WITHDRAW_AMOUNTS.length) {
            vault.withdraw(serverPlayer, WITHDRAW_AMOUNTS[index]);
            return true;
        }
        return false;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        // Played only from the server copy, at the vault's position with volume 0.8 and pitch 1.0.
        if (vault != null && player instanceof class_3222) {
            player.method_73183().method_8396(null, pos, ModSounds.VAULT_CLOSE, class_3419.field_15245, 0.8f, 1.0f);
        }
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        if (vault == null) return true; // client-side instance, validated server-side
        // The vault must not be removed and must still be the block entity at its position, the
        // player must be within 8 blocks of its center (squared 64), and its own open check must
        // pass.
        return !vault.method_11015()
                && player.method_73183().method_8321(pos) == vault
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0
                && vault.canOpen(player);
    }
}
