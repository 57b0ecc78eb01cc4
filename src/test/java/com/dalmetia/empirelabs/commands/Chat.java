package com.dalmetia.empirelabs.commands;

import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** What a player was told: the last line (its text, or its translation key and arguments) and the cash carried. */
final class Chat {
    private Chat() {}

    static class_2561 last(class_3222 p) {
        List<class_1657.Message> m = p.receivedMessages();
        return m.isEmpty() ? class_2561.method_43470("") : m.get(m.size() - 1).text();
    }

    static String text(class_3222 p) {
        return last(p).getString();
    }

    /** Translation key followed by its arguments' text, e.g. "message.empirelabs.trust.list -". */
    static String key(class_3222 p) {
        class_2561 t = last(p);
        if (t.translationKey() == null && !t.method_10855().isEmpty()) t = t.method_10855().get(0);
        StringBuilder sb = new StringBuilder(String.valueOf(t.translationKey()));
        for (Object a : t.translationArgs()) sb.append(' ').append(a instanceof class_2561 x ? x.getString() : a);
        return sb.toString();
    }

    static long cash(class_3222 p) {
        long sum = 0;
        for (int i = 0; i < p.method_31548().method_5439(); i++) sum += MoneyUtil.valueOf(p.method_31548().method_5438(i));
        return sum;
    }
}
