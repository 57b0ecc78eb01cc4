/*
 * Item-less menu for a business block: the server copy holds the block entity and turns button
 * clicks into deposit, upgrade and withdraw calls, while the client copy only carries the position
 * and a snapshot from the open data. Both keep a replaceable snapshot for display, and usability
 * checks only run where the block entity is present.
 */
package com.dalmetia.empirelabs.menu;

import com.dalmetia.empirelabs.business.BusinessBlockEntity;
import com.dalmetia.empirelabs.business.BusinessOpenData;
import com.dalmetia.empirelabs.business.BusinessSnapshot;
import com.dalmetia.empirelabs.registry.ModMenus;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/** Very thin server-side container for the business block UI (buttons only, no items). */
public class BusinessMenu extends class_1703 {
    public static final int BUTTON_DEPOSIT = 0;
    public static final int BUTTON_UPGRADE = 1;
    public static final int BUTTON_WITHDRAW_1K = 2;
    public static final int BUTTON_WITHDRAW_10K = 3;

    private final class_2338 pos;
    @Nullable private final BusinessBlockEntity business; // null on the client
    private BusinessSnapshot snapshot;

    /** Client-side constructor from the network factory. */
    public BusinessMenu(int id, class_1661 playerInv, BusinessOpenData openData) {
        super(ModMenus.BUSINESS, id);
        this.pos = openData.pos();
        this.business = null;
        this.snapshot = openData.snapshot();
    }

    /** Server-side constructor. */
    public BusinessMenu(int id, class_1661 playerInv, BusinessBlockEntity business, BusinessSnapshot snapshot) {
        super(ModMenus.BUSINESS, id);
        this.pos = business.method_11016();
        this.business = business;
        this.snapshot = snapshot;
    }

    /**
     * Compares by reference, so it matches only the block entity this server copy was opened on;
     * the client copy never matches a non-null entity.
     */
    public boolean isFor(BusinessBlockEntity other) {
        return this.business == other;
    }

    public BusinessSnapshot snapshot() {
        return snapshot;
    }

    public void setSnapshot(BusinessSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Clicks act only on the server copy, for a server player who still passes the usability
        // check; unknown ids return false.
        if (business == null || !(player instanceof class_3222 sp) || !this.method_7597(player))
            return false;
        switch (id) {
            case BUTTON_DEPOSIT -> business.depositDirty(sp);
            case BUTTON_UPGRADE -> business.upgrade(sp);
            case BUTTON_WITHDRAW_1K -> business.withdrawClean(sp, 1_000L);
            case BUTTON_WITHDRAW_10K -> business.withdrawClean(sp, 10_000L);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        if (business == null) return true;
        // The block entity must not be removed and must still be the one at this position, and the
        // player must be within 8 blocks of the block's center (squared distance 64) and pass its
        // own access check.
        return !business.method_11015()
                && player.method_73183().method_8321(pos) == business
                && player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0
                && business.canUse(player);
    }
}
