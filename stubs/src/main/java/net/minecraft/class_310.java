// Stand-in for Minecraft's MinecraftClient (class_310): the single in-process client: world, player, screen, options, sounds.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;
    /** Host: what runs each time this client has a server's data (see serverDataReceived). */
    private static final List<Runnable> serverDataListeners = new ArrayList<>();

    static {
        // The client side of a server opening a menu for the player this client plays as.
        class_3222.addMenuOpenListener((player, factory, menu, title) ->
                method_1551().menuOpenedOnServer(player, factory, menu, title));
        // and of the server closing it: the client player's menu and screen close (the server is not told again)
        class_3222.addMenuCloseListener(player -> {
            class_310 client = method_1551();
            if (client.field_1724 != null && client.field_1761 != null && client.field_1761.serverPlayer() == player) {
                client.field_1724.method_7346();
            }
        });
    }

    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** The client's world, null when not in a game. */
    public class_638 field_1687;
    /** The client's player, null when not in a game. */
    public class_746 field_1724;
    /** Sends the player's actions to the server, null when not in a game. */
    public class_636 field_1761;

    /** currentScreen: the open screen, null when none. */
    public class_437 field_1755;
    private class_1297 cameraEntity;
    private final class_1144 soundManager = new class_1144();
    /**
     * Every screen gets this fixed scaled size, unlike the game, which takes it from the window
     * and the GUI scale.
     */
    private int scaledWidth = 427;
    private int scaledHeight = 240;

    protected class_310() {
    }

    /** The client. */
    public static class_310 method_1551() {
        // Created on first call; the game sets its single client when it is constructed, and
        // getInstance only returns it.
        if (instance == null) instance = new class_310();
        return instance;
    }

    /** Shows a screen (null closes the current one); the old screen is told it was removed. */
    public void method_1507(class_437 screen) {
        class_437 old = field_1755;
        // A null screen only closes here; the game opens the title screen instead when there is no
        // world, or the death screen for a dead player.
        field_1755 = screen;
        if (old != null && old != screen) old.method_25432();
        if (screen != null) screen.method_25423(this, scaledWidth, scaledHeight);
    }

    /** Views the world from the given entity. */
    public void method_1504(class_1297 entity) {
        this.cameraEntity = entity;
    }

    public class_1297 method_1560() {
        return cameraEntity;
    }

    public class_1144 method_1483() {
        return soundManager;
    }

    // ---- host side -------------------------------------------------------------------------

    /** Joins the client to a world as the given player, with its interaction manager. */
    public void connect(class_638 world, class_746 player, class_636 interactionManager) {
        this.field_1687 = world;
        this.field_1724 = player;
        this.field_1761 = interactionManager;
        this.cameraEntity = player;
    }

    /** One client tick: the open screen ticks, then the end-of-tick listeners run. */
    public void tickClient() {
        if (field_1755 != null) field_1755.method_25393();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Draws one frame of the open screen and returns what was drawn (an empty context without a screen). */
    public class_332 renderFrame(int mouseX, int mouseY) {
        class_332 context = new class_332();
        if (field_1755 != null) field_1755.renderFrame(context, mouseX, mouseY, 0.0F);
        return context;
    }

    /**
     * Plays on the in-process server as a new player named name: the server player is prepared in the overworld,
     * this client joins as it (client world of the same key), then the server lets it join, so the client's
     * connection events see the client player.
     */
    public class_746 joinServer(MinecraftServer server, String name) {
        class_3218 world = server.method_30002();
        class_3222 serverPlayer = new class_3222(server, world, name);
        int y = world.method_8624(class_2902.class_2903.field_13203, 0, 0);
        serverPlayer.method_5808(0.5, y, 0.5, 0.0F, 0.0F);
        class_746 player = joinAs(serverPlayer, new class_638(world.method_27983()));
        LocalNetwork.enableLocalClient(true);
        server.joinPlayer(serverPlayer);
        serverDataReceived();
        return player;
    }

    /**
     * Host: this client now plays another connected player, as that player's own client would: the player it played stays
     * connected (its screen goes with the client, its menu stays on the server), and this client takes over the other's
     * connection with what it carried so far (see LocalNetwork.takeOverLocalClient). It starts with no screen open.
     */
    public void playAs(MinecraftServer server, class_3222 serverPlayer) {
        LocalNetwork.releaseLocalClient();
        joinAs(serverPlayer, new class_638(serverPlayer.method_51469().method_27983()));
        LocalNetwork.takeOverLocalClient(server, serverPlayer);
        field_1755 = null;
        serverDataReceived();
    }

    /** Host: the client left its player's connection (after the client's DISCONNECT): no world, player or screen. */
    public void disconnected() {
        field_1755 = null;
        connect(null, null, null);
    }

    /** Host: listener runs each time this client has a server's data: on joining, on taking over a player, after a reload. */
    public static void onServerData(Runnable listener) {
        serverDataListeners.add(listener);
    }

    /** Host: the client has the server's tags, recipes and mod data (JEI starts again then). */
    public void serverDataReceived() {
        serverDataListeners.forEach(Runnable::run);
    }

    /** Joins as the given server player: a client player with the same profile, linked to it, in the world. */
    public class_746 joinAs(class_3222 serverPlayer, class_638 world) {
        class_746 player = new class_746(this, world, serverPlayer.method_7334());
        connect(world, player, new class_636(this, serverPlayer));
        return player;
    }

    /**
     * What the client does when the server opens a menu for this client's player: builds its own menu of the
     * same type and sync id (extended types from the opening data, through its stream codec), copies the server
     * menu's slots and properties into it (and again whenever the server menu syncs), and opens the registered
     * screen. Returns false when this client does not play that player or no screen is registered.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean menuOpenedOnServer(class_3222 player, class_3908 factory, class_1703 serverMenu, class_2561 title) {
        if (field_1724 == null || field_1761 == null || field_1761.serverPlayer() != player) return false;
        class_3917<?> type = serverMenu.method_17358();
        if (type == null || !class_3929.isRegistered(type)) return false;
        class_1661 inventory = field_1724.method_31548();
        class_1703 clientMenu;
        if (type instanceof ExtendedScreenHandlerType extended && factory instanceof ExtendedScreenHandlerFactory extFactory) {
            clientMenu = extended.createClientMenu(serverMenu.field_7763, inventory, extFactory.getScreenOpeningData(player));
        } else {
            clientMenu = type.method_17434(serverMenu.field_7763, inventory);
        }
        copyMenu(serverMenu, clientMenu);
        serverMenu.addSyncListener(() -> {
            if (field_1724 != null && field_1724.field_7512 == clientMenu) copyMenu(serverMenu, clientMenu);
        });
        return class_3929.openScreen(this, type, clientMenu, title);
    }

    /** Copies slot stacks and property values from a server menu into its client copy (as the sync packets do). */
    private static void copyMenu(class_1703 from, class_1703 to) {
        int slots = Math.min(from.field_7761.size(), to.field_7761.size());
        for (int i = 0; i < slots; i++) {
            to.field_7761.get(i).method_7673(from.field_7761.get(i).method_7677().method_7972());
        }
        List<Integer> values = from.propertyValues();
        for (int i = 0; i < values.size(); i++) {
            to.method_7606(i, values.get(i));
        }
    }

    public class_437 currentScreen() {
        return field_1755;
    }
}
