// Stand-in for Minecraft's PacketCodecs (class_9135): packet codecs for basic types.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Gathers codecs for booleans, 4-byte ints, var-longs, strings, lists and registry entries, each
 * an encoder and decoder pair built by class_9139.method_56437.
 */
public final class class_9135 {
    private class_9135() {}

    /** BOOLEAN */
    public static final class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    /** INTEGER (4 bytes) */
    public static final class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);
    /** VAR_LONG */
    public static final class_9139<ByteBuf, Long> field_48551 = class_9139.method_56437(class_2540::writeVarLong, class_2540::readVarLong);
    /** STRING (at most 32767 characters) */
    public static final class_9139<ByteBuf, String> field_48554 = method_56364(class_2540.DEFAULT_MAX_STRING_LENGTH);

    /** string(maxLength) */
    public static class_9139<ByteBuf, String> method_56364(int maxLength) {
        return class_9139.method_56437((buf, s) -> class_2540.writeString(buf, s, maxLength), buf -> class_2540.readString(buf, maxLength));
    }

    /** toList(): a list codec (var-int size, then the elements) */
    public static <B extends ByteBuf, V> class_9139.ResultFunction<B, V, List<V>> method_56363() {
        return element -> class_9139.method_56437((buf, list) -> {
            class_2540.writeVarInt(buf, list.size());
            for (V v : list) element.encode(buf, v);
        }, buf -> {
            int n = class_2540.readVarInt(buf);
            if (n < 0 || n > buf.readableBytes()) throw new IllegalStateException("Bad list size " + n);
            List<V> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) list.add(element.decode(buf));
            return list;
        });
    }

    /** registryValue(registryKey): a registry entry written by its identifier */
    public static <T> class_9139<class_9129, T> method_56365(class_5321<? extends class_2378<T>> registryKey) {
        // The stub writes the identifier as a string and finds the registry among class_7923's
        // static fields, while Minecraft takes it from the buffer's registries and writes a
        // var-int raw id.
        return class_9139.method_56437((buf, value) -> {
            class_2960 id = registry(registryKey).method_10221(value);
            if (id == null) throw new IllegalStateException("Unregistered value " + value + " in " + registryKey);
            class_2540.writeString(buf, id.toString(), class_2540.DEFAULT_MAX_STRING_LENGTH);
        }, buf -> {
            class_2960 id = class_2960.method_60654(class_2540.readString(buf, class_2540.DEFAULT_MAX_STRING_LENGTH));
            T value = registry(registryKey).method_63535(id);
            if (value == null) throw new IllegalStateException("Unknown id " + id + " in " + registryKey);
            return value;
        });
    }

    /** Finds the stand-in registry (a public static field of Registries) with this key. */
    @SuppressWarnings("unchecked")
    private static <T> class_2378<T> registry(class_5321<? extends class_2378<T>> key) {
        for (Field f : class_7923.class.getFields()) {
            if (!Modifier.isStatic(f.getModifiers()) || !class_2378.class.isAssignableFrom(f.getType())) continue;
            try {
                class_2378<?> r = (class_2378<?>) f.get(null);
                if (r != null && key.equals(r.method_46765())) return (class_2378<T>) r;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No registry " + key);
    }
}
