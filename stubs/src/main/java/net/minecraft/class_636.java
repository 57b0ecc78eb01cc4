// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): carries the client player's menu clicks to the server, in process.
package net.minecraft;

public class class_636 {
    private final class_3222 serverPlayer;

    /** An interaction manager whose actions reach the given server-side player. */
    public class_636(class_310 client, class_3222 serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /**
     * Clicks a menu button: the server-side player's open menu gets it when the sync id matches, and sends
     * its changes when it reports the click handled.
     */
    public void method_2900(int syncId, int buttonId) {
        if (serverPlayer == null) return;
        class_1703 menu = serverPlayer.field_7512;
        if (menu != null && menu.field_7763 == syncId && menu.method_7604(serverPlayer, buttonId)) {
            menu.method_7623();
        }
    }

    // ---- host side -------------------------------------------------------------------------

    public class_3222 serverPlayer() {
        return serverPlayer;
    }
}
