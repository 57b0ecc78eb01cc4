/*
 * Client keypad panel that builds a four-digit entry from twelve buttons, sends it to the server
 * as a Submit payload with the block position and mode, and shows the Result the server sends
 * back. Input goes press, then submit, then the network. Replies come in through onResult, which
 * sets the message and its colour and, for hint and alarm results, adds a line to the guess
 * history. The mode picks the title key and masks the entry in set mode. In crack mode it adds 80
 * pixels of panel height for the legend and history. After an open or code-set result, a 20-tick
 * countdown closes the screen.
 */
package com.dalmetia.empirelabs.client.screen;

import com.dalmetia.empirelabs.security.KeypadPayloads;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/** Keypad puzzle. Mode decides labels and whether guess history is shown. */
@Environment(EnvType.CLIENT)
public class KeypadScreen extends class_437 {
    private static final int W = 150;
    private static final int GRID_TOP = 58;
    private static final int KEY_W = 34, KEY_H = 24, GAP = 4;
    /**
     * GRID_H is four key rows of 24 plus three 4-pixel gaps (4*24 + 3*4 = 108). It is used only to
     * place the crack-mode legend below the grid.
     */
    private static final int GRID_H = 108;

    private final class_2338 pos;
    private final int mode;
    private final StringBuilder entry = new StringBuilder();
    /**
     * Holds at most six formatted lines, and addHint trims it to that size.
     */
    private final List<String> history = new ArrayList<>(); // newest first
    private String message = "";
    private int messageColor = 0xFF9AA5AE;
    private int left, top;

    public KeypadScreen(class_2338 pos, int mode) {
        // The title key suffix comes from modeKey, so an unknown mode gets the "enter" title.
        super(class_2561.method_43471("gui.empirelabs.keypad." + modeKey(mode)));
        this.pos = pos;
        this.mode = mode;
    }

    private static String modeKey(int mode) {
        return switch (mode) {
            case KeypadPayloads.MODE_SET -> "set";
            case KeypadPayloads.MODE_CRACK -> "crack";
            default -> "enter";
        };
    }

    @Override
    protected void method_25426() {
        // panelHeight depends on mode, so a crack panel is centred 40 pixels higher than the other
        // modes.
        left = (field_22789 - W) / 2;
        top = (field_22790 - panelHeight()) / 2;
        int gx = left + 20, gy = top + GRID_TOP;
        String[] keys = {"1","2","3", "4","5","6", "7","8","9", "C","0","OK"};
        for (int i = 0; i < keys.length; i++) {
            String k = keys[i];
            // Three keys per row, in row-major order. For example, i = 10 ("0") gives column 1 and
            // row 3, so x = gx + 38 and y = gy + 84.
            int x = gx + (i % 3) * (KEY_W + GAP), y = gy + (i / 3) * (KEY_H + GAP);
            method_37063(class_4185.method_46430(class_2561.method_43470(k), b -> press(k))
                    .method_46434(x, y, KEY_W, KEY_H).method_46431());
        }
    }

    private void press(String k) {
        switch (k) {
            // C removes the last digit and does nothing when the entry is empty.
            case "C" -> { if (entry.length() > 0) entry.setLength(entry.length() - 1); }
            case "OK" -> submit();
            default -> {
                // The fourth digit submits at once, and submit clears the entry, so the entry
                // never stays at four digits and later digits start a new guess.
                if (entry.length() < 4) entry.append(k);
                if (entry.length() == 4) submit();
            }
        }
    }

    private void submit() {
        // OK with fewer than four digits is ignored here, so a short entry is never sent.
        if (entry.length() != 4) return;
        ClientPlayNetworking.send(new KeypadPayloads.Submit(pos, mode, entry.toString()));
        entry.setLength(0);
    }

    /** Server answer; updates the display state. */
    public void onResult(KeypadPayloads.Result r) {
        // Result codes not listed here leave the message and history unchanged.
        switch (r.result()) {
            case KeypadPayloads.RESULT_WRONG -> { message = translated("wrong"); messageColor = 0xFFFF5A5A; }
            case KeypadPayloads.RESULT_OPEN -> { message = translated("open"); messageColor = 0xFF7CFF8C; scheduleClose(); }
            case KeypadPayloads.RESULT_LOCKED -> {
                // The lock duration comes from the payload's lockSeconds and is passed as the
                // format argument of the locked_for key.
                message = class_2561.method_43469("gui.empirelabs.keypad.locked_for", r.lockSeconds()).getString();
                messageColor = 0xFFFF5A5A;
            }
            case KeypadPayloads.RESULT_SET -> { message = translated("code_set"); messageColor = 0xFF7CFF8C; scheduleClose(); }
            // Hint and alarm results both record the guess in the history before the message is
            // set.
            case KeypadPayloads.RESULT_HINT -> { addHint(r); message = translated("keep_trying"); messageColor = 0xFFE6B84A; }
            case KeypadPayloads.RESULT_ALARM -> { addHint(r); message = translated("alarm"); messageColor = 0xFFFF5A5A; }
            default -> { }
        }
    }

