// Stand-in for Minecraft's PacketCodec (class_9139): writes a value into a buffer and reads it back.
package net.minecraft;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function6;

import java.util.function.BiFunction;
import java.util.function.Function;

/**
 * Pairs a decoder and an encoder over one buffer: method_56437 wraps two lambdas into a codec, the
 * tuple builders encode each field through its getter in argument order and decode them in that
 * same order before handing them to the constructor function, and method_56433 passes this codec
 * to a function such as a list maker.
 */
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    /** Writes a value into a buffer (buffer first). */
    @FunctionalInterface
    interface Encoder<B, V> { void encode(B buf, V value); }

    /** Reads a value from a buffer. */
    @FunctionalInterface
    interface Decoder<B, V> { V decode(B buf); }

    /** Turns a codec of S into a codec of T (e.g. a list codec). */
    @FunctionalInterface
    interface ResultFunction<B, S, T> { class_9139<B, T> apply(class_9139<B, S> codec); }

    /** of(encoder, decoder) */
    static <B, V> class_9139<B, V> method_56437(Encoder<B, V> encoder, Decoder<B, V> decoder) {
        return new class_9139<B, V>() {
            @Override public V decode(B buf) { return decoder.decode(buf); }
            @Override public void encode(B buf, V value) { encoder.encode(buf, value); }
        };
    }

    /** tuple of one field */
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> c1, Function<C, T1> g1, Function<T1, C> to) {
        return method_56437((buf, v) -> c1.encode(buf, g1.apply(v)), buf -> to.apply(c1.decode(buf)));
    }

    /** tuple of two fields */
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> c1, Function<C, T1> g1,
                                                        class_9139<? super B, T2> c2, Function<C, T2> g2,
                                                        BiFunction<T1, T2, C> to) {
        return method_56437((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
        }, buf -> {
            T1 a = c1.decode(buf);
            T2 b = c2.decode(buf);
            return to.apply(a, b);
        });
    }

    /** tuple of three fields */
    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> c1, Function<C, T1> g1,
                                                            class_9139<? super B, T2> c2, Function<C, T2> g2,
                                                            class_9139<? super B, T3> c3, Function<C, T3> g3,
                                                            Function3<T1, T2, T3, C> to) {
        return method_56437((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
            c3.encode(buf, g3.apply(v));
        }, buf -> {
            T1 a = c1.decode(buf);
            T2 b = c2.decode(buf);
            T3 c = c3.decode(buf);
            return to.apply(a, b, c);
        });
    }

    /** tuple of six fields */
    static <B, C, T1, T2, T3, T4, T5, T6> class_9139<B, C> method_58025(class_9139<? super B, T1> c1, Function<C, T1> g1,
                                                                        class_9139<? super B, T2> c2, Function<C, T2> g2,
                                                                        class_9139<? super B, T3> c3, Function<C, T3> g3,
                                                                        class_9139<? super B, T4> c4, Function<C, T4> g4,
                                                                        class_9139<? super B, T5> c5, Function<C, T5> g5,
                                                                        class_9139<? super B, T6> c6, Function<C, T6> g6,
                                                                        Function6<T1, T2, T3, T4, T5, T6, C> to) {
        return method_56437((buf, v) -> {
            c1.encode(buf, g1.apply(v));
            c2.encode(buf, g2.apply(v));
            c3.encode(buf, g3.apply(v));
            c4.encode(buf, g4.apply(v));
            c5.encode(buf, g5.apply(v));
            c6.encode(buf, g6.apply(v));
        }, buf -> {
            T1 a = c1.decode(buf);
            T2 b = c2.decode(buf);
            T3 c = c3.decode(buf);
            T4 d = c4.decode(buf);
            T5 e = c5.decode(buf);
            T6 f = c6.decode(buf);
            return to.apply(a, b, c, d, e, f);
        });
    }

    /** collect(function) */
    default <O> class_9139<B, O> method_56433(ResultFunction<B, V, O> function) {
        return function.apply(this);
    }
}
