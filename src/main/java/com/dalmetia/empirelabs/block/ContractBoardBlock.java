/*
 * Makes a decor block into a contract board. On a server player's use it first refreshes that
 * player's contracts through ContractService and then opens a ContractBoardMenu. The data sent to
 * the client is built from ContractBoardMenu.views when the menu opens, so it reflects the
 * refresh. The server menu receives only the container id, the inventory and this block's
 * position.
 */
package com.dalmetia.empirelabs.block;

import com.dalmetia.empirelabs.decor.DecorBlock;
import com.dalmetia.empirelabs.menu.ContractBoardMenu;
import com.dalmetia.empirelabs.network.ContractBoardPayloads;
import com.dalmetia.empirelabs.progression.ContractService;
import com.mojang.serialization.MapCodec;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** Contract board: using it refreshes the player's contracts and lists them. */
public class ContractBoardBlock extends DecorBlock {
    /**
     * The board has no fields of its own, so the codec rebuilds it from block properties alone.
     */
    public static final MapCodec<ContractBoardBlock> CODEC = method_54094(ContractBoardBlock::new);

    public ContractBoardBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // A client-side click does no work and returns the same result as the server path.
        if (!(player instanceof class_3222 sp)) {
            return class_1269.field_5812;
        }
        // Expired contracts are replaced before the list is built, so the board shows the current
        // ones.
        ContractService.refresh(sp.method_51469().method_8503(), sp.method_5667());
        // An anonymous factory keeps pos in scope for createMenu and builds the opening data per
        // player.
        sp.method_17355(new ExtendedScreenHandlerFactory<ContractBoardPayloads.OpenData>() {
            @Override
            public ContractBoardPayloads.OpenData getScreenOpeningData(class_3222 p) {
                // This is computed for the player being opened to, after refresh has already run
                // above.
                return new ContractBoardPayloads.OpenData(ContractBoardMenu.views(p));
            }

            @Override
            public class_2561 method_5476() {
                return class_2561.method_43471("container.empirelabs.contract_board");
            }

            @Override
            public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 p) {
                // The menu checks the player's distance to this block.
                return new ContractBoardMenu(containerId, inventory, pos);
            }
        });
        return class_1269.field_5812;
    }
}
