// Stand-in for Fabric API's ClientPlayConnectionEvents: listeners for the local client's play connection (its end).
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_634;

public final class ClientPlayConnectionEvents {
    private ClientPlayConnectionEvents() {
    }

    /**
     * Only DISCONNECT exists here; Fabric API also has INIT and JOIN.
     */
    public static final Event<Disconnect> DISCONNECT = EventFactory.createArrayBacked(Disconnect.class,
            listeners -> (handler, client) -> { for (Disconnect l : listeners) l.onPlayDisconnect(handler, client); });

    @FunctionalInterface
    public interface Disconnect {
        void onPlayDisconnect(class_634 handler, class_310 client);
    }
}
