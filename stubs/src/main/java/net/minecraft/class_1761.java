// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab with a name, an icon and an entry list.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private List<class_1799> entries = new ArrayList<>();

    protected class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /** The tab's display name (getDisplayName). */
    public class_2561 method_7737() { return displayName; }

    /** The icon stack (getIcon). */
    public class_1799 method_7747() { return iconSupplier == null ? class_1799.field_8037 : iconSupplier.get(); }

    /** Host: runs the entry collector and returns the stacks it added, in order. */
    public List<class_1799> buildEntries() {
        List<class_1799> out = new ArrayList<>();
        if (entryCollector != null) {
            entryCollector.accept(new class_8128(), new class_7704() {
                @Override
                public void method_45417(class_1799 stack, class_7705 visibility) {
                    if (stack.method_7960()) throw new IllegalStateException("Cannot add an empty stack to a creative tab");
                    out.add(stack);
                }
            });
        }
        entries = out;
        return Collections.unmodifiableList(out);
    }

    /** Host: the entries from the last {@link #buildEntries()}. */
    public List<class_1799> entries() { return Collections.unmodifiableList(entries); }

    /** The parameters handed to an entry collector (DisplayContext). */
    public static class class_8128 {
        public class_8128() {}
    }

    /** Where an added entry is shown (StackVisibility). */
    public enum class_7705 {
        field_40191,
        field_40192,
        field_40193;
    }

    /** The sink a tab's entries are added to (Entries). */
    public interface class_7704 {
        void method_45417(class_1799 stack, class_7705 visibility);

        /** Adds one stack of the item (add). */
        default void method_45421(class_1935 item) {
            method_45417(new class_1799(item), class_7705.field_40191);
        }

        default void method_45420(class_1799 stack) {
            method_45417(stack, class_7705.field_40191);
        }
    }

    /** Fills a tab's entries (EntryCollector). */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Builds a tab (Builder). */
    public static class class_7913 {
        private class_2561 displayName;
        private Supplier<class_1799> icon;
        private class_7914 entries;

        public class_7913() {}

        public class_7913 method_47321(class_2561 name) { this.displayName = name; return this; }

        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }

        public class_7913 method_47317(class_7914 entries) { this.entries = entries; return this; }

        public class_1761 method_47324() {
            if (displayName == null) throw new IllegalStateException("Creative tab needs a display name");
            return new class_1761(displayName, icon, entries);
        }
    }
}
