/*
 * Client screen for a shop menu. It draws a 176x214 texture with the drawer cash, the open or
 * closed status and the served and waiting counts, all read from the menu. It has two buttons that
 * send BUTTON_TOGGLE and BUTTON_COLLECT ids with the menu's field_7763. The toggle button starts
 * with an empty label. Each tick, method_37432 relabels it from open() and enables collect only
 * while cash() is positive, so the buttons follow the menu's state without being rebuilt.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.shop.ShopMenu;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

@Environment(EnvType.CLIENT)
public class ShopScreen extends class_465<ShopMenu> {
    private class_4185 toggle;
    private class_4185 collect;

    public ShopScreen(ShopMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 214;
        // Moves the player inventory label down to y 121 to fit under the taller status area.
        this.field_25270 = 121;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Both buttons are stored in fields so the per-tick update can change the label and the
        // enabled state.
        toggle = method_37063(class_4185.method_46430(class_2561.method_43473(), b -> click(ShopMenu.BUTTON_TOGGLE))
                .method_46434(field_2776 + 7, field_2800 + 55, 80, 16).method_46431());
        collect = method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.shop.collect"), b -> click(ShopMenu.BUTTON_COLLECT))
                .method_46434(field_2776 + 89, field_2800 + 55, 80, 16).method_46431());
    }

    private void click(int id) {
        // When either reference is null, the click is dropped.
        if (field_22787 != null && field_22787.field_1761 != null) {
            field_22787.field_1761.method_2900(field_2797.field_7763, id);
        }
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        toggle.method_25355(class_2561.method_43471(
                field_2797.open() ? "gui.empirelabs.shop.close" : "gui.empirelabs.shop.open"));
        // Collect is enabled only when the drawer holds a positive amount, so an empty drawer
        // greys it out.
        collect.field_22763 = field_2797.cash() > 0;
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        GuiTex.draw(g, GuiTex.SHOP, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        g.method_51439(field_22793, field_22785, 8, 5, 0xFF404040, false);
        boolean open = field_2797.open();
        class_2561 status = class_2561.method_43471(open ? "gui.empirelabs.shop.status_open"
                : "gui.empirelabs.shop.status_closed");
        // Green when open, red when closed, drawn with a shadow.
        g.method_51439(field_22793, status, 12, 19, open ? 0xFF7CFF8C : 0xFFFF7A6F, true);
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.shop.drawer"), 12, 30, 0xFF9FB4C0, false);
        String cash = MoneyUtil.format(field_2797.cash());
        // The cash is right-aligned to end at x 164, inside the 176-pixel panel.
        g.method_51433(field_22793, cash, 164 - field_22793.method_1727(cash), 30, 0xFF7CFF8C, true);
        g.method_51439(field_22793, class_2561.method_43469("gui.empirelabs.shop.stats", field_2797.served(), field_2797.waiting()),
                12, 41, 0xFF9FB4C0, false);
        // Draws the inventory label at the position set in the constructor.
        g.method_51439(field_22793, field_29347, field_25269, field_25270, 0xFF404040, false);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        // Runs after super so the hover tooltip is drawn over the slots and buttons.
        method_2380(g, mouseX, mouseY);
    }
}
