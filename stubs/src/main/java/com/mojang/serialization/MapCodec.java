// Stand-in for DataFixerUpper's MapCodec: reads and writes a value as named entries of a map (an object's fields).
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public abstract class MapCodec<A> {
    /** Reads the value from the map's entries. */
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);

    /** Writes the value's entries into {@code out}. */
    public abstract <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> out);

    /** The whole-value codec: the entries as one map element. */
    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<A>() {
            @Override
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
                return self.encode(value, ops, new LinkedHashMap<>()).map(ops::createMap);
            }

            @Override
            public <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
                return ops.getMapEntries(input).flatMap(m -> self.decode(ops, m));
            }

            @Override public String toString() { return self.toString(); }
        };
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s)));
    }

    public <S> MapCodec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
                                    Function<? super S, ? extends DataResult<? extends A>> from) {
        MapCodec<A> self = this;
        return new MapCodec<S>() {
            @Override
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> input) {
                return self.decode(ops, input).flatMap(a -> {
                    @SuppressWarnings("unchecked")
                    DataResult<S> s = (DataResult<S>) to.apply(a);
                    return s;
                });
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(S value, DynamicOps<T> ops, Map<String, T> out) {
                @SuppressWarnings("unchecked")
                DataResult<A> a = (DataResult<A>) from.apply(value);
                return a.flatMap(v -> self.encode(v, ops, out));
            }

            @Override public String toString() { return self + "[mapped]"; }
        };
    }

    // ---------------------------------------------------------------- fields

    static <A> MapCodec<A> field(String name, Codec<A> codec) {
        return new MapCodec<A>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input) {
                T v = input.get(name);
                if (v == null) return DataResult.error(() -> "No key " + name + " in " + input.keySet());
                return codec.parse(ops, v).mapError(e -> name + ": " + e);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(A value, DynamicOps<T> ops, Map<String, T> out) {
                return codec.encodeStart(ops, value).map(v -> {
                    out.put(name, v);
                    return out;
                });
            }

            @Override public String toString() { return "Field[" + name + ": " + codec + "]"; }
        };
    }

    static <A> MapCodec<Optional<A>> optionalField(String name, Codec<A> codec) {
        return optional(name, codec);
    }

    private static <A> MapCodec<Optional<A>> optional(String name, Codec<A> codec) {
        return new MapCodec<Optional<A>>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> input) {
                T v = input.get(name);
                if (v == null || v.equals(ops.empty())) return DataResult.success(Optional.empty());
                DataResult<A> r = codec.parse(ops, v);
                return r.map(Optional::of).mapError(e -> name + ": " + e);
            }

            @Override
            public <T> DataResult<Map<String, T>> encode(Optional<A> value, DynamicOps<T> ops, Map<String, T> out) {
                if (value.isEmpty()) return DataResult.success(out);
                return codec.encodeStart(ops, value.get()).map(v -> {
                    out.put(name, v);
                    return out;
                });
            }

            @Override public String toString() { return "OptionalField[" + name + ": " + codec + "]"; }
        };
    }
}
