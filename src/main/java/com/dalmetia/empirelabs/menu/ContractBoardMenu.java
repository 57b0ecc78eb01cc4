/*
 * Item-less menu listing a player's contracts as views; the server copy builds them from the saved
 * empire data and turns a button click into a delivery, then rebuilds the list and sends it to the
 * client, whose copy starts from the open data. The button id is the contract's position in the
 * current list.
 */
package com.dalmetia.empirelabs.menu;

import com.dalmetia.empirelabs.network.ContractBoardPayloads;
import com.dalmetia.empirelabs.progression.Contract;
import com.dalmetia.empirelabs.progression.ContractService;
import com.dalmetia.empirelabs.progression.ContractView;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/** Server-side container for the contract board block (buttons only, no items). */
public class ContractBoardMenu extends class_1703 {
    @Nullable private final class_2338 pos; // null on the client
    private List<ContractView> contracts;

    /** Client-side constructor from the network factory. */
    public ContractBoardMenu(int id, class_1661 playerInv, ContractBoardPayloads.OpenData openData) {
        super(ModMenus.CONTRACT_BOARD, id);
        this.pos = null;
        this.contracts = openData.contracts();
    }

    /** Server-side constructor. */
    public ContractBoardMenu(int id, class_1661 playerInv, class_2338 pos) {
        super(ModMenus.CONTRACT_BOARD, id);
        this.pos = pos;
        // Assumes the opening player is a server player; the cast fails otherwise.
        this.contracts = views((class_3222) playerInv.field_7546);
    }

    public List<ContractView> contracts() {
        return contracts;
    }

    public void setContracts(List<ContractView> contracts) {
        this.contracts = contracts;
    }

    public static List<ContractView> views(class_3222 player) {
        MinecraftServer server = player.method_51469().method_8503();
        // Whole days from the overworld's time value at 24000 per day, so 50,000 gives day 2.
        long day = server.method_30002().method_75260() / 24000L;
        List<ContractView> out = new ArrayList<>();
        for (Contract c : EmpireData.get(server).profile(player.method_5667()).contracts()) {
            // Each view carries the item's registry id as text and the units counted from the
            // player's inventory; days left are clamped at 0, so expiresDay 1 on day 2 shows 0.
            out.add(new ContractView(c.id(),
                    class_7923.field_41178.method_10221(c.product()).toString(),
                    c.units(), ContractService.availableUnits(player.method_31548(), c),
                    c.minPurity(), c.packaging(), c.reward(), c.reputation(),
                    Math.max(0L, c.expiresDay() - day), c.big()));
        }
        return out;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Only the server copy, within reach, acts on clicks.
        if (pos == null || !(player instanceof class_3222 sp) || !this.method_7597(player))
            return false;
        // Ids outside the current list are ignored, for example id 3 when there are three
        // contracts.
        if (id < 0 || id >= contracts.size()) return false;
        ContractService.deliver(sp, contracts.get(id).id());
        // Rebuilt after delivery so the list reflects it, then sent under this menu's sync id so
        // the matching client menu can replace its list.
        this.contracts = views(sp);
        ServerPlayNetworking.send(sp, new ContractBoardPayloads.Sync(
                this.field_7763, this.contracts));
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        if (pos == null) return true;
        // Only distance is checked: within 8 blocks of the board's center, squared distance 64.
        return player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) <= 64.0;
    }
}
