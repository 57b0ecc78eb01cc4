/*
 * Shows a buyer's profile from a BuyerProfilePayload as a fixed 230×208 panel centred on screen.
 * The init method computes the panel origin and adds a Done button, the background method paints
 * the frame, and the render method draws the rows top-down by advancing a running y offset. The
 * helper stack() turns item ids from the payload into item stacks, and an empty stack means the
 * row has nothing to show.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.entity.BuyerProfilePayload;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_7923;

/** A buyer's profile: personality, craving, taste and price tolerance. */
@Environment(EnvType.CLIENT)
public class BuyerProfileScreen extends class_437 {

    private static final int W = 230;
    private static final int H = 208;

    private final BuyerProfilePayload p;
    private int left;
    private int top;

    public BuyerProfileScreen(BuyerProfilePayload payload) {
        super(class_2561.method_43470(payload.name()));
        this.p = payload;
    }

    @Override
    protected void method_25426() {
        // Centres the panel, so a 480×300 screen gives left = 125 and top = 46. A screen smaller
        // than the panel gives negative offsets.
        this.left = (this.field_22789 - W) / 2;
        this.top = (this.field_22790 - H) / 2;
        // The 80-wide button is centred at left + 75 and sits with its bottom edge 6 pixels above
        // the panel's bottom.
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
            .method_46434(left + W / 2 - 40, top + H - 26, 80, 20).method_46431());
    }

    /**
     * Returns an empty stack for a null or blank id, and for any id that the registry resolves to
     * field_8162, so callers need only one emptiness check.
     */
    private static class_1799 stack(String id) {
        if (id == null || id.isEmpty()) return class_1799.field_8037;
        class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(id));
        return item == class_1802.field_8162 ? class_1799.field_8037 : new class_1799(item);
    }

    @Override
    public void method_25420(class_332 g, int mx, int my, float delta) {
        super.method_25420(g, mx, my, delta);
        // Fill order matters because each fill paints over the last: an offset translucent shadow,
        // then the dark border, the inset light body, and a 20-pixel header band.
        g.method_25294(left + 3, top + 4, left + W + 3, top + H + 4, 0x55000000);
        g.method_25294(left, top, left + W, top + H, 0xFF2A2116);
        g.method_25294(left + 2, top + 2, left + W - 2, top + H - 2, 0xFFE9DDC1);
        g.method_25294(left + 2, top + 2, left + W - 2, top + 22, 0xFF3A2E20);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float delta) {
        super.method_25394(g, mx, my, delta);

        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.buyer.file"), left + 8, top + 8, 0xFFE9DDC1, false);
        // Right-aligns the name 8 pixels inside the panel edge by subtracting its measured text
        // width.
        g.method_51433(field_22793, p.name(),
            left + W - 8 - field_22793.method_1727(p.name()), top + 8, 0xFFFFD27A, false);

        int x = left + 10;
        int y = top + 30;
        int ink = 0xFF3A2E20;
        int muted = 0xFF6B5A44;

        // Personality line + one-line description.
        g.method_51439(field_22793, class_2561.method_43471(p.typeKey()), x, y, ink, false);
        g.method_51439(field_22793, class_2561.method_43471(p.personality()), x + 110, y, 0xFF7A3E12, false);
        y += 12;
        g.method_51439(field_22793, class_2561.method_43471(p.personality() + ".desc"), x, y, muted, false);

        y += 16;
        class_1799 crave = stack(p.craving());
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.buyer.craving"), x, y + 4, ink, false);
        if (!crave.method_7960()) {
            g.method_51427(crave, x + 70, y);
            g.method_51439(field_22793, crave.method_7964(), x + 90, y + 4, 0xFF1F6B3A, false);
        } else {
            g.method_51439(field_22793, class_2561.method_43471("message.empirelabs.buyer.anything"),
                x + 70, y + 4, muted, false);
        }

        y += 20;
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.buyer.likes"), x, y + 4, ink, false);
        int ix = x + 70;
        // Favorites that fail to resolve are skipped without advancing ix, so the icons stay
        // packed at 20-pixel steps. With two valid favorites the "+10%" label lands at x + 112,
        // and with none it lands at x + 72.
        for (String fav : p.favorites()) {
            class_1799 s = stack(fav);
            if (s.method_7960()) continue;
            g.method_51427(s, ix, y);
            ix += 20;
        }
        g.method_51433(field_22793, "+10%", ix + 2, y + 4, 0xFF1F6B3A, false);

        y += 17;
        // A second pass over the same list builds the caption. A separator is added only once text
        // already exists, so skipped entries leave no stray commas.
        StringBuilder fv = new StringBuilder();
        for (String fav : p.favorites()) {
            class_1799 s = stack(fav);
            if (!s.method_7960()) fv.append(fv.length() > 0 ? ", " : "").append(s.method_7964().getString());
        }
        g.method_51433(field_22793, fv.toString(), x + 70, y, muted, false);

        y += 12;
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.buyer.dislikes"), x, y + 4, ink, false);
        class_1799 dis = stack(p.dislike());
        if (!dis.method_7960()) {
            g.method_51427(dis, x + 70, y);
            g.method_51433(field_22793, dis.method_7964().getString() + "  -25%", x + 90, y + 4, 0xFF8A2A1E, false);
        } else {
            g.method_51433(field_22793, "-", x + 70, y + 4, muted, false);
        }

        y += 22;
        g.method_51439(field_22793, class_2561.method_43469("gui.empirelabs.buyer.quality",
            class_2561.method_43471(p.qualityKey())), x, y, ink, false);

        y += 12;
        g.method_51439(field_22793, class_2561.method_43469("gui.empirelabs.buyer.budget",
            MoneyUtil.format(p.budget())), x, y, ink, false);

        // Tolerance meter (intake vs tolerance). Draw over a dark track.
        y += 14;
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.buyer.tolerance"), x, y, ink, false);
        int bx = x + 70;
        int bw = 140;
        // Show as a 0-1.6 scale where 1.0 (mark) = baseline tolerance.
        float fill = p.tolerance() <= 0 ? 0f : Math.min(1.6f, (float) p.intake() / p.tolerance()) / 1.6f;
        // The 0.47 and 0.63 cutoffs correspond to ratios of about 0.75 and 1.0 on the unscaled
        // scale.
        int col = fill < 0.47f ? 0xFF3FA34D : (fill < 0.63f ? 0xFFE0A030 : 0xFFC0392B);
        g.method_25294(bx, y, bx + bw, y + 8, 0xFF5A4A36);
        // The fill spans up to 138 pixels inside the 1-pixel track border, so a fill of 0.5 draws
        // 69 pixels.
        g.method_25294(bx + 1, y + 1, bx + 1 + (int) ((bw - 2) * fill), y + 7, col);
        // 1.0 (baseline) mark.
        int mark = bx + (int) (bw / 1.6f);
        g.method_25294(mark, y - 1, mark + 1, y + 9, 0xFF3A2E20);
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
