/*
 * Runs a slotless menu whose server-side button handler turns button ids into phone actions: two
 * calls, a supply order, the contract board and the ledger overview. Both calls read and set one
 * cooldown stored per player UUID in EmpireData, measured in server game-time ticks. The supply
 * order counts all cash carried, takes it, returns the change and hands over a fixed bundle.
 */
package com.dalmetia.empirelabs.menu;

import com.dalmetia.empirelabs.network.ContractBoardPayloads;
import com.dalmetia.empirelabs.network.EmpireOverviewPayload;
import com.dalmetia.empirelabs.npc.RandomEvents;
import com.dalmetia.empirelabs.progression.ContractService;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.EmpireOverview;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModMenus;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;

/**
 * The burner phone menu; its buttons are:
 * <ul>
 *   <li>0 — <b>Call Buyer</b> (gated by the player's phone cooldown, shared
 *       with Call Supplier),</li>
 *   <li>1 — <b>Order Supplies</b> (a fixed bundle for a flat fee),</li>
 *   <li>2 — <b>Contracts</b> (opens the Contract Board),</li>
 *   <li>3 — <b>Ledger</b> (closes the phone and sends the empire overview),</li>
 *   <li>4 — <b>Call Supplier</b> (gated by the same cooldown).</li>
 * </ul>
 */
public class PhoneMenu extends class_1703 {

    public static final int CALL_BUYER = 0;
    public static final int ORDER_SUPPLIES = 1;
    public static final int CONTRACTS = 2;
    public static final int LEDGER = 3;
    public static final int CALL_SUPPLIER = 4;

    /** Flat cost of the phone supply delivery — covered from cash in hand. */
    public static final long SUPPLY_PRICE = 300;

    /**
     * 6000 ticks is five minutes at 20 ticks per second.
     */
    private static final long CALL_COOLDOWN = 6000L;  // ticks of server game time

    public PhoneMenu(int containerId, class_1661 inventory) {
        super(ModMenus.PHONE, containerId);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        // The menu has no slots, so shift-click moves nothing.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Buttons act only on the server player, and any other caller reports the click as
        // unhandled.
        if (!(player instanceof class_3222 sp)) return false;
        EmpireData data = EmpireData.get(sp.method_51469().method_8503());
        long now = sp.method_51469().method_75260();

        switch (id) {
            case CALL_BUYER -> {
                long left = data.phoneCooldown(sp.method_5667(), now);
                // Ticks left are shown in whole seconds, so 1210 ticks shows as 60.
                if (left > 0) {
                    sp.method_7353(class_2561.method_43469(
                            "message.empirelabs.phone.busy", left / 20), true);
                } else if (RandomEvents.callBuyer(sp)) {
                    data.setPhoneCooldown(sp.method_5667(), now + CALL_COOLDOWN);
                    sp.method_51469().method_8396(null, sp.method_24515(), ModSounds.PHONE_DIAL,
                            class_3419.field_15248, 0.8F, 1.0F);
                    sp.method_7346();
                }
            }
            case ORDER_SUPPLIES -> orderSupplies(sp);
            case CONTRACTS -> {
                // Contracts are refreshed before the board data is built, so the opening payload
                // lists current ones.
                ContractService.refresh(sp.method_51469().method_8503(), sp.method_5667());
                // The player's position at the moment of the click is captured for the board menu.
                class_2338 pos = sp.method_24515();
                sp.method_17355(new ExtendedScreenHandlerFactory<ContractBoardPayloads.OpenData>() {
                    @Override
                    public ContractBoardPayloads.OpenData getScreenOpeningData(class_3222 p) {
                        return new ContractBoardPayloads.OpenData(ContractBoardMenu.views(p));
                    }

                    @Override
                    public class_2561 method_5476() {
                        return class_2561.method_43471("container.empirelabs.contract_board");
                    }

                    @Override
                    public class_1703 createMenu(int cid, class_1661 inv, class_1657 p) {
                        return new ContractBoardMenu(cid, inv, pos);
                    }
                });
            }
            case LEDGER -> {
                // The phone closes before the overview is sent, which leaves the screen to the
                // overview view.
                sp.method_7346();
                EmpireOverviewPayload packet = new EmpireOverviewPayload(EmpireOverview.of(
                        data.profile(sp.method_5667()),
                        data.companyOf(sp.method_5667())));
                ServerPlayNetworking.send(sp, packet);
            }
            case CALL_SUPPLIER -> {
                long left = data.phoneCooldown(sp.method_5667(), now);
                if (left > 0) {
                    sp.method_7353(class_2561.method_43469(
                            "message.empirelabs.phone.busy", left / 20), true);
                } else if (RandomEvents.callSupplier(sp)) {
                    data.setPhoneCooldown(sp.method_5667(), now + CALL_COOLDOWN);
                    sp.method_51469().method_8396(null, sp.method_24515(), ModSounds.PHONE_DIAL,
                            class_3419.field_15248, 0.8F, 1.0F);
                    sp.method_7346();
                }
            }
            // Unknown ids return false, while every handled id returns true even when the action
            // itself did nothing.
            default -> { return false; }
        }
        return true;
    }

    /** Buys a fixed bundle of supplies for {@link #SUPPLY_PRICE} from the cash the
     *  player carries; the change is handed back. */
    private void orderSupplies(class_3222 sp) {
        long carried = 0;
        // Values every inventory slot, so cash anywhere in the inventory counts toward the price.
        for (int i = 0; i < sp.method_31548().method_5439(); i++) {
            carried += MoneyUtil.valueOf(sp.method_31548().method_5438(i));
        }
        if (carried < SUPPLY_PRICE) {
            sp.method_7353(class_2561.method_43469(
                    "message.empirelabs.phone.no_money", MoneyUtil.format(SUPPLY_PRICE)), true);
            return;
        }
        // All carried cash is collected and the difference is paid back. For example, carrying 450
        // collects 450 and returns 150.
        long collected = MoneyUtil.collect(sp.method_31548(), Long.MAX_VALUE, false);
        MoneyUtil.giveOrDrop(sp, collected - SUPPLY_PRICE);

        // A fixed bundle that does not depend on any supplier's stock or personality.
        for (class_1799 stack : new class_1799[] {
                new class_1799(ModItems.PRISM_SALT, 12),
                new class_1799(ModItems.CATALYST_SHARD, 4),
                new class_1799(ModItems.CLEARWATER_SOLVENT, 4),
                new class_1799(ModItems.GLASS_VIAL, 6),
                new class_1799(ModItems.EMPTY_BAGGIE, 16)
        }) {
            if (!sp.method_31548().method_7394(stack)) sp.method_7328(stack, false);
        }
        sp.method_7353(class_2561.method_43469(
                "message.empirelabs.phone.supplies", MoneyUtil.format(SUPPLY_PRICE))
                .method_27692(class_124.field_1060), false);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // The menu never closes on its own.
        return true;
    }
}
