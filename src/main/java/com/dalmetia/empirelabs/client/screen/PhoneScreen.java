/*
 * Client phone menu screen. It draws a fixed 120x218 texture, stacks five contact buttons, and
 * labels them with a carrier line, the local time and a contacts heading. Each button sends its
 * PhoneMenu id with the menu's field_7763 through click, so each action is carried out by the menu
 * on the other side rather than in this screen. The supplies button label includes the formatted
 * SUPPLY_PRICE.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.menu.PhoneMenu;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/** A smartphone menu with contact buttons. */
@Environment(EnvType.CLIENT)
public class PhoneScreen extends class_465<PhoneMenu> {
    public PhoneScreen(PhoneMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // The size matches the texture region drawn in method_2389.
        this.field_2792 = 120;
        this.field_2779 = 218;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Buttons start 70 pixels below the panel top and are spaced 22 apart (18 high plus a
        // 4-pixel gap), so the fifth sits at y + 88.
        int x = field_2776 + 14, y = field_2800 + 70;
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.phone.buyer"), b -> click(PhoneMenu.CALL_BUYER))
                .method_46434(x, y, 92, 18).method_46431());
        // The price is formatted once, when the buttons are built, not on each frame.
        method_37063(class_4185.method_46430(class_2561.method_43469("gui.empirelabs.phone.supplies",
                        MoneyUtil.format(PhoneMenu.SUPPLY_PRICE)), b -> click(PhoneMenu.ORDER_SUPPLIES))
                .method_46434(x, y + 22, 92, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.phone.contracts"), b -> click(PhoneMenu.CONTRACTS))
                .method_46434(x, y + 44, 92, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.phone.supplier"), b -> click(PhoneMenu.CALL_SUPPLIER))
                .method_46434(x, y + 66, 92, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.phone.ledger"), b -> click(PhoneMenu.LEDGER))
                .method_46434(x, y + 88, 92, 18).method_46431());
    }

    private void click(int id) {
        // When either reference is null, the click is dropped silently.
        if (field_22787 != null && field_22787.field_1761 != null) {
            field_22787.field_1761.method_2900(field_2797.field_7763, id);
        }
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        GuiTex.draw(g, GuiTex.PHONE, field_2776, field_2800, 0, 0, field_2792, field_2779);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.phone.carrier"), 16, 20, 0xFF7CFF8C, false);
        // Reads the client machine's wall clock in 24-hour format again on every frame.
        String clock = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        // Right-aligned: x = 120 - 16 - text width, so the time ends 16 pixels from the panel's
        // right edge.
        g.method_51433(field_22793, clock, field_2792 - 16 - field_22793.method_1727(clock), 20, 0xFF7CFF8C, false);
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.phone.contacts"), 16, 40,
                0xFFB8F0C0, false);
    }
}
