/*
 * Builds the counter's container screen: 18 counter slots that accept only appraisable stacks,
 * followed by the player's 27 main slots and 9 hotbar slots, plus eight synced values decoded into
 * cash, the open flag, the sales count and the waiting count. On the server it wraps the live
 * ShopCounterBlockEntity and its data view; on the client it uses a blank 18-slot container and a
 * local data holder that syncing fills in. Button clicks toggle the shop or collect cash only on
 * the server, and shift-clicks move stacks between counter and player.
 */
package com.dalmetia.empirelabs.shop;

import com.dalmetia.empirelabs.npc.SalesService;
import com.dalmetia.empirelabs.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import org.jetbrains.annotations.Nullable;

/**
 * The player-facing counter screen: an 18-slot product grid, with the open/closed flag, the pending cash
 * balance, the sales count and the waiting customers read via the synced data slots. The player's own
 * inventory sits below so they can stock the counter quickly.
 */
public class ShopMenu extends class_1703 {

    /**
     * Button ids sent by the screen; any other id is rejected.
     */
    public static final int BUTTON_TOGGLE = 0;
    public static final int BUTTON_COLLECT = 1;

    private final class_1263 container;
    private final class_3913 data;
    /**
     * Null on the client, which is how method_7604 knows to do nothing there.
     */
    @Nullable private final ShopCounterBlockEntity shop;

    /** Client factory. */
    public ShopMenu(int id, class_1661 inventory) {
        this(id, inventory, null, new class_3919(ShopCounterBlockEntity.DATA));
    }

    /** Server factory. */
    ShopMenu(int id, class_1661 inventory, @Nullable ShopCounterBlockEntity shop, class_3913 data) {
        super(ModMenus.SHOP, id);
        this.shop = shop;
        this.container = shop != null ? shop : new class_1277(ShopCounterBlockEntity.SIZE);
        this.data = data;
        // Checks that the data source offers at least DATA values before any slot is added.
        method_17361(data, ShopCounterBlockEntity.DATA);

        // counter stock: two rows of nine
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 9; col++) {
                // Counter slot i is menu index i (0 to 17), which method_7601 relies on; rows sit
                // at y 77 and 95.
                method_7621(new class_1735(container, col + row * 9, 8 + col * 18, 77 + row * 18) {
                    @Override public boolean method_7680(class_1799 stack) {
                        return SalesService.appraise(stack).isPresent();
                    }
                });
            }
        }
        // player inventory and hotbar
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Player slots 9 to 35 become menu indices 18 to 44; the hotbar, player slots 0 to
                // 8, follows as 45 to 53.
                method_7621(new class_1735(inventory, col + row * 9 + 9, 8 + col * 18, 132 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(inventory, col, 8 + col * 18, 190));
        }
        // Registers the data view so its values are synced to the client.
        method_17360(data);
    }

    /** Pending cash balance, reconstructed from the four 16-bit data slots (little endian). */
    public long cash() {
        long v = 0;
        // Masks each slot to 16 bits before shifting: slot 0 = 4464 and slot 1 = 1 give 4464 |
        // 65536 = 70000.
        for (int i = 0; i < 4; i++) v |= (long) (data.method_17390(i) & 0xFFFF) << (16 * i);
        return v;
    }

    public boolean open() { return data.method_17390(4) == 1; }
    public int served() { return (data.method_17390(5) & 0xFFFF) | ((data.method_17390(6) & 0xFFFF) << 16); }
    public int waiting() { return data.method_17390(7); }

    @Override
    public boolean method_7604(class_1657 player, int buttonId) {
        // Only a server-side menu with a server player acts; returning false leaves the click
        // unhandled.
        if (shop == null || !(player instanceof class_3222 sp)) return false;
        if (buttonId == BUTTON_TOGGLE) shop.toggleOpen();
        else if (buttonId == BUTTON_COLLECT) shop.collect(sp);
        else return false;
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 copy = stack.method_7972();
        int shopSlots = ShopCounterBlockEntity.SIZE;
        // Stacks from the counter go to the player slots, filled from the end backwards; stacks
        // from the player may enter the counter only if appraisable, filling from slot 0.
        if (index < shopSlots) {
            if (!this.method_7616(stack, shopSlots, this.field_7761.size(), true)) return class_1799.field_8037;
        } else {
            if (!SalesService.appraise(stack).isPresent() || !this.method_7616(stack, 0, shopSlots, false)) {
                return class_1799.field_8037;
            }
        }
        // A fully moved stack clears its slot, while a partial move only marks the slot changed;
        // the returned copy is the stack as it was before the move.
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        return copy;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Server menus defer to the block entity's method_5443 above; client menus defer to the
        // blank container.
        return container.method_5443(player);
    }
}
