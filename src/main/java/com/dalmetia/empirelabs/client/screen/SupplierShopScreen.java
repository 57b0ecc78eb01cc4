/*
 * Client screen for a supplier's offer list, built from one Open payload. It shows the supplier
 * name, a personality label, and one row per offer with the item icon, price, stock and a buy
 * button. Item stacks are resolved once in the constructor and stay index-aligned with
 * data.rows(). Each buy button sends a Buy payload with the entity id and that row's index, so the
 * purchase is decided away from this screen. Stock and prices are snapshots from the payload and
 * are not refreshed while the screen is open.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.npc.SupplierPayloads;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/** Supplier list UI: name, personality, priced rows, buy buttons. */
@Environment(EnvType.CLIENT)
public class SupplierShopScreen extends class_437 {
    private static final int W = 250, ROW = 20;
    private final SupplierPayloads.Open data;
    private final List<class_1799> stacks = new ArrayList<>();
    private int left, top, h;

    public SupplierShopScreen(SupplierPayloads.Open data) {
        super(class_2561.method_43470(data.name()));
        this.data = data;
        for (SupplierPayloads.Row r : data.rows()) {
            class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(r.itemId()));
            // If the lookup returns field_8162, the row stores field_8037. render then skips the
            // icon, name and tooltip for it, but still shows the price and stock.
            stacks.add(item == class_1802.field_8162 ? class_1799.field_8037 : new class_1799(item, r.count()));
        }
    }

    @Override
    protected void method_25426() {
        // Height is a 34-pixel header, 20 per row, and a 30-pixel footer. For example, 3 rows
        // gives 124.
        h = 34 + data.rows().size() * ROW + 30;
        left = (field_22789 - W) / 2;
        // Clamped to at least 4, so a list taller than the window starts near the top instead of
        // above it.
        top = Math.max(4, (field_22790 - h) / 2);
        for (int i = 0; i < data.rows().size(); i++) {
            // A final copy of the loop index for the lambda. The server receives only this index,
            // so it must match the row order of data.rows().
            int index = i;
            SupplierPayloads.Row r = data.rows().get(i);
            class_4185 buy = class_4185.method_46430(class_2561.method_43471("gui.empirelabs.supplier.buy"), b ->
                            ClientPlayNetworking.send(
                                    new SupplierPayloads.Buy(data.entityId(), index)))
                    .method_46434(left + W - 52, top + 30 + i * ROW, 44, 16).method_46431();
            // Sold-out rows get a disabled button. The payload's stock is never re-read here, so a
            // successful buy does not change it.
            buy.field_22763 = r.stock() > 0;
            method_37063(buy);
        }
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(left + W / 2 - 40, top + h - 24, 80, 18).method_46431());
    }

    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25420(g, mouseX, mouseY, partialTick);
        g.method_25294(left + 3, top + 4, left + W + 3, top + h + 4, 0x55000000);
        g.method_25294(left, top, left + W, top + h, 0xFF15181C);
        g.method_25294(left + 2, top + 2, left + W - 2, top + h - 2, 0xFF262B31);
        g.method_25294(left + 2, top + 2, left + W - 2, top + 24, 0xFF101316);
        for (int i = 0; i < data.rows().size(); i++) {
            // Shades the even rows, starting at top + 28, so every other row stands out.
            if (i % 2 == 0) g.method_25294(left + 4, top + 28 + i * ROW, left + W - 4, top + 28 + (i + 1) * ROW, 0xFF2E343B);
        }
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        g.method_51433(field_22793, data.name(), left + 8, top + 8, 0xFFFFD27A, false);
        class_2561 pers = class_2561.method_43471(data.personalityKey());
        g.method_51439(field_22793, pers, left + W - 8 - field_22793.method_27525(pers), top + 8, 0xFF9FB4C0, false);
        for (int i = 0; i < data.rows().size(); i++) {
            SupplierPayloads.Row r = data.rows().get(i);
            class_1799 s = stacks.get(i);
            int y = top + 30 + i * ROW;
            if (!s.method_7960()) {
                g.method_51427(s, left + 8, y);
                g.method_51431(field_22793, s, left + 8, y);
                g.method_51439(field_22793, s.method_7964(), left + 30, y + 4, 0xFFE8F4FF, false);
            }
            String price = MoneyUtil.format(r.price());
            // The price is centred on x = left + W - 104 by subtracting half its width.
            g.method_51433(field_22793, price, left + W - 104 - field_22793.method_1727(price) / 2, y + 4, 0xFF7CFF8C, false);
            class_2561 stockText = r.stock() > 0
                    ? class_2561.method_43469("gui.empirelabs.supplier.stock", r.stock())
                    : class_2561.method_43471("gui.empirelabs.supplier.sold_out");
            // The stock text is right-aligned to end at left + W - 68, which keeps it clear of the
            // buy button at left + W - 52.
            g.method_51439(field_22793, stockText, left + W - 68 - field_22793.method_27525(stockText), y + 4,
                    r.stock() > 0 ? 0xFF9FB4C0 : 0xFFFF7A6F, false);
            // The tooltip hit box is the 16x16 icon at left + 8, and empty stacks get no tooltip.
            if (mouseX >= left + 8 && mouseX < left + 24 && mouseY >= y && mouseY < y + 16 && !s.method_7960()) {
                g.method_51438(field_22793, s.method_7964(), mouseX, mouseY);
            }
        }
    }

    @Override public boolean method_25421() { return false; }
}
