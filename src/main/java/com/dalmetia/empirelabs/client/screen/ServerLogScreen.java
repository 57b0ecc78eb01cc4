/*
 * Client console that shows one ServerLogPayload snapshot: a header, a scrollable list of
 * timestamped log lines coloured by event type, and a blinking status dot. The data is fixed when
 * the screen is constructed and is not refreshed here. The tick counter drives only the blink. The
 * scroll value counts how many lines are hidden below the visible window, counting from the end of
 * the list, so 0 shows the last 15 lines.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.security.SecurityLogData;
import com.dalmetia.empirelabs.security.ServerLogPayload;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** IT monitoring console: the opened server's recent activity. */
@Environment(EnvType.CLIENT)
public class ServerLogScreen extends class_437 {
    private static final int W = 340, H = 220, ROW = 10;

    private final ServerLogPayload data;
    private int left, top;
    private int scroll;
    private int ticks;

    public ServerLogScreen(ServerLogPayload data) {
        super(class_2561.method_43471("gui.empirelabs.server.title"));
        this.data = data;
    }

    /**
     * Fixed at 15 rows. The log area from top + 40 at 10 pixels per row fits that count above the
     * footer.
     */
    private int visibleRows() { return 15; }

    @Override
    protected void method_25426() {
        left = (field_22789 - W) / 2;
        top = (field_22790 - H) / 2;
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), b -> method_25419())
                .method_46434(left + W - 70, top + H - 26, 60, 20).method_46431());
    }

    @Override public void method_25393() { ticks++; }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // For example, with 40 lines, max is 25. Each wheel step moves 3 lines, clamped to 0..max.
        // A positive scrollY raises scroll and reveals earlier lines, and any other value lowers
        // it.
        int max = Math.max(0, data.lines().size() - visibleRows());
        // A zero scrollY also counts as a downward step.
        scroll = Math.max(0, Math.min(max, scroll + (scrollY > 0 ? 3 : -3)));
        // Always reports the scroll as handled.
        return true;
    }

    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25420(g, mouseX, mouseY, partialTick);
        g.method_25294(left + 3, top + 4, left + W + 3, top + H + 4, 0x66000000);
        g.method_25294(left, top, left + W, top + H, 0xFF0B0F0C);
        g.method_25294(left + 1, top + 1, left + W - 1, top + H - 1, 0xFF101814);
        g.method_25294(left + 1, top + 1, left + W - 1, top + 18, 0xFF17241C);
        // The dark log area spans top + 36 to top + H - 32. The loop below darkens every other
        // pixel row across it.
        g.method_25294(left + 6, top + 36, left + W - 6, top + H - 32, 0xFF070A08);
        for (int y = top + 36; y < top + H - 32; y += 2)
            g.method_25294(left + 6, y, left + W - 6, y + 1, 0x10000000); // crt scanlines
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        g.method_51439(field_22793, field_22785, left + 8, top + 5, 0xFF7CFF8C, false);
        // ticks / 10 flips parity every 10 ticks, so the dot is shown for 10 ticks and hidden for
        // 10. It is red when the payload is offline and green otherwise.
        if ((ticks / 10) % 2 == 0) // blinking activity dot
            g.method_25294(left + W - 14, top + 6, left + W - 8, top + 12,
                    data.offline() ? 0xFFFF3030 : 0xFF3CFF6A);
        // The header is clipped to the panel width minus margins, and it turns red when offline.
        g.method_51433(field_22793, field_22793.method_27523(data.header(), W - 16), left + 8, top + 22,
                data.offline() ? 0xFFFF7070 : 0xFFBFD8BF, false);

        int rows = visibleRows();
        int total = data.lines().size();
        // With no lines, end is 0 and the loop below draws nothing, so only the empty message
        // appears.
        if (total == 0) {
            g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.server.empty"), left + 10, top + 40,
                    0xFF5E7A64, false);
        }
        int end = total - scroll;
        int start = Math.max(0, end - rows);
        int y = top + 40;
        for (int i = start; i < end; i++) {
            ServerLogPayload.Line l = data.lines().get(i);
            int color = switch (l.type()) {
                case SecurityLogData.HOSTILE -> 0xFFFFC04A;
                case SecurityLogData.INTRUDER -> 0xFFFF5A5A;
                case SecurityLogData.ATTACK -> 0xFFFF7AE0;
                default -> 0xFF9FC8A8;
            };
            // The camera bracket is left out when the camera name is empty.
            String cam = l.camera().isEmpty() ? "" : " [" + l.camera() + "]";
            String line = l.time() + cam + "  " + l.text();
            g.method_51433(field_22793, field_22793.method_27523(line, W - 20), left + 10, y, color, false);
            y += ROW;
        }
        // The position footer appears only when there are more lines than fit on screen.
        if (total > rows)
            g.method_51433(field_22793, (start + 1) + "-" + end + " / " + total + "  (scroll)",
                    left + 10, top + H - 20, 0xFF5E7A64, false);
    }

    @Override public boolean method_25421() { return false; }
}
