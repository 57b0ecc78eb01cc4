// Stand-in for Minecraft's NbtOps (class_2509): DynamicOps over the stand-in NBT tags.
package net.minecraft;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    /** The empty value (NBT's end tag). */
    private static final class_2520 EMPTY = new class_2520() {
        @Override public String toString() { return "END"; }
    };

    private class_2509() {}

    @Override public class_2520 empty() { return EMPTY; }

    @Override
    public class_2520 createNumeric(Number n) {
        // Picks the tag type from the boxed class, so an Integer gives an int tag; Minecraft's
        // NbtOps makes a double tag of every number.
        if (n instanceof Integer i) return class_2497.of(i);
        if (n instanceof Long l) return class_2503.of(l);
        if (n instanceof Byte b) return class_2481.of(b);
        if (n instanceof Short s) return class_2516.of(s);
        if (n instanceof Float f) return class_2494.of(f);
        return class_2489.of(n.doubleValue());
    }

    @Override public class_2520 createByte(byte v) { return class_2481.of(v); }
    @Override public class_2520 createInt(int v) { return class_2497.of(v); }
    @Override public class_2520 createLong(long v) { return class_2503.of(v); }
    @Override public class_2520 createFloat(float v) { return class_2494.of(v); }
    @Override public class_2520 createDouble(double v) { return class_2489.of(v); }
    @Override public class_2520 createBoolean(boolean v) { return class_2481.of((byte) (v ? 1 : 0)); }
    @Override public class_2520 createString(String v) { return class_2519.method_23256(v); }

    @Override
    public class_2520 createList(Stream<class_2520> values) {
        class_2499 list = new class_2499();
        values.forEach(list::add);
        return list;
    }

    @Override
    public class_2520 createMap(Map<String, class_2520> values) {
        class_2487 c = new class_2487();
        values.forEach(c::method_10566);
        return c;
    }

    @Override
    public DataResult<Number> getNumberValue(class_2520 input) {
        if (input instanceof class_2497 t) return DataResult.success(t.number());
        if (input instanceof class_2503 t) return DataResult.success(t.number());
        if (input instanceof class_2481 t) return DataResult.success(t.number());
        if (input instanceof class_2516 t) return DataResult.success(t.number());
        if (input instanceof class_2494 t) return DataResult.success(t.number());
        if (input instanceof class_2489 t) return DataResult.success(t.number());
        // Numeric strings parse as a BigDecimal here; Minecraft's NbtOps gives an error for every
        // string tag.
        if (input instanceof class_2519 s) {
            try {
                return DataResult.success(new java.math.BigDecimal(s.value())); // map keys are stored as strings
            } catch (NumberFormatException ignored) {
                // not a number
            }
        }
        return DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<Boolean> getBooleanValue(class_2520 input) {
        // Tests intValue, so 256 reads as true; the DynamicOps default tests byteValue, which
        // reads 256 as false.
        return getNumberValue(input).map(n -> n.intValue() != 0);
    }

    @Override
    public DataResult<String> getStringValue(class_2520 input) {
        if (input instanceof class_2519 s) return DataResult.success(s.value());
        return DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<class_2520>> getStream(class_2520 input) {
        if (input instanceof class_2499 l) return DataResult.success(l.stream());
        return DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, class_2520>> getMapEntries(class_2520 input) {
        if (input instanceof class_2487 c) return DataResult.success(new LinkedHashMap<>(c.asMap()));
        return DataResult.error(() -> "Not a compound: " + input);
    }

    @Override public String toString() { return "NBT"; }
}
