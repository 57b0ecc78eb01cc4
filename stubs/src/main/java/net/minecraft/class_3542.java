// Stand-in for Minecraft's StringIdentifiable (class_3542): a value (usually an enum) with a stable string name.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Supplier;

public interface class_3542 {
    /** asString */
    String method_15434();

    /** createCodec(values): an enum codec by asString name. */
    static <E extends Enum<E> & class_3542> Codec<E> method_28140(Supplier<E[]> values) {
        return Codec.STRING.comapFlatMap(name -> {
            for (E e : values.get()) {
                if (e.method_15434().equals(name)) return DataResult.success(e);
            }
            return DataResult.error(() -> "Unknown element name: " + name);
        }, class_3542::method_15434);
    }
}
