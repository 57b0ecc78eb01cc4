// Stand-in for Minecraft's Style (class_2583): colour and bold/italic/... flags of a text; immutable.
package net.minecraft;

import java.util.Objects;

/**
 * Keeps only the colour and five format flags; Minecraft's Style also holds click and hover
 * events, insertion text and font, which here neither exist nor take part in equals.
 */
public final class class_2583 {
    /** EMPTY */
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null);

    private final Integer color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;

    private class_2583(Integer color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** isEmpty */
    public boolean method_10967() { return this.equals(field_24360); }

    /** withColor(int rgb) */
    public class_2583 method_36139(int rgb) { return new class_2583(rgb & 0xFFFFFF, bold, italic, underlined, strikethrough, obfuscated); }
    /** withBold */
    public class_2583 method_10982(Boolean v) { return new class_2583(color, v, italic, underlined, strikethrough, obfuscated); }
    /** withItalic */
    public class_2583 method_10978(Boolean v) { return new class_2583(color, bold, v, underlined, strikethrough, obfuscated); }
    /** withUnderline */
    public class_2583 method_30938(Boolean v) { return new class_2583(color, bold, italic, v, strikethrough, obfuscated); }
    /** withStrikethrough */
    public class_2583 method_36140(Boolean v) { return new class_2583(color, bold, italic, underlined, v, obfuscated); }
    /** withObfuscated */
    public class_2583 method_36141(Boolean v) { return new class_2583(color, bold, italic, underlined, strikethrough, v); }

    /** withFormatting(Formatting): a colour replaces the colour, a modifier sets its flag, reset clears all. */
    public class_2583 method_27706(class_124 f) {
        switch (f) {
            case field_1070: return field_24360;
            case field_1067: return method_10982(true);
            case field_1056: return method_10978(true);
            case field_1073: return method_30938(true);
            case field_1055: return method_36140(true);
            case field_1051: return method_36141(true);
            default: return method_36139(f.method_532());
        }
    }

    /** withFormatting(Formatting...) */
    public class_2583 method_27705(class_124... formats) {
        class_2583 s = this;
        for (class_124 f : formats) s = s.method_27706(f);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && Objects.equals(color, s.color) && Objects.equals(bold, s.bold)
                && Objects.equals(italic, s.italic) && Objects.equals(underlined, s.underlined)
                && Objects.equals(strikethrough, s.strikethrough) && Objects.equals(obfuscated, s.obfuscated);
    }

    @Override public int hashCode() { return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated); }

    @Override
    public String toString() {
        return "Style{color=" + (color == null ? null : String.format("#%06X", color)) + ", bold=" + bold + ", italic=" + italic
                + ", underlined=" + underlined + ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
    }
}
