/*
 * Renders a centred panel that lists security feeds, one row each, with a coloured status dot, the
 * location, a status text and how many seconds ago it was reported. The feed list is passed in
 * once and read on every frame. The panel height depends on the row count, and each feed's status
 * value picks both the row colour and the status text. An empty list shows a single "none" message
 * instead of rows.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.security.CameraBlockEntity;
import com.dalmetia.empirelabs.security.SecurityPayload;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

/** Security feed: one row per location with its live status. */
@Environment(EnvType.CLIENT)
public class SecurityScreen extends class_437 {
    private static final int W = 280;
    private final List<SecurityPayload.Feed> feeds;

    public SecurityScreen(List<SecurityPayload.Feed> feeds) {
        super(class_2561.method_43471("gui.empirelabs.security.title"));
        this.feeds = feeds;
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        // The base render runs first, so the panel below is painted over whatever it draws.
        super.method_25394(g, mouseX, mouseY, partialTick);

        // The row count is clamped to 1..14: an empty list still reserves one row for the "none"
        // message, and feeds past the 14th are not drawn. For example, 3 feeds give h = 34 + 3 *
        // 14 = 76.
        int rows = Math.max(1, Math.min(14, feeds.size()));
        int h = 34 + rows * 14;
        // Centres the panel; on a 480-pixel-wide window, x = (480 - 280) / 2 = 100.
        int x = (this.field_22789 - W) / 2;
        int y = (this.field_22790 - h) / 2;

        g.method_25294(x - 1, y - 1, x + W + 1, y + h + 1, 0xFF3C4A3C);
        g.method_25294(x, y, x + W, y + h, 0xF00C120C);
        g.method_51439(this.field_22793, this.field_22785, x + 8, y + 8, 0xFF7CFF8C, false);

        if (feeds.isEmpty()) {
            g.method_51439(this.field_22793, class_2561.method_43471("gui.empirelabs.security.none"),
                    x + 8, y + 26, 0xFF7C9C7C, false);
            return;
        }
        int rowY = y + 26;
        for (int i = 0; i < rows; i++) {
            SecurityPayload.Feed f = feeds.get(i);
            // Any status other than HOSTILE or INTRUDER falls to the default and is shown as clear
            // in green.
            int color = switch (f.status()) {
                case CameraBlockEntity.HOSTILE -> 0xFFFFC04A; // hostile
                case CameraBlockEntity.INTRUDER -> 0xFFFF5A5A; // intruder
                default -> 0xFF7CFF8C;
            };
            // Only the hostile and intruder texts include the feed's detail; the clear text takes
            // no argument.
            class_2561 status = switch (f.status()) {
                case CameraBlockEntity.HOSTILE -> class_2561.method_43469("gui.empirelabs.security.hostile", f.detail());
                case CameraBlockEntity.INTRUDER -> class_2561.method_43469("gui.empirelabs.security.intruder", f.detail());
                default -> class_2561.method_43471("gui.empirelabs.security.clear");
            };
            g.method_25294(x + 8, rowY + 2, x + 12, rowY + 6, color);
            g.method_51433(this.field_22793, f.location(), x + 16, rowY, 0xFFBFD8BF, false);
            g.method_51439(this.field_22793, status, x + 130, rowY, color, false);
            String ago = f.secondsAgo() + "s";
            // The age is right-aligned 8 pixels inside the panel's right edge by subtracting its
            // measured width.
            g.method_51433(this.field_22793, ago, x + W - 8 - this.field_22793.method_1727(ago), rowY, 0xFF5C7C5C, false);
            rowY += 14;
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
