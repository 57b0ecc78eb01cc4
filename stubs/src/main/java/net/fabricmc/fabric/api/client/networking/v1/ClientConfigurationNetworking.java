// Stand-in for Fabric API's ClientConfigurationNetworking: the local client's receivers for configuration-phase payloads.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_8710;

public final class ClientConfigurationNetworking {
    private static final Map<class_8710.class_9154<?>, ConfigurationPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientConfigurationNetworking() {
    }

    /** The type must be registered in {@link PayloadTypeRegistry#configurationS2C()} first. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, ConfigurationPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.configurationS2C().has(type)) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \"" + type + "\" for S2C configuration");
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

    /** Host side: hands a configuration payload from the server to its receiver. */
    @SuppressWarnings("unchecked")
    public static void deliver(class_8710 payload) {
        ConfigurationPayloadHandler<class_8710> handler;
        synchronized (RECEIVERS) {
            handler = (ConfigurationPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        }
        if (handler == null) return;
        handler.receive(payload, new Context() {
        });
    }

    @FunctionalInterface
    public interface ConfigurationPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
    }
}
