// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the local client's play connection.
package net.minecraft;

import net.fabricmc.fabric.impl.networking.LocalNetwork;

public class class_634 {
    /** Host constructor: created by the stand-in's LocalNetwork when the local client joins. */
    public class_634() {
    }

    /** Host helper: the server-side player this client plays as (in process), or null after a disconnect. */
    public class_3222 serverPlayer() {
        return LocalNetwork.clientHandler() == this ? LocalNetwork.clientPlayer() : null;
    }
}
