/*
 * Shows a claim's state, sent from the server in a ClaimPayloads.Open payload, and sends the
 * player's choices back as ClaimPayloads.Action packets. The constructor and update both store the
 * payload and copy its ticksLeft into a local countdown, which method_25393 lowers by one per call
 * so the protection time keeps falling between server refreshes. method_25426 lays out buttons
 * from the current payload, and each acting button calls send, which pairs the payload's position
 * with one ClaimManager action constant. method_25420 draws the panel background and method_25394
 * draws the owner, size, protection, upkeep and authorized names over it.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.claim.ClaimManager;
import com.dalmetia.empirelabs.claim.ClaimPayloads;
import com.dalmetia.empirelabs.util.MoneyUtil;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ToolCupboardScreen extends class_437 {
    /**
     * Panel width and height; left and top are derived from them to center the panel, and every
     * drawing and button offset is relative to that corner.
     */
    private static final int W = 248;
    private static final int H = 238;

    private ClaimPayloads.Open data;
    /**
     * Local copy of the payload's remaining protection ticks, counted down on the client and reset
     * whenever a payload arrives.
     */
    private long ticksLeft;
    private int left, top;

    public ToolCupboardScreen(ClaimPayloads.Open data) {
        super(class_2561.method_43471("gui.empirelabs.claim.title"));
        this.data = data;
        this.ticksLeft = data.ticksLeft();
    }

    /**
     * Matches by claim position only, so a payload for the same position counts as this screen's
     * even if every other field has changed.
     */
    public boolean isFor(ClaimPayloads.Open other) { return data.pos().equals(other.pos()); }

    public void update(ClaimPayloads.Open fresh) {
        this.data = fresh;
        // Resetting ticksLeft here replaces the locally counted-down value with the server's
        // figure.
        this.ticksLeft = fresh.ticksLeft();
        method_41843();
    }

    @Override protected void method_25426() {
        // With field_22789 at 1280, left is (1280 - 248) / 2 = 516.
        this.left = (this.field_22789 - W) / 2;
        this.top = (this.field_22790 - H) / 2;
        // Button rows start 76 pixels above the panel's bottom and step 24 pixels each, at offsets
        // 162, 186 and 210, so the last 20-pixel row ends 8 pixels above the bottom.
        int y = top + H - 76;
        // Authorized viewers get two 72-wide buttons in the space that a single 150-wide authorize
        // button takes for everyone else.
        if (data.youAuthorized()) {
            method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.claim.deauthorize"),
                    b -> send(ClaimManager.ACTION_DEAUTHORIZE)).method_46434(left + 10, y, 72, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.claim.clear"),
                    b -> send(ClaimManager.ACTION_CLEAR)).method_46434(left + 88, y, 72, 20).method_46431());
        } else {
            method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.claim.authorize"),
                    b -> send(ClaimManager.ACTION_AUTHORIZE)).method_46434(left + 10, y, 150, 20).method_46431());
        }
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"),
                b -> method_25419()).method_46434(left + W - 82, y, 72, 20).method_46431());
        y += 24;
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.claim.pay_day"),
                b -> send(ClaimManager.ACTION_PAY_DAY)).method_46434(left + 10, y, 113, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43471("gui.empirelabs.claim.pay_week"),
                b -> send(ClaimManager.ACTION_PAY_WEEK)).method_46434(left + 125, y, 113, 20).method_46431());
        y += 24;
        // A negative upgradeCost marks the claim as already at its largest size and switches to
        // the max label; otherwise the label takes nextSize for two format arguments plus the
        // formatted cost.
        class_4185 upgrade = class_4185.method_46430(data.upgradeCost() < 0
                        ? class_2561.method_43471("gui.empirelabs.claim.upgrade_max")
                        : class_2561.method_43469("gui.empirelabs.claim.upgrade", data.nextSize(), data.nextSize(),
                                MoneyUtil.format(data.upgradeCost())),
                b -> send(ClaimManager.ACTION_UPGRADE)).method_46434(left + 10, y, 150, 20).method_46431();
        // field_22763 is true only for an authorized viewer when an upgrade exists, so the maxed
        // case and unauthorized viewers get the button with that flag cleared.
        upgrade.field_22763 = data.youAuthorized() && data.upgradeCost() >= 0;
        method_37063(upgrade);
        class_4185 show = class_4185.method_46430(class_2561.method_43471("gui.empirelabs.claim.show_area"),
                b -> send(ClaimManager.ACTION_SHOW_AREA)).method_46434(left + W - 82, y, 72, 20).method_46431();
        show.field_22763 = data.youAuthorized();
        method_37063(show);
    }

    /**
     * Reads data at click time, so after update the action targets the fresh payload's position.
     */
    private void send(int action) { ClientPlayNetworking.send(new ClaimPayloads.Action(data.pos(), action)); }

    /**
     * Stops at zero so the countdown never goes negative, and method_25394 then draws the
     * unprotected line.
     */
    @Override public void method_25393() { if (ticksLeft > 0) ticksLeft--; }

    @Override
    public void method_25420(class_332 g, int mx, int my, float partialTick) {
        super.method_25420(g, mx, my, partialTick);
        // The first rectangle is offset by 3 and 4 pixels in a translucent color and drawn before
        // the panel, so it shows only along the right and bottom edges as a shadow.
        g.method_25294(left + 3, top + 4, left + W + 3, top + H + 4, 0x55000000);
        g.method_25294(left, top, left + W, top + H, 0xFF2B1D12);
        g.method_25296(left + 2, top + 2, left + W - 2, top + H - 2, 0xFF5A3E26, 0xFF46301D);
        g.method_25294(left + 2, top + 2, left + W - 2, top + 20, 0xFF33241A);
        // This inner box, from 86 below the top to 82 above the bottom, frames the name grid that
        // method_25394 draws from top + 91.
        g.method_25294(left + 8, top + 86, left + W - 8, top + H - 82, 0xFF2A1E14);
    }

    @Override
    public void method_25394(class_332 g, int mx, int my, float partialTick) {
        super.method_25394(g, mx, my, partialTick);
        g.method_51439(field_22793, field_22785, left + 10, top + 7, 0xFFFFD27A, false);
        g.method_51439(field_22793, class_2561.method_43469("gui.empirelabs.claim.owner", data.owner()),
                left + 10, top + 26, 0xFFF0E6D6, false);
        g.method_51439(field_22793,
                class_2561.method_43469("gui.empirelabs.claim.area_level", data.size(), data.size(), data.level() + 1),
                left + 10, top + 38, 0xFFCDBFA8, false);
        if (ticksLeft > 0) {
            g.method_51439(field_22793,
                    class_2561.method_43469("gui.empirelabs.claim.protected", formatTime(ticksLeft)),
                    left + 10, top + 52, 0xFF7CFF8C, false);
        } else {
            g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.claim.unprotected"),
                    left + 10, top + 52, 0xFFFF5A5A, false);
        }
        g.method_51439(field_22793,
                class_2561.method_43469("gui.empirelabs.claim.upkeep", MoneyUtil.format(data.costPerDay())),
                left + 10, top + 64, 0xFFF0E6D6, false);
        g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.claim.authorized_list"),
                left + 10, top + 76, 0xFFFFD27A, false);
        // Authorized names arrive newline-separated; up to eight are listed in two columns.
        String[] names = data.authorized().isEmpty() ? new String[0] : data.authorized().split("\n");
        // Without the isEmpty check, splitting an empty string would give one blank entry and draw
        // a lone bullet.
        int shown = Math.min(names.length, 8);
        for (int i = 0; i < shown; i++) {
            // Names fill left to right, then down: index 5 lands in column 1, row 2, at x offset
            // 14 + 116 and y offset 91 + 22.
            int col = i % 2;
            int row = i / 2;
            g.method_51433(field_22793, "\u2022 " + names[i], left + 14 + col * 116, top + 91 + row * 11,
                    0xFFE8DCC8, false);
        }
        // With 11 names, eight are drawn and "+3" appears near the lower right of the list box.
        if (names.length > shown) {
            g.method_51433(field_22793, "+" + (names.length - shown), left + W - 30, top + H - 94, 0xFFCDBFA8, false);
        }
    }

    private static String formatTime(long ticks) {
        // Whole minutes come from dividing by 20 and then 60, with remainders dropped: 100000
        // ticks give 83 minutes, shown as "1h 23m", and 2000000 ticks give 1666 minutes, or 27
        // hours, shown as "1d 3h".
        long minutes = ticks / 20 / 60;
        long hours = minutes / 60;
        long days = hours / 24;
        if (days > 0) return days + "d " + hours % 24 + "h";
        if (hours > 0) return hours + "h " + minutes % 60 + "m";
        // Anything under one minute still shows as "1m"; method_25394 only calls this while
        // ticksLeft is positive.
        return Math.max(1, minutes) + "m";
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
