// Stand-in for Minecraft's MutableText (class_5250): a Text whose style and siblings can be changed.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class class_5250 implements class_2561 {
    private final String literal;       // null for a translatable text
    private final String key;           // null for a literal text
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    private class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    static class_5250 literal(String text) { return new class_5250(text, null, new Object[0]); }

    static class_5250 translatable(String key, Object[] args) { return new class_5250(null, key, args.clone()); }

    /** formatted(Formatting) */
    public class_5250 method_27692(class_124 f) {
        style = style.method_27706(f);
        return this;
    }

    /** formatted(Formatting...) */
    public class_5250 method_27695(class_124... fs) {
        style = style.method_27705(fs);
        return this;
    }

    /** append(Text) */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** append(String) */
    public class_5250 method_27693(String text) { return method_10852(literal(text)); }

    @Override public List<class_2561> method_10855() { return siblings; }

    @Override public String translationKey() { return key; }
    @Override public Object[] translationArgs() { return args.clone(); }

    @Override
    public String contentString() {
        if (key == null) return literal;
        return format(class_2477.getInstance().get(key), args);
    }

    /** Fills %s and %n$s in {@code pattern} with the arguments' text; "%%" is a percent sign. */
    static String format(String pattern, Object[] args) {
        StringBuilder out = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c != '%' || i + 1 >= pattern.length()) {
                out.append(c);
                continue;
            }
            char d = pattern.charAt(i + 1);
            if (d == '%') {
                out.append('%');
                i++;
            } else if (d == 's') {
                out.append(argText(args, next++));
                i++;
            } else if (Character.isDigit(d)) {
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j + 2 < pattern.length() + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    out.append(argText(args, Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 1;
                } else {
                    out.append(c);
                }
            } else {
                // Any other character after a percent sign is copied here as plain text. Minecraft
                // instead rejects such a pattern as an unsupported format and shows the pattern
                // unfilled.
                out.append(c);
            }
        }
        return out.toString();
    }

    private static String argText(Object[] args, int index) {
        // An index past the arguments gives an empty string in this stub. Minecraft treats it as
        // an invalid translation and shows the whole pattern unformatted.
        if (index < 0 || index >= args.length) return "";
        Object a = args[index];
        if (a instanceof class_2561 t) return t.getString();
        return String.valueOf(a);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && Objects.equals(literal, t.literal) && Objects.equals(key, t.key)
                && Arrays.equals(args, t.args) && style.equals(t.style) && siblings.equals(t.siblings);
    }

    @Override public int hashCode() { return Objects.hash(literal, key, Arrays.hashCode(args), style, siblings); }

    @Override
    public String toString() {
        String content = key == null ? "literal{" + literal + "}" : "translation{key='" + key + "', args=" + Arrays.toString(args) + "}";
        return content + (siblings.isEmpty() ? "" : "+" + siblings) + (style.method_10967() ? "" : "[" + style + "]");
    }
}
