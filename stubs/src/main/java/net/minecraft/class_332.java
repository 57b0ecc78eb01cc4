// Stand-in for Minecraft's DrawContext (class_332): records the text drawn and its height on the screen; fills, items, tooltips and textures draw nothing.
package net.minecraft;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class class_332 {
    /** A text drawn at height y in screen coordinates. */
    public record DrawnText(String text, int y) {}

    private final List<DrawnText> texts = new ArrayList<>();
    private final Deque<Integer> offsets = new ArrayDeque<>();
    private int offsetY;

    /** Fills a rectangle with one ARGB colour (nothing is recorded). */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        method_25296(x1, y1, x2, y2, color, color);
    }

    /** Fills a rectangle with a vertical gradient from colorTop to colorBottom (nothing is recorded). */
    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
    }

    /** Draws a text component; nothing is drawn when the colour is fully transparent. */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        if (text == null) return;
        method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    /** Draws a string. */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        // Only the string and its offset height are recorded; x, colour and shadow are ignored,
        // and no end x is returned as the game's drawText does.
        if (text == null || (color >>> 24) == 0) return;
        texts.add(new DrawnText(text, y + offsetY));
    }

    /** Draws a text component centred on centerX, with shadow. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        if (text == null) return;
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    /** Draws a string centred on centerX, with shadow. */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        if (text == null) return;
        method_51433(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color, true);
    }

    /** Draws an item stack (16 by 16; nothing is recorded). */
    public void method_51427(class_1799 stack, int x, int y) {
    }

    /** Draws the count of a stack in the slot's bottom-right corner when it is not one. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        // Only the count is drawn; the game also draws the durability bar and the cooldown overlay
        // here.
        if (stack == null || stack.method_7960() || stack.method_7947() == 1) return;
        String count = String.valueOf(stack.method_7947());
        method_51433(textRenderer, count, x + 19 - 2 - textRenderer.method_1727(count), y + 6 + 3, 0xFFFFFFFF, true);
    }

    /** Draws a one-line tooltip at the mouse position (nothing is recorded). */
    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
    }

    /** Draws a region of a texture through the given pipeline (nothing is recorded). */
    public void method_25290(RenderPipeline pipeline, class_2960 texture, int x, int y, float u, float v,
                             int width, int height, int textureWidth, int textureHeight) {
    }

    // ---- host side -------------------------------------------------------------------------

    /** Moves what is drawn next by (dx, dy) until the matching popOffset. */
    public void pushOffset(int dx, int dy) {
        offsets.push(offsetY);
        offsetY += dy;
    }

    public void popOffset() {
        offsetY = offsets.pop();
    }

    public List<DrawnText> drawnTexts() { return Collections.unmodifiableList(texts); }

    /** The drawn strings in drawing order. */
    public List<String> drawnStrings() {
        List<String> out = new ArrayList<>();
        for (DrawnText t : texts) out.add(t.text());
        return out;
    }

    /** True when some drawn string contains the given part. */
    public boolean showsText(String part) {
        for (DrawnText t : texts) if (t.text().contains(part)) return true;
        return false;
    }
}
