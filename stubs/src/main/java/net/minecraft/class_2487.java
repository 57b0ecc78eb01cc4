// Stand-in for Minecraft's NbtCompound (class_2487): a map from names to NBT tags.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class class_2487 implements class_2520 {
    /**
     * Keeps insertion order; Minecraft's compound is backed by a HashMap, so its key order is not
     * insertion order.
     */
    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    public class_2487() {}

    // ---- minecraft members the mod calls
    /** put(key, element) */
    public class_2520 method_10566(String key, class_2520 value) { return entries.put(key, value); }
    /** putString */
    public void method_10582(String key, String value) { entries.put(key, class_2519.method_23256(value)); }
    /** putBoolean */
    public void method_10556(String key, boolean value) { entries.put(key, class_2481.of((byte) (value ? 1 : 0))); }
    /** putLong */
    public void method_10544(String key, long value) { entries.put(key, class_2503.of(value)); }
    /** putInt */
    public void method_10569(String key, int value) { entries.put(key, class_2497.of(value)); }
    /** put(key, codec, value): encodes value with the codec into this compound. */
    public <T> void method_67494(String key, Codec<T> codec, T value) {
        DataResult<class_2520> r = codec.encodeStart(class_2509.field_11560, value);
        r.ifSuccess(e -> entries.put(key, e));
        if (r.isError()) throw new IllegalStateException("Cannot encode " + key + ": " + r.error().get().message());
    }
    /** get */
    public class_2520 method_10580(String key) { return entries.get(key); }

    // ---- plain host readers
    public Optional<Integer> getIntValue(String key) { return number(key).map(Number::intValue); }
    public Optional<Long> getLongValue(String key) { return number(key).map(Number::longValue); }
    public Optional<Boolean> getBooleanValue(String key) { return number(key).map(n -> n.intValue() != 0); }
    public Optional<String> getStringValue(String key) {
        return entries.get(key) instanceof class_2519 s ? Optional.of(s.value()) : Optional.empty();
    }
    public Map<String, class_2520> asMap() { return entries; }

    private Optional<Number> number(String key) {
        return class_2509.field_11560.getNumberValue(entries.get(key)).result();
    }

    @Override public boolean equals(Object o) { return o instanceof class_2487 other && entries.equals(other.entries); }
    @Override public int hashCode() { return entries.hashCode(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Writes keys bare and values through their own toString, so numbers lack the SNBT
        // suffixes and quoting that Minecraft's output has.
        entries.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
