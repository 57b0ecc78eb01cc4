/*
 * Draws a business terminal whose every value is read from the menu's snapshot() and whose buttons
 * only send ids back. Each button made in method_25426 forwards a BusinessMenu button id through
 * click. click hands the menu's field_7763 and that id to field_1761.method_2900, so the screen
 * changes no business state itself. refresh runs once at init and again on every method_37432
 * call, keeping the upgrade button's label and enabled flag in step with the latest snapshot. The
 * background pass draws the frame and inner panel, and the foreground pass writes the header, an
 * optional closed warning, the money rows and the staff flags.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.business.BusinessKind;
import com.dalmetia.empirelabs.business.BusinessSnapshot;
import com.dalmetia.empirelabs.menu.BusinessMenu;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;

/**
 * The business terminal UI: deposit, upgrade and withdraw buttons and a
 * status panel.
 */
@Environment(EnvType.CLIENT)
public class BusinessScreen extends class_465<BusinessMenu> {

    /**
     * ARGB colours; BG has alpha F0, so the body is slightly translucent while the border, panel
     * and text colours are opaque.
     */
    private static final int BG = 0xF0202428;
    private static final int PANEL = 0xFF2E343A;
    private static final int BORDER = 0xFF5A6670;
    private static final int TEXT = 0xFFE6E6E6;
    private static final int MUTED = 0xFF9AA5AE;
    private static final int GREEN = 0xFF6FD08C;
    private static final int AMBER = 0xFFE5B84F;
    private static final int RED = 0xFFE07A6F;

    /**
     * Kept so refresh can relabel and enable or disable it; it is null until method_25426 runs,
     * which refresh checks.
     */
    private class_4185 upgradeButton;

