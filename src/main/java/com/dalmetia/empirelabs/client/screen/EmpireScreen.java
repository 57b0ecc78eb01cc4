/*
 * Shows a standalone dashboard for the EmpireOverview passed to the constructor and never reloads
 * it, so it displays those values for its whole life. Each method_25394 call centres a fixed W by
 * H panel in the window. It then draws the title, the current rank, a progress bar toward the next
 * rank and a column of figures laid out by stat. method_25421 returns false.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.progression.EmpireOverview;
import com.dalmetia.empirelabs.progression.ReputationRank;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/**
 * The empire statistics dashboard, drawn from plain rectangles like the rest
 * of the mod's GUIs.
 */
@Environment(EnvType.CLIENT)
public class EmpireScreen extends class_437 {

    private static final int W = 260;
    private static final int H = 210;
    /**
     * Never replaced; a fresh screen is needed to show newer figures.
     */
    private final EmpireOverview o;

    public EmpireScreen(EmpireOverview overview) {
        super(class_2561.method_43471("gui.empirelabs.empire.title"));
        this.o = overview;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        // Centres the panel; in a 400 px wide window, x = (400 - 260) / 2 = 70.
        int x = (field_22789 - W) / 2;
        int y = (field_22790 - H) / 2;
        g.method_25294(x - 1, y - 1, x + W + 1, y + H + 1, 0xFF5A6670);
        g.method_25294(x, y, x + W, y + H, 0xF0202428);

        g.method_51439(field_22793, field_22785, x + 10, y + 8, 0xFFE6E6E6, false);

        // Clamps o.rank() into the enum's range, so an out-of-range value shows the lowest or
        // highest rank instead of throwing.
        ReputationRank rank = ReputationRank.values()[Math.max(0, Math.min(ReputationRank.values().length - 1, o.rank()))];
        g.method_51439(field_22793, class_2561.method_43471(rank.translationKey()), x + 10, y + 22, 0xFFE5B84F, false);

        // Rank progress bar.
        int bx = x + 10, by = y + 34, bw = W - 20;
        g.method_25294(bx, by, bx + bw, by + 6, 0xFF3A4148);
        // A nextRankAt of zero or less means there is no further rank; the else branch draws a
        // full bar and only the reputation number.
        if (o.nextRankAt() > 0) {
            long prev = rank.threshold();
            // The fill fraction runs from the current rank's threshold to the next one and is
            // clamped to 0..1; the divisor is at least 1. With threshold 100, next 300 and
            // reputation 250, t = 150 / 200 = 0.75, so 180 of 240 px are filled.
            double t = Math.max(0.0, Math.min(1.0,
                    (double) (o.reputation() - prev) / Math.max(1, o.nextRankAt() - prev)));
            g.method_25294(bx, by, bx + (int) (bw * t), by + 6, 0xFFE5B84F);
            g.method_51433(field_22793, o.reputation() + " / " + o.nextRankAt(), bx, by + 9, 0xFF9AA5AE, false);
        } else {
            g.method_25294(bx, by, bx + bw, by + 6, 0xFFE5B84F);
            g.method_51433(field_22793, String.valueOf(o.reputation()), bx, by + 9, 0xFF9AA5AE, false);
        }

        // Figures start 60 px below the top at a 14 px pitch; the ninth row lands at y + 172,
        // inside the 210 px panel.
        int row = y + 60;
        row = stat(g, x, row, "gui.empirelabs.empire.clean", MoneyUtil.format(o.cleanBalance()), 0xFF6FD08C);
        row = stat(g, x, row, "gui.empirelabs.empire.revenue", MoneyUtil.format(o.lifetimeRevenue()), 0xFF6FD08C);
        row = stat(g, x, row, "gui.empirelabs.empire.laundered", MoneyUtil.format(o.laundered()), 0xFFE6E6E6);
        row = stat(g, x, row, "gui.empirelabs.empire.business_income", MoneyUtil.format(o.businessIncome()), 0xFFE6E6E6);
        row = stat(g, x, row, "gui.empirelabs.empire.units_sold", String.valueOf(o.unitsSold()), 0xFFE6E6E6);
        row = stat(g, x, row, "gui.empirelabs.empire.sales", String.valueOf(o.sales()), 0xFFE6E6E6);
        row = stat(g, x, row, "gui.empirelabs.empire.best_purity", o.bestPurity() + "%", 0xFF5FB7E5);
        row = stat(g, x, row, "gui.empirelabs.empire.employees", String.valueOf(o.employees()), 0xFFE6E6E6);
        stat(g, x, row, "gui.empirelabs.empire.businesses", String.valueOf(o.businesses()), 0xFFE6E6E6);
    }

    /**
     * Writes the label at x + 10 and right-aligns the value to end at x + W - 10, then returns y +
     * 14 for the next row.
     */
    private int stat(class_332 g, int x, int y, String key, String value, int color) {
        g.method_51439(field_22793, class_2561.method_43471(key), x + 10, y, 0xFF9AA5AE, false);
        g.method_51433(field_22793, value, x + W - 10 - field_22793.method_1727(value), y, color, false);
        return y + 14;
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
