// Stand-in for Fabric API's ClientPlayNetworking: the local client's receivers and sending of play-phase payloads.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {
    }

    /**
     * Registers the handler for server-to-client payloads of {@code type}; the type must be registered in
     * {@link PayloadTypeRegistry#playS2C()} first. Returns false if a handler is already registered.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().has(type)) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for S2C play");
        }
        synchronized (RECEIVERS) {
            if (RECEIVERS.containsKey(type)) return false;
            RECEIVERS.put(type, handler);
            return true;
        }
    }

    /** Host helper: whether the client listens for {@code type}. */
    public static boolean hasReceiver(class_8710.class_9154<?> type) {
        synchronized (RECEIVERS) {
            return RECEIVERS.containsKey(type);
        }
    }

    /** Sends a payload to the server (encoded and decoded through its registered codec). */
    public static void send(class_8710 payload) {
        LocalNetwork.sendToServer(payload);
    }

    /** Host side: hands a payload that arrived from the server to its receiver. Unknown payloads are dropped. */
    @SuppressWarnings("unchecked")
    public static void deliver(class_8710 payload) {
        PlayPayloadHandler<class_8710> handler;
        synchronized (RECEIVERS) {
            handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        }
        if (handler == null) return;
        class_310 client = class_310.method_1551();
        // The handler runs on whatever thread calls deliver, unlike Fabric API, which runs play
        // receivers on the client thread.
        handler.receive(payload, new Context() {
            @Override public class_310 client() { return client; }
            @Override public class_746 player() { return client.field_1724; }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        class_746 player();
    }
}
