// Stand-in for Minecraft's TextRenderer (class_327): measures text with fixed glyph widths, draws nothing itself.
package net.minecraft;

public class class_327 {
    /** Width of the text in pixels (formatting codes count zero). */
    public int method_1727(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) { i++; continue; }
            width += glyphWidth(c);
        }
        return width;
    }

    /** Width of a text component. */
    public int method_27525(class_2561 text) {
        return text == null ? 0 : method_1727(text.getString());
    }

    /** The longest prefix of the string that fits in maxWidth pixels. */
    public String method_27523(String text, int maxWidth) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7' && i + 1 < text.length()) { i++; continue; }
            width += glyphWidth(c);
            if (width > maxWidth) return text.substring(0, i);
        }
        return text;
    }

    /** Advance of one glyph including its one-pixel gap; the default font's narrow glyphs are narrower. */
    public static int glyphWidth(char c) {
        // Fixed table; the game takes each advance from the loaded font.
        switch (c) {
            case '!': case '\'': case ',': case '.': case ':': case ';': case 'i': case '|':
                return 2;
            case '`': case 'l':
                return 3;
            case ' ': case '"': case '(': case ')': case '*': case 'I': case '[': case ']': case 't': case '{': case '}':
                return 4;
            case '<': case '>': case 'f': case 'k':
                return 5;
            case '@': case '~':
                return 7;
            default:
                return 6;
        }
    }
}
