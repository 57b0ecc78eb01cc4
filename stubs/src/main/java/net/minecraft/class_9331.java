// Stand-in for Minecraft's ComponentType (class_9331): a kind of data component with its save codec.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9331<T> {
    private final Codec<T> codec;

    private class_9331(Codec<T> codec) {
        this.codec = codec;
    }

    /** Starts building a component type (builder). */
    public static <T> class_9332<T> method_57873() { return new class_9332<>(); }

    /** The save codec, or null for a type that is never saved (getCodec). */
    public Codec<T> method_57875() { return codec; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_49658.method_10221(this);
        return id == null ? "ComponentType[unregistered]" : id.toString();
    }

    /** Builds a component type (Builder). */
    public static class class_9332<T> {
        private Codec<T> codec;

        public class_9332<T> method_57881(Codec<T> codec) { this.codec = codec; return this; }

        /**
         * Ignores the packet codec, unlike Minecraft, which keeps it for syncing.
         */
        public class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { return this; }

        public class_9331<T> method_57880() { return new class_9331<>(codec); }
    }
}
