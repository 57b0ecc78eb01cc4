// Stand-in for Minecraft's ServerConfigurationNetworkHandler (class_8610): a connection in its configuration phase.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_8610 {
    private final boolean localClient;
    private final List<class_8710> received = new ArrayList<>();

    /** Host constructor: the stand-in's LocalNetwork creates one while a player logs in. */
    public class_8610(boolean localClient) {
        this.localClient = localClient;
    }

    /** Host helper: whether the other end is the in-process client. */
    public boolean isLocalClient() {
        return localClient;
    }

    /** Host helper: configuration payloads sent over this connection (as decoded by the client side). */
    public List<class_8710> receivedByClient() {
        return received;
    }
}
