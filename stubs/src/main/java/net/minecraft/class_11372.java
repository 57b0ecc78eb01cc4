// Stand-in for Minecraft's WriteView (class_11372): writes saved values by key into an NbtCompound.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public interface class_11372 {
    /** put(key, codec, value) */
    <T> void method_71468(String key, Codec<T> codec, T value);
    /** putInt */
    void method_71465(String key, int value);
    /** putLong */
    void method_71466(String key, long value);
    /** putString */
    void method_71469(String key, String value);
    /** putBoolean */
    void method_71472(String key, boolean value);

    // ---- host helpers
    /** The compound this view writes. */
    class_2487 nbt();

    /** A view writing into a fresh compound. */
    static class_11372 create() {
        return new NbtView(new class_2487());
    }

    /** The NBT-backed view. */
    final class NbtView implements class_11372 {
        private final class_2487 nbt;

        NbtView(class_2487 nbt) {
            this.nbt = nbt;
        }

        @Override
        public <T> void method_71468(String key, Codec<T> codec, T value) {
            DataResult<class_2520> r = codec.encodeStart(class_2509.field_11560, value);
            // An encoding error throws here; Minecraft's NbtWriteView reports it and leaves the
            // key unwritten.
            if (r.isError()) throw new IllegalStateException("Cannot save " + key + ": " + r.error().get().message());
            nbt.method_10566(key, r.getOrThrow());
        }

        @Override public void method_71465(String key, int value) { nbt.method_10569(key, value); }
        @Override public void method_71466(String key, long value) { nbt.method_10544(key, value); }
        @Override public void method_71469(String key, String value) { nbt.method_10582(key, value); }
        @Override public void method_71472(String key, boolean value) { nbt.method_10556(key, value); }

        @Override public class_2487 nbt() { return nbt; }
    }
}
