// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab; the stand-in keeps neither its name, icon nor entries.
package net.minecraft;

import java.util.function.Supplier;

public class class_1761 {
    protected class_1761() {
    }

    /** The parameters handed to an entry collector (DisplayContext). */
    public static class class_8128 {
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
    }

    /** Fills a tab's entries (EntryCollector). */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Builds a tab (Builder). */
    public static class class_7913 {
        private class_2561 displayName;

        public class_7913() {}

        public class_7913 method_47321(class_2561 name) { this.displayName = name; return this; }

        public class_7913 method_47320(Supplier<class_1799> icon) { return this; }

        public class_7913 method_47317(class_7914 entries) { return this; }

        public class_1761 method_47324() {
            // Minecraft defaults the name to empty text instead of throwing.
            if (displayName == null) throw new IllegalStateException("Creative tab needs a display name");
            return new class_1761();
        }
    }
}
