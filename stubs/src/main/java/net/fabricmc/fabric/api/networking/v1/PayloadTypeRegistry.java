// Stand-in for Fabric API's PayloadTypeRegistry: the stream codec of each payload id, per phase and direction.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B extends ByteBuf> {
    private static final PayloadTypeRegistry<class_2540> CONFIGURATION_S2C = new PayloadTypeRegistry<>("configuration S2C");
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("play C2S");
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("play S2C");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ? extends class_8710>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistry(String name) {
        this.name = name;
    }

    public static PayloadTypeRegistry<class_2540> configurationS2C() {
        return CONFIGURATION_S2C;
    }

    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    /** Registers the codec for a payload id; an id can be registered once per registry. */
    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (id == null || codec == null) throw new NullPointerException("id/codec");
        if (codecs.containsKey(id)) {
            throw new IllegalArgumentException("Packet type " + id + " is already registered in " + name);
        }
        codecs.put(id, codec);
    }

    /** Host helper: the codec registered for {@code id}, or null. */
    public synchronized class_9139<? super B, ? extends class_8710> get(class_8710.class_9154<?> id) {
        return codecs.get(id);
    }

    /** Host helper: whether {@code id} is registered here. */
    public synchronized boolean has(class_8710.class_9154<?> id) {
        return codecs.containsKey(id);
    }

    @Override
    public String toString() {
        return "PayloadTypeRegistry[" + name + "]";
    }
}
