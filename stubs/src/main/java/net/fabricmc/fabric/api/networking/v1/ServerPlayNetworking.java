// Stand-in for Fabric API's ServerPlayNetworking: server-side receivers and sending of play-phase payloads.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    /**
     * Registers the handler for client-to-server payloads of {@code type}. The type must be registered in
     * {@link PayloadTypeRegistry#playC2S()} first. Returns false if a handler is already registered.
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().has(type)) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for C2S play");
        }
        synchronized (RECEIVERS) {
            if (RECEIVERS.containsKey(type)) return false;
            RECEIVERS.put(type, handler);
            return true;
        }
    }

    /** Whether {@code player}'s client can receive payloads of {@code type} (the type is registered and the client listens for it). */
    public static boolean canSend(class_3222 player, class_8710.class_9154<?> type) {
        // The player is ignored: this asks the single in-process client, while Fabric checks the
        // channels that player's client announced.
        return PayloadTypeRegistry.playS2C().has(type) && ClientPlayNetworking.hasReceiver(type);
    }

    /** Sends a payload to the player's client (encoded and decoded through its registered codec). */
    public static void send(class_3222 player, class_8710 payload) {
        LocalNetwork.sendToPlayer(player, payload);
    }

    /** Host side: hands a payload that arrived from {@code player}'s client to its receiver. Unknown payloads are dropped. */
    @SuppressWarnings("unchecked")
    public static void deliver(MinecraftServer server, class_3222 player, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler;
        synchronized (RECEIVERS) {
            handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        }
        if (handler == null) return;
        handler.receive(payload, new Context() {
            @Override public MinecraftServer server() { return server; }
            @Override public class_3222 player() { return player; }
        });
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        MinecraftServer server();

        class_3222 player();
    }
}