    private void addHint(KeypadPayloads.Result r) {
        StringBuilder dots = new StringBuilder();
        // One filled dot per exact digit, then a hollow dot per partial, then padding up to four.
        // For example, exact 1 and partial 2 gives "● ○ ○ ·" after the trailing space is trimmed.
        for (int i = 0; i < r.exact(); i++) dots.append("● ");
        for (int i = 0; i < r.partial(); i++) dots.append("○ ");
        for (int i = 0; i < 4 - r.exact() - r.partial(); i++) dots.append("· ");
        history.add(0, r.guess() + "   " + dots.toString().trim());
        // New lines go in at index 0, so removing the last element drops the oldest guess once
        // there are more than six.
        if (history.size() > 6) history.remove(history.size() - 1);
    }

    /**
     * -1 means no close is pending. scheduleClose sets it to 20 ticks.
     */
    private int closeIn = -1;
    private void scheduleClose() { closeIn = 20; }

    /**
     * Counts down once per tick and calls method_25419 exactly when it reaches zero. Values of -1
     * or 0 never trigger it.
     */
    @Override public void method_25393() { if (closeIn > 0 && --closeIn == 0) method_25419(); }

    private static String translated(String key) {
        return class_2561.method_43471("gui.empirelabs.keypad." + key).getString();
    }

    /**
     * The crack mode's extra 80 pixels hold the legend and up to six 10-pixel history rows.
     */
    private int panelHeight() { return 176 + (mode == KeypadPayloads.MODE_CRACK ? 80 : 0); }

    @Override
    public void method_25420(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25420(g, mouseX, mouseY, partialTick);
        drawPanel(g);
    }

    @Override
    public void method_25394(class_332 g, int mouseX, int mouseY, float partialTick) {
        super.method_25394(g, mouseX, mouseY, partialTick);
        g.method_27534(field_22793, field_22785, left + W / 2, top + 8, 0xFFE8ECF0);
        // Set mode shows one asterisk per digit instead of the digits. An empty entry in any mode
        // shows the underscore placeholder.
        String shown = mode == KeypadPayloads.MODE_SET && entry.length() > 0
                ? "*".repeat(entry.length()) : entry.toString();
        if (shown.isEmpty()) shown = "_ _ _ _";
        g.method_25300(field_22793, shown, left + W / 2, top + 26, 0xFF7CFF8C);
        if (!message.isEmpty()) g.method_25300(field_22793, message, left + W / 2, top + 42, messageColor);

        if (mode == KeypadPayloads.MODE_CRACK) {
            // ly works out to top + 174, which puts the divider and legend just under the last key
            // row.
            int ly = top + GRID_TOP + GRID_H + 8;
            g.method_25294(left + 8, ly - 3, left + W - 8, ly - 2, 0x33FFFFFF);
            g.method_51439(field_22793, class_2561.method_43471("gui.empirelabs.keypad.legend"), left + 8, ly + 2,
                    0xFF9AA5AE, false);
            int hy = ly + 16;
            // History rows start at ly + 16, 10 pixels apart, so six rows end near top + 250,
            // inside the 256-pixel crack panel.
            for (String h : history) {
                g.method_51433(field_22793, h, left + 10, hy, 0xFFBFD8BF, false);
                hy += 10;
            }
        }
    }

    private void drawPanel(class_332 g) {
        int h = panelHeight();
        // Draws a drop shadow offset by (3, 4), then the dark body, a gradient inset, a one-pixel
        // highlight, and the green strip behind the entry text at top + 26.
        g.method_25294(left + 3, top + 4, left + W + 3, top + h + 4, 0x55000000);
        g.method_25294(left, top, left + W, top + h, 0xFF0B0E12);
        g.method_25296(left + 1, top + 1, left + W - 1, top + h - 1, 0xFF262C34, 0xFF181C22);
        g.method_25294(left + 1, top + 1, left + W - 1, top + 2, 0x22FFFFFF);
        g.method_25294(left + 8, top + 22, left + W - 8, top + 36, 0xFF0C1A10);
    }

    @Override public boolean method_25421() { return false; }
}
