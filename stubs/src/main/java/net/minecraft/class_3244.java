// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a joined player's play connection on the server.
package net.minecraft;

public class class_3244 {
    /** The player this connection belongs to. */
    public class_3222 field_14140;

    /** Host constructor: the stand-in's LocalNetwork creates one per joining player. */
    public class_3244(class_3222 player) {
        // Holds only the player and sends or receives no packets, unlike the game's handler.
        this.field_14140 = player;
    }

    /** The player this connection belongs to. */
    public class_3222 method_32311() {
        return field_14140;
    }
}
