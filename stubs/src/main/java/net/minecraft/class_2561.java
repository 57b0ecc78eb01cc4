// Stand-in for Minecraft's Text (class_2561): a chat component (literal or translatable content, style, siblings).
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message {
    /** literal(text) */
    static class_5250 method_43470(String text) { return class_5250.literal(text); }
    /** translatable(key) */
    static class_5250 method_43471(String key) { return class_5250.translatable(key, new Object[0]); }
    /** translatable(key, args...) */
    static class_5250 method_43469(String key, Object... args) { return class_5250.translatable(key, args); }
    /** empty() */
    static class_5250 method_43473() { return class_5250.literal(""); }

    /** getSiblings */
    List<class_2561> method_10855();

    /** The text of this component alone, translated, without siblings. */
    String contentString();
    /** The translation key, or null for a literal. */
    String translationKey();
    /** The translation arguments (empty for a literal). */
    Object[] translationArgs();

    /** The whole text (content then siblings), translated through the stand-in Language. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(contentString());
        for (class_2561 sibling : method_10855()) sb.append(sibling.getString());
        return sb.toString();
    }
}
