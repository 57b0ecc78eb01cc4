// Stand-in for Fabric API's ServerConfigurationNetworking: sending payloads during the configuration phase.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_8610;
import net.minecraft.class_8710;

public final class ServerConfigurationNetworking {
    private ServerConfigurationNetworking() {
    }

    /** Whether the connecting client can receive configuration payloads of {@code type}. */
    public static boolean canSend(class_8610 handler, class_8710.class_9154<?> type) {
        // The handler is ignored here; Fabric checks the channels that connection's client
        // announced.
        return PayloadTypeRegistry.configurationS2C().has(type) && ClientConfigurationNetworking.hasReceiver(type);
    }

    public static void send(class_8610 handler, class_8710 payload) {
        LocalNetwork.sendConfiguration(handler, payload);
    }
}
