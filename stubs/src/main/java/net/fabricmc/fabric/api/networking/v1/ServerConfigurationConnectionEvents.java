// Stand-in for Fabric API's ServerConfigurationConnectionEvents: listeners for the configuration phase of a login.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_8610;
import net.minecraft.server.MinecraftServer;

public final class ServerConfigurationConnectionEvents {
    private ServerConfigurationConnectionEvents() {
    }

    /** Once per connection, while the client is in the configuration phase. */
    public static final Event<Configure> CONFIGURE = EventFactory.createArrayBacked(Configure.class,
            listeners -> (handler, server) -> { for (Configure l : listeners) l.onSendConfiguration(handler, server); });

    @FunctionalInterface
    public interface Configure {
        void onSendConfiguration(class_8610 handler, MinecraftServer server);
    }
}
