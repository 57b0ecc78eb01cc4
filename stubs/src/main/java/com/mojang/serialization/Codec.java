// Stand-in for DataFixerUpper's Codec: a two-way conversion between a value and any DynamicOps format.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    /** Encodes {@code value} into a fresh element of the ops' format. */
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value);

    /** Decodes a value from an element of the ops' format. */
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    // ---------------------------------------------------------------- derived codecs

    default MapCodec<A> fieldOf(String name) { return MapCodec.field(name, this); }

    default MapCodec<Optional<A>> optionalFieldOf(String name) { return MapCodec.optionalField(name, this); }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.optionalField(name, this).xmap(o -> o.orElse(defaultValue),
                v -> Objects.equals(v, defaultValue) ? Optional.empty() : Optional.of(v));
    }

    default Codec<List<A>> listOf() { return list(this); }

    default Codec<List<A>> listOf(int min, int max) {
        return listOf().validate(l -> l.size() < min || l.size() > max
                ? DataResult.error(() -> "List size " + l.size() + " outside [" + min + ", " + max + "]")
                : DataResult.success(l));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                  Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<S>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S value) {
                @SuppressWarnings("unchecked")
                DataResult<A> a = (DataResult<A>) from.apply(value);
                return a.flatMap(v -> self.encodeStart(ops, v));
            }

            @Override
            public <T> DataResult<S> parse(DynamicOps<T> ops, T input) {
                return self.parse(ops, input).flatMap(v -> {
                    @SuppressWarnings("unchecked")
                    DataResult<S> s = (DataResult<S>) to.apply(v);
                    return s;
                });
            }

            @Override public String toString() { return self + "[mapped]"; }
        };
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) { return flatXmap(check, check); }

    // ---------------------------------------------------------------- primitive codecs

    Codec<Boolean> BOOL = PrimitiveCodecs.BOOL;
    Codec<Integer> INT = PrimitiveCodecs.INT;
    Codec<Long> LONG = PrimitiveCodecs.LONG;
    Codec<Float> FLOAT = PrimitiveCodecs.FLOAT;
    Codec<Double> DOUBLE = PrimitiveCodecs.DOUBLE;
    Codec<String> STRING = PrimitiveCodecs.STRING;

    static Codec<Integer> intRange(int min, int max) { return PrimitiveCodecs.range(INT, min, max); }

    /**
     * DataFixerUpper builds unit as a map codec that writes an empty map and rejects non-map
     * input; this stub writes ops.empty() and returns the value for any input.
     */
    static <A> Codec<A> unit(A value) {
        return new Codec<A>() {
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A v) { return DataResult.success(ops.empty()); }
            @Override public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return DataResult.success(value); }
        };
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return new Codec<List<A>>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> value) {
                List<T> out = new ArrayList<>();
                for (A a : value) {
                    DataResult<T> r = element.encodeStart(ops, a);
                    if (r.isError()) return DataResult.error(() -> r.error().get().message());
                    out.add(r.getOrThrow());
                }
                return DataResult.success(ops.createList(out.stream()));
            }

            @Override
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T input) {
                return ops.getList(input).flatMap(items -> {
                    List<A> out = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        DataResult<A> r = element.parse(ops, items.get(i));
                        int idx = i;
                        // Stops at the first bad element, with the elements read so far as the
                        // partial value; DataFixerUpper reads on and reports every bad element.
                        if (r.isError()) return DataResult.error(() -> "Element " + idx + ": " + r.error().get().message(), out);
                        out.add(r.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }

            @Override public String toString() { return "List[" + element + "]"; }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return new Codec<Map<K, V>>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> value) {
                Map<String, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : value.entrySet()) {
                    // Number and boolean keys become text here, whereas DataFixerUpper's JsonOps
                    // rejects a map key that is not a string.
                    DataResult<String> key = keyCodec.encodeStart(ops, e.getKey()).flatMap(ops::keyString);
                    if (key.isError()) return DataResult.error(() -> key.error().get().message());
                    DataResult<T> v = valueCodec.encodeStart(ops, e.getValue());
                    if (v.isError()) return DataResult.error(() -> v.error().get().message());
                    out.put(key.getOrThrow(), v.getOrThrow());
                }
                return DataResult.success(ops.createMap(out));
            }

            @Override
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T input) {
                return ops.getMapEntries(input).flatMap(entries -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Map.Entry<String, T> e : entries.entrySet()) {
                        DataResult<K> k = keyCodec.parse(ops, ops.createString(e.getKey()));
                        // Stops at the first bad entry, like the list parse above, where
                        // DataFixerUpper goes on through all entries.
                        if (k.isError()) return DataResult.error(() -> "Key " + e.getKey() + ": " + k.error().get().message(), out);
                        DataResult<V> v = valueCodec.parse(ops, e.getValue());
                        if (v.isError()) return DataResult.error(() -> "Value of " + e.getKey() + ": " + v.error().get().message(), out);
                        out.put(k.getOrThrow(), v.getOrThrow());
                    }
                    return DataResult.success(out);
                });
            }

            @Override public String toString() { return "Map[" + keyCodec + " -> " + valueCodec + "]"; }
        };
    }

}
