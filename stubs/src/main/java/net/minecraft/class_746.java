// Stand-in for Minecraft's ClientPlayerEntity (class_746): the player on the in-process client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    private final class_310 client;

    /** Host constructor: the client's player in the client world. */
    public class_746(class_310 client, class_638 world, GameProfile profile) {
        super(world, profile);
        this.client = client;
    }

    /**
     * Closes the open menu: the client menu is closed, the server is told (its player's matching menu closes),
     * and the screen goes away.
     */
    @Override
    public void method_7346() {
        int syncId = field_7512.field_7763;
        boolean hadMenu = field_7512 != field_7498;
        super.method_7346();
        class_636 manager = client.field_1761;
        if (hadMenu && manager != null && manager.serverPlayer() != null) {
            class_3222 serverPlayer = manager.serverPlayer();
            // Closes the server menu directly here; Minecraft sends a close-screen packet instead.
            if (serverPlayer.field_7512 != serverPlayer.field_7498 && serverPlayer.field_7512.field_7763 == syncId) {
                serverPlayer.method_7346();
            }
        }
        client.method_1507(null);
    }
}
