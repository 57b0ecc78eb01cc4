// Stand-in for Minecraft's ReadView (class_11368): reads saved values by key, backed by an NbtCompound.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Optional;

public interface class_11368 {
    /** read(key, codec) */
    <T> Optional<T> method_71426(String key, Codec<T> codec);
    /** getInt(key, fallback) */
    int method_71424(String key, int fallback);
    /** getLong(key, fallback) */
    long method_71425(String key, long fallback);
    /** getString(key, fallback) */
    String method_71428(String key, String fallback);
    /** getBoolean(key, fallback) */
    boolean method_71433(String key, boolean fallback);

    // ---- host helpers
    /** A view reading {@code nbt}. */
    static class_11368 of(class_2487 nbt) {
        return new NbtView(nbt);
    }

    /** The NBT-backed view. */
    final class NbtView implements class_11368 {
        private final class_2487 nbt;

        NbtView(class_2487 nbt) {
            this.nbt = nbt;
        }

        @Override
        public <T> Optional<T> method_71426(String key, Codec<T> codec) {
            class_2520 e = nbt.method_10580(key);
            if (e == null) return Optional.empty();
            // A value that fails to parse gives empty without being reported, unlike Minecraft,
            // which reports it.
            return codec.parse(class_2509.field_11560, e).result();
        }

        @Override public int method_71424(String key, int fallback) { return nbt.getIntValue(key).orElse(fallback); }
        @Override public long method_71425(String key, long fallback) { return nbt.getLongValue(key).orElse(fallback); }
        @Override public String method_71428(String key, String fallback) { return nbt.getStringValue(key).orElse(fallback); }
        @Override public boolean method_71433(String key, boolean fallback) { return nbt.getBooleanValue(key).orElse(fallback); }
    }
}
