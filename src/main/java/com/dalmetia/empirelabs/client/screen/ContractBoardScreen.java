/*
 * Shows up to three contracts from the menu's contracts() list as cards, each with a deliver
 * button that sends the card's index. method_25426 always builds three buttons placed on the same
 * 56 px card pitch that both draw passes use. refresh runs at init and on every method_37432 call:
 * it hides a button when no contract fills its slot and enables it only when the delivered count
 * covers the units. The background pass draws the board, the tinted cards, a marker and the
 * product icon. The foreground pass writes the title, an empty-board message and each card's text
 * lines.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.menu.ContractBoardMenu;
import com.dalmetia.empirelabs.packaging.PackagingType;
import com.dalmetia.empirelabs.progression.ContractView;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_7923;

/**
 * A board rendering of up to three contracts, each shown as a card with its
 * requirements, reward, delivery progress and a deliver button.
 */
@Environment(EnvType.CLIENT)
public class ContractBoardScreen extends class_465<ContractBoardMenu> {

    /**
     * Card height; cards start 56 px apart, leaving a 4 px gap between them.
     */
    private static final int CARD_H = 52;
    /**
     * Indexed like the contract list, so button i belongs to contract i.
     */
    private final List<class_4185> buttons = new ArrayList<>();

    public ContractBoardScreen(ContractBoardMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        field_2792 = 250;
        field_2779 = 192;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Cleared first so each call to method_25426 rebuilds the list instead of appending to it.
        buttons.clear();
        // Always three buttons, however many contracts exist; refresh hides the unused ones.
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // Placed 22 px above the card bottom and 16 tall, ending 6 px above it; x is 70 px
            // from the right edge with width 60, leaving a 10 px margin. For card 1, y = top + 20
            // + 56 + 30 = top + 106.
            class_4185 b = class_4185.method_46430(class_2561.method_43471("gui.empirelabs.contract.deliver"), btn -> click(index))
                    .method_46434(field_2776 + field_2792 - 70, field_2800 + 20 + i * 56 + CARD_H - 22, 60, 16)
                    .method_46431();
            buttons.add(method_37063(b));
        }
        refresh();
    }

    private void click(int index) {
        if (field_22787 != null && field_22787.field_1761 != null) {
            // The index 0 to 2 is sent as the button id, so the id names the contract.
            field_22787.field_1761.method_2900(field_2797.field_7763, index);
        }
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        refresh();
    }

    private void refresh() {
        List<ContractView> list = field_2797.contracts();
        // Loops over the buttons, not the contracts. With two contracts where the first has 3 of 5
        // units, button 0 is visible but disabled, and button 2 is hidden.
        for (int i = 0; i < buttons.size(); i++) {
            class_4185 b = buttons.get(i);
            b.field_22764 = i < list.size();
            b.field_22763 = i < list.size() && list.get(i).have() >= list.get(i).units();
        }
    }

    @Override
    protected void method_2389(class_332 graphics, float partialTick, int mouseX, int mouseY) {
        graphics.method_25294(field_2776 - 1, field_2800 - 1, field_2776 + field_2792 + 1, field_2800 + field_2779 + 1,
                0xFF6B4A2B);
        graphics.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, 0xFFB08452);

        List<ContractView> list = field_2797.contracts();
        // Capped at three so cards never outnumber buttons.
        for (int i = 0; i < Math.min(3, list.size()); i++) {
            int y = field_2800 + 20 + i * 56;
            // Big contracts get a warmer card tint.
            int tint = list.get(i).big() ? 0xFFFFF2C4 : 0xFFF4EEDF;
            graphics.method_25294(field_2776 + 6, y, field_2776 + field_2792 - 6, y + CARD_H, tint);
            // 1 px strip along the card's top edge.
            graphics.method_25294(field_2776 + 6, y, field_2776 + field_2792 - 6, y + 1, 0xFFD9CDB0);
            int cx = field_2776 + field_2792 / 2;
            // A 4 px square centred horizontally and straddling the card's top edge.
            graphics.method_25294(cx - 2, y - 2, cx + 2, y + 2, 0xFFC0392B);
            // The product id string is parsed with class_2960.method_60654 and resolved to an item
            // each frame; the icon is drawn at the card's left.
            class_1792 item = class_7923.field_41178
                    .method_63535(class_2960.method_60654(list.get(i).productId()));
            graphics.method_51427(new class_1799(item), field_2776 + 12, y + 8);
        }
    }

    @Override
    protected void method_2388(class_332 graphics, int mouseX, int mouseY) {
        // Title in dark ink at the same relative origin used by the other screens.
        graphics.method_51439(field_22793, field_22785, 8, 6, 0xFF2B1D10, false);

        List<ContractView> list = field_2797.contracts();
        // With an empty list the loop below draws nothing, so this message is the only card-area
        // text.
        if (list.isEmpty()) {
            graphics.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.contract.none"), 10, 30, 0xFF2B1D10, false);
        }
        for (int i = 0; i < Math.min(3, list.size()); i++) {
            ContractView c = list.get(i);
            // The same y as the background card, minus the top offset, because foreground
            // coordinates are relative.
            int y = 20 + i * 56;

            class_1792 item = class_7923.field_41178
                    .method_63535(class_2960.method_60654(c.productId()));
            class_2561 name = item.method_7864(new class_1799(item));
            // Shows the count before the item name, for example "4× " followed by the name, to the
            // right of the icon.
            graphics.method_51439(field_22793, class_2561.method_43470(c.units() + "× ").method_10852(name), 32, y + 5, 0xFF2B1D10, false);

            // A positive minPurity shows the purity requirement; zero or less shows the
            // any-quality text.
            class_2561 req = c.minPurity() > 0
                    ? class_2561.method_43469("gui.empirelabs.contract.purity", c.minPurity())
                    : class_2561.method_43471("gui.empirelabs.contract.any_quality");
            // packaging is an index into PackagingType.values(); a negative or too-large value
            // appends no packaging requirement, so -1 leaves only the quality text.
            if (c.packaging() >= 0 && c.packaging() < PackagingType.values().length) {
                req = class_2561.method_43473().method_10852(req).method_27693(", ")
                        .method_10852(class_2561.method_43471(PackagingType.values()[c.packaging()].translationKey()));
            }
            graphics.method_51439(field_22793, req, 32, y + 16, 0xFF6B5A44, false);

            graphics.method_51439(field_22793,
                    class_2561.method_43469("gui.empirelabs.contract.reward", MoneyUtil.format(c.reward()), c.reputation()),
                    10, y + 30, 0xFF1E7A3C, false);

            // Clamped so over-delivery reads 5 / 5 rather than 7 / 5; the text turns green once
            // the units are met, the same condition refresh uses to enable the button.
            int have = Math.min(c.have(), c.units());
            graphics.method_51439(field_22793,
                    class_2561.method_43469("gui.empirelabs.contract.progress", have, c.units(), c.daysLeft()),
                    10, y + 41, have >= c.units() ? 0xFF1E7A3C : 0xFF8A3B2B, false);
        }
    }
}