    public BusinessScreen(BusinessMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        // Width and height used by every layout sum below, for example field_2776 + field_2792 for
        // the right edge.
        field_2792 = 236;
        field_2779 = 200;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Button grid: two rows at y and y + 22, each 18 tall, starting at top + 152, so the lower
        // row ends at top + 192, 8 px above the bottom; columns 108 wide at x and x + 112 end 8 px
        // inside the right edge.
        int x = field_2776 + 8;
        int y = field_2800 + field_2779 - 48;

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.business.deposit"),
                b -> click(BusinessMenu.BUTTON_DEPOSIT)).method_46434(x, y, 108, 18).method_46431());
        // Created with empty text; refresh supplies the real label straight after.
        upgradeButton = method_37063(class_4185.method_46430(class_2561.method_43473(),
                b -> click(BusinessMenu.BUTTON_UPGRADE)).method_46434(x + 112, y, 108, 18).method_46431());
        // The amounts in these labels are fixed strings; only the button id decides what is sent.
        method_37063(class_4185.method_46430(class_2561.method_43469("gui.empirelabs.business.withdraw", "$1,000"),
                b -> click(BusinessMenu.BUTTON_WITHDRAW_1K)).method_46434(x, y + 22, 108, 18).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43469("gui.empirelabs.business.withdraw", "$10,000"),
                b -> click(BusinessMenu.BUTTON_WITHDRAW_10K)).method_46434(x + 112, y + 22, 108, 18).method_46431());
        // Runs once here so the upgrade label is filled before the first method_37432 call.
        refresh();
    }

    private void click(int id) {
        // When either object is missing the click is dropped silently.
        if (field_22787 != null && field_22787.field_1761 != null) {
            field_22787.field_1761.method_2900(field_2797.field_7763, id);
        }
    }

    @Override
    protected void method_37432() {
        super.method_37432();
        refresh();
    }

    private void refresh() {
        BusinessSnapshot s = field_2797.snapshot();
        if (upgradeButton == null) return;
        // A negative upgradeCost marks the maximum level and switches the label to the max_level
        // text instead of a price.
        upgradeButton.method_25355(s.upgradeCost() < 0
                ? class_2561.method_43471("gui.empirelabs.business.max_level")
                : class_2561.method_43469("gui.empirelabs.business.upgrade", MoneyUtil.format(s.upgradeCost())));
        // Enabled only for the owner, below max level and with enough clean money; for example,
        // cost 5000 with a balance of 4999 is disabled, while a balance of 5000 enables it.
        upgradeButton.field_22763 = s.viewerIsOwner()
                && s.upgradeCost() >= 0
                && s.cleanBalance() >= s.upgradeCost();
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        // The border rectangle is 1 px larger on each side and drawn first, so the body fill over
        // it leaves a 1 px frame.
        g.method_25294(field_2776 - 1, field_2800 - 1, field_2776 + field_2792 + 1, field_2800 + field_2779 + 1, BORDER);
        g.method_25294(field_2776, field_2800, field_2776 + field_2792, field_2800 + field_2779, BG);
        // Inner panel inset 8 px at the sides, from top + 18 down to top + 146, leaving a 6 px gap
        // above the button grid at top + 152.
        g.method_25294(field_2776 + 8, field_2800 + 18, field_2776 + field_2792 - 8, field_2800 + field_2779 - 54, PANEL);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        BusinessSnapshot s = field_2797.snapshot();
        // Foreground coordinates are relative to the screen's left and top, unlike the background
        // pass, which adds field_2776 and field_2800.
        g.method_51439(field_22793, class_2561.method_43471(BusinessKind.byId(s.kind()).translationKey())
                .method_27693(" - ")
                .method_10852(class_2561.method_43469("gui.empirelabs.business.level", s.level())), 8, 6, TEXT, false);

        int y = 24;
        // When the rank check fails, a red line names the required rank through the key
        // "rank.empirelabs." plus the lower-cased enum name (Locale.ROOT keeps that lower-casing
        // locale-independent), and pushes every later row down 12 px.
        if (!s.rankOk()) {
            g.method_51439(field_22793, class_2561.method_43469("gui.empirelabs.business.closed",
                    class_2561.method_43471("rank.empirelabs."
                            + BusinessKind.byId(s.kind()).requiredRank().name().toLowerCase(Locale.ROOT))),
                    14, y, RED, false);
            y += 12;
        }

        y = line(g, y, "gui.empirelabs.business.pending", MoneyUtil.format(s.pendingDirty()), AMBER);
        y = line(g, y, "gui.empirelabs.business.capacity", MoneyUtil.format(s.capacityPerDay()), TEXT);
        y = line(g, y, "gui.empirelabs.business.fee", s.feePercent() + "%", TEXT);
        y = line(g, y, "gui.empirelabs.business.income", MoneyUtil.format(s.incomePerDay()), GREEN);
        y = line(g, y, "gui.empirelabs.business.upkeep", MoneyUtil.format(s.upkeepPerDay()), RED);
        y = line(g, y, "gui.empirelabs.business.laundered", MoneyUtil.format(s.launderedTotal()), TEXT);
        // Extra 4 px gap sets the clean balance apart from the figures above it.
        y += 4;
        y = line(g, y, "gui.empirelabs.business.clean", MoneyUtil.format(s.cleanBalance()), GREEN);

        // The cashier and counter flags sit 2 and 12 px below the row after the clean balance,
        // green when present and muted otherwise.
        g.method_51439(field_22793, class_2561.method_43471(s.cashier()
                        ? "gui.empirelabs.business.cashier_yes"
                        : "gui.empirelabs.business.cashier_no"),
                14, y + 2, s.cashier() ? GREEN : MUTED, false);
        g.method_51439(field_22793, class_2561.method_43471(s.counter()
                        ? "gui.empirelabs.business.counter_yes"
                        : "gui.empirelabs.business.counter_no"),
                14, y + 12, s.counter() ? GREEN : MUTED, false);
    }

    /**
     * Draws the label at x 14 and right-aligns the value so it ends 14 px from the right; with
     * width 236 and a 40 px wide value, it starts at x 182. Returns y + 11 as the next row's y.
     */
    private int line(class_332 g, int y, String key, String value, int color) {
        g.method_51439(field_22793, class_2561.method_43471(key), 14, y, MUTED, false);
        g.method_51433(field_22793, value, field_2792 - 14 - field_22793.method_1727(value), y, color, false);
        return y + 11;
    }
}
