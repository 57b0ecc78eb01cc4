// Stand-in helper for DataFixerUpper's primitive codecs (numbers, booleans, strings); host-internal.
package com.mojang.serialization;

import java.util.function.Function;

final class PrimitiveCodecs {
    private PrimitiveCodecs() {}

    interface Writer<A> { <T> T write(DynamicOps<T> ops, A value); }

    static <A> Codec<A> of(String name, Writer<A> writer, Function<Number, A> fromNumber) {
        return new Codec<A>() {
            @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) { return DataResult.success(writer.write(ops, value)); }
            @Override public <T> DataResult<A> parse(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(fromNumber); }
            @Override public String toString() { return name; }
        };
    }

    static final Codec<Integer> INT = of("Int", new Writer<Integer>() { public <T> T write(DynamicOps<T> o, Integer v) { return o.createInt(v); } }, Number::intValue);
    static final Codec<Long> LONG = of("Long", new Writer<Long>() { public <T> T write(DynamicOps<T> o, Long v) { return o.createLong(v); } }, Number::longValue);
    static final Codec<Float> FLOAT = of("Float", new Writer<Float>() { public <T> T write(DynamicOps<T> o, Float v) { return o.createFloat(v); } }, Number::floatValue);
    static final Codec<Double> DOUBLE = of("Double", new Writer<Double>() { public <T> T write(DynamicOps<T> o, Double v) { return o.createDouble(v); } }, Number::doubleValue);

    static final Codec<Boolean> BOOL = new Codec<Boolean>() {
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean value) { return DataResult.success(ops.createBoolean(value)); }
        @Override public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
        @Override public String toString() { return "Bool"; }
    };

    static final Codec<String> STRING = new Codec<String>() {
        @Override public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String value) { return DataResult.success(ops.createString(value)); }
        @Override public <T> DataResult<String> parse(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
        @Override public String toString() { return "String"; }
    };

    static <N extends Number & Comparable<N>> Codec<N> range(Codec<N> base, N min, N max) {
        return base.validate(v -> v.compareTo(min) >= 0 && v.compareTo(max) <= 0
                ? DataResult.success(v)
                : DataResult.error(() -> "Value " + v + " outside of range [" + min + ":" + max + "]"));
    }
}
