// Stand-in for DataFixerUpper's DynamicOps: how a codec builds and reads one serialized format (JSON, NBT).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number n);
    default T createByte(byte v) { return createNumeric(v); }
    default T createInt(int v) { return createNumeric(v); }
    default T createLong(long v) { return createNumeric(v); }
    default T createFloat(float v) { return createNumeric(v); }
    default T createDouble(double v) { return createNumeric(v); }
    T createBoolean(boolean v);
    T createString(String v);
    /** A list of already-encoded values. */
    T createList(Stream<T> values);
    /** A map with string keys, in insertion order. */
    T createMap(Map<String, T> values);

    DataResult<Number> getNumberValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Stream<T>> getStream(T input);
    /** The entries of a map value, keyed by string. */
    DataResult<Map<String, T>> getMapEntries(T input);

    default DataResult<List<T>> getList(T input) {
        return getStream(input).map(s -> {
            List<T> out = new ArrayList<>();
            s.forEach(out::add);
            return out;
        });
    }

    /** Returns a map value with one more entry; {@code map} may be empty(). */
    default DataResult<T> mergeToMap(T map, String key, T value) {
        if (map == null || map.equals(empty())) {
            Map<String, T> m = new LinkedHashMap<>();
            m.put(key, value);
            return DataResult.success(createMap(m));
        }
        return getMapEntries(map).map(entries -> {
            Map<String, T> m = new LinkedHashMap<>(entries);
            m.put(key, value);
            return createMap(m);
        });
    }

    /** Key text for a map key encoded by a key codec. */
    default DataResult<String> keyString(T key) {
        DataResult<String> s = getStringValue(key);
        if (s.isSuccess()) return s;
        DataResult<Number> n = getNumberValue(key);
        if (n.isSuccess()) return n.map(String::valueOf);
        DataResult<Boolean> b = getBooleanValue(key);
        if (b.isSuccess()) return b.map(String::valueOf);
        return DataResult.error(() -> "Not a valid map key: " + key);
    }
}
