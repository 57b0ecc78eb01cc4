/*
 * Draws a machine container screen using only filled rectangles. The background pass paints a
 * framed panel, a dark square behind each slot of the menu, a horizontal progress bar and a
 * vertical fuel gauge. The label pass then draws the title, either the inventory label or a
 * clean-room warning, a progress percentage and an upgrades heading. Both passes read progress(),
 * fuel() and needsCleanRoom() from the menu on every frame, so the screen keeps no state of its
 * own beyond its size.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.machine.LabMachineMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

/** Plain-rectangle machine screen with a progress arrow and a fuel bar. */
@Environment(EnvType.CLIENT)
public class LabMachineScreen extends class_465<LabMachineMenu> {
    private static final int BG = 0xFF2B3036;
    private static final int BORDER = 0xFF5A6670;
    private static final int SLOT = 0xFF1A1D21;
    private static final int SLOT_EDGE = 0xFF454E57;
    private static final int PROGRESS = 0xFF5FB7E5;
    private static final int FUEL = 0xFFE59A4F;
    private static final int TRACK = 0xFF3A4148;

    public LabMachineScreen(LabMachineMenu menu, class_1661 inventory, class_2561 title) {
        super(menu, inventory, title);
        this.field_2792 = 176;
        this.field_2779 = 166;
        // Puts the inventory label 94 pixels above the bottom edge: 166 - 94 = 72, which is the
        // same y the clean-room warning uses when it replaces that label.
        this.field_25270 = this.field_2779 - 94;
    }

    @Override
    protected void method_2389(class_332 g, float partialTick, int mouseX, int mouseY) {
        int x = this.field_2776, y = this.field_2800;
        // The border rectangle is one pixel larger on each side and is drawn first, so the
        // background fill covers all of it except a one-pixel frame.
        g.method_25294(x - 1, y - 1, x + this.field_2792 + 1, y + this.field_2779 + 1, BORDER);
        g.method_25294(x, y, x + this.field_2792, y + this.field_2779, BG);

        // Slot squares.
        for (class_1735 slot : this.field_2797.field_7761) {
            // Slot coordinates mark the 16-pixel item area, so stepping back one pixel lets the
            // 18-pixel square frame it evenly.
            int sx = x + slot.field_7873 - 1;
            int sy = y + slot.field_7872 - 1;
            g.method_25294(sx, sy, sx + 18, sy + 18, SLOT_EDGE);
            // The inset fill leaves a one-pixel SLOT_EDGE outline around each slot.
            g.method_25294(sx + 1, sy + 1, sx + 17, sy + 17, SLOT);
        }

        // Progress arrow track + fill.
        int ax = x + 90, ay = y + 39;
        g.method_25294(ax, ay, ax + 26, ay + 8, TRACK);
        // Fill width is the progress fraction of the 26-pixel track, rounded; for example, a
        // progress of 0.5 fills 13 pixels.
        g.method_25294(ax, ay, ax + Math.round(26f * this.field_2797.progress()), ay + 8, PROGRESS);

        // Fuel gauge, filled from the bottom.
        int fx = x + 36, fy = y + 53;
        g.method_25294(fx, fy, fx + 6, fy + 16, TRACK);
        // Fuel height is the fraction of 16 pixels; for example, a fuel of 0.25 gives 4, so the
        // fill spans fy + 12 to fy + 16 and grows upward.
        int fuelH = Math.round(16f * this.field_2797.fuel());
        g.method_25294(fx, fy + 16 - fuelH, fx + 6, fy + 16, FUEL);
    }

    @Override
    protected void method_2388(class_332 g, int mouseX, int mouseY) {
        g.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, 0xFFE6E6E6, false);
        // The clean-room warning below takes the inventory label's place.
        if (!this.field_2797.needsCleanRoom()) g.method_51439(this.field_22793, this.field_29347, this.field_25269, this.field_25270, 0xFFB0B8BF, false);
        // A progress below 0.005 rounds to 0 and hides the text; otherwise the text sits at y 50,
        // just under the arrow, which spans y 39 to 47.
        int pct = Math.round(this.field_2797.progress() * 100f);
        if (pct > 0) g.method_51433(this.field_22793, pct + "%", 92, 50, 0xFF9AA5AE, false);
        g.method_51439(this.field_22793, class_2561.method_43471("gui.empirelabs.machine.upgrades"), 126, 6, 0xFF9AA5AE, false);
        if (this.field_2797.needsCleanRoom()) {
            g.method_51439(this.field_22793, class_2561.method_43471("gui.empirelabs.machine.clean_room"), 8, 72, 0xFFE07A6F, false);
        }
    }
}
