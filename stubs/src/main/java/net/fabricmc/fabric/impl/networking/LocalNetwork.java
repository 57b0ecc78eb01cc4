// Host side of the stand-in's Fabric networking: the in-process connections between the server and the single local client.
package net.fabricmc.fabric.impl.networking;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_634;
import net.minecraft.class_8610;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.server.MinecraftServer;

/**
 * How a join goes: {@link #connect} runs the configuration phase (fires CONFIGURE; configuration payloads reach the
 * local client's configuration receivers), then the play phase (a {@link class_3244} for the player and the server's JOIN).
 * At most one connected player is the local client's: payloads sent to that player are handed to the
 * {@link ClientPlayNetworking} receivers, and {@link ClientPlayNetworking#send} reaches the server as that player.
 * Every payload goes through its registered stream codec (encoded into a buffer and decoded again).
 */
public final class LocalNetwork {
    private static boolean localClientWanted;
    private static MinecraftServer clientServer;
    private static class_3222 clientPlayer;
    private static class_634 clientHandler;
    private static final Map<class_3222, class_3244> HANDLERS = new IdentityHashMap<>();
    private static final Map<class_3222, List<class_8710>> SENT_TO_PLAYER = new IdentityHashMap<>();
    /** Configuration payloads each connected player's client got while joining. */
    private static final Map<class_3222, List<class_8710>> CONFIGURED = new IdentityHashMap<>();

    private LocalNetwork() {
    }

    // ---- connections ----

    /** When on, the next player to {@link #connect(MinecraftServer, class_3222)} becomes the local client's player. */
    public static synchronized void enableLocalClient(boolean enabled) {
        localClientWanted = enabled;
    }

    /** Connects a joining player; it becomes the local client's player if the local client is enabled and free. */
    public static class_3244 connect(MinecraftServer server, class_3222 player) {
        boolean local;
        synchronized (LocalNetwork.class) {
            local = localClientWanted && clientPlayer == null;
        }
        return connect(server, player, local);
    }

    /** Runs the configuration phase, then the play phase, for {@code player}. */
    public static class_3244 connect(MinecraftServer server, class_3222 player, boolean localClient) {
        class_8610 configuration = new class_8610(localClient);
        ServerConfigurationConnectionEvents.CONFIGURE.invoker().onSendConfiguration(configuration, server);

        class_3244 handler = new class_3244(player);
        synchronized (LocalNetwork.class) {
            HANDLERS.put(player, handler);
            CONFIGURED.put(player, configuration.receivedByClient());
            SENT_TO_PLAYER.computeIfAbsent(player, p -> new ArrayList<>());
            if (localClient) {
                clientServer = server;
                clientPlayer = player;
                // No client INIT or JOIN connection event fires for this handler, unlike a client
                // connecting under Fabric API.
                clientHandler = new class_634();
            }
        }
        // Fabric API fires ServerPlayConnectionEvents.INIT before JOIN, but this stub fires only
        // JOIN.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(handler, serverSender(player), server);
        return handler;
    }

    /** Disconnects a player (for the local client's player, the local client is released, see releaseLocalClient). */
    public static void disconnect(class_3222 player) {
        boolean local;
        synchronized (LocalNetwork.class) {
            // Unlike Fabric API, no server DISCONNECT event fires here, and the player's log of
            // sent payloads is kept.
            if (HANDLERS.remove(player) == null) return;
            CONFIGURED.remove(player);
            local = player == clientPlayer;
        }
        if (local) releaseLocalClient();
    }

    /**
     * The local client lets go of the player it plays, who stays connected (to a client that is not in process):
     * the client's DISCONNECT fires, so it drops what it held for that connection, and it is left without a world,
     * player or screen.
     */
    public static void releaseLocalClient() {
        class_634 localHandler;
        synchronized (LocalNetwork.class) {
            localHandler = clientHandler;
            clientPlayer = null;
            clientServer = null;
            clientHandler = null;
        }
        if (localHandler != null) {
            ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(localHandler, class_310.method_1551());
            class_310.method_1551().disconnected();
        }
    }

    /**
     * The local client takes over a connected player's connection, as that player's own client: what the connection
     * carried since the player joined (its configuration payloads, then its play payloads) reaches the client's
     * receivers in order, so the client holds what that player's client holds.
     */
    public static void takeOverLocalClient(MinecraftServer server, class_3222 player) {
        List<class_8710> configuration;
        List<class_8710> play;
        synchronized (LocalNetwork.class) {
            if (!HANDLERS.containsKey(player)) throw new IllegalStateException(player.method_5820() + " is not connected");
            clientServer = server;
            clientPlayer = player;
            clientHandler = new class_634();
            configuration = List.copyOf(CONFIGURED.getOrDefault(player, List.of()));
            play = List.copyOf(SENT_TO_PLAYER.getOrDefault(player, List.of()));
        }
        configuration.forEach(ClientConfigurationNetworking::deliver);
        play.forEach(ClientPlayNetworking::deliver);
    }

    /** The server player the local client plays as, or null. */
    public static synchronized class_3222 clientPlayer() {
        return clientPlayer;
    }

    public static synchronized MinecraftServer clientServer() {
        return clientServer;
    }

    // ---- what was sent (for tests) ----

    /** Payloads (as decoded on the receiving side) sent to {@code player} in play, oldest first. */
    public static synchronized List<class_8710> sentTo(class_3222 player) {
        return Collections.unmodifiableList(new ArrayList<>(SENT_TO_PLAYER.getOrDefault(player, List.of())));
    }

    public static synchronized void clearLogs() {
        SENT_TO_PLAYER.values().forEach(List::clear);
    }

    // ---- transport ----

    /** Server to player, play phase. */
    public static void sendToPlayer(class_3222 player, class_8710 payload) {
        class_8710 decoded = roundTrip(PayloadTypeRegistry.playS2C(), payload, LocalNetwork::playBuffer);
        boolean toClient;
        synchronized (LocalNetwork.class) {
            SENT_TO_PLAYER.computeIfAbsent(player, p -> new ArrayList<>()).add(decoded);
            toClient = player == clientPlayer;
        }
        if (toClient) {
            ClientPlayNetworking.deliver(decoded);
        }
    }

    /** Local client to server, play phase. */
    public static void sendToServer(class_8710 payload) {
        MinecraftServer server;
        class_3222 player;
        synchronized (LocalNetwork.class) {
            server = clientServer;
            player = clientPlayer;
        }
        if (player == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 decoded = roundTrip(PayloadTypeRegistry.playC2S(), payload, LocalNetwork::playBuffer);
        ServerPlayNetworking.deliver(server, player, decoded);
    }

    /** Server to a connecting client, configuration phase. */
    public static void sendConfiguration(class_8610 handler, class_8710 payload) {
        class_8710 decoded = roundTrip(PayloadTypeRegistry.configurationS2C(), payload, class_2540::new);
        handler.receivedByClient().add(decoded);
        if (handler.isLocalClient()) {
            ClientConfigurationNetworking.deliver(decoded);
        }
    }

    /** The sender of {@code player}'s connection, handed to the server's JOIN listeners. */
    public static PacketSender serverSender(class_3222 player) {
        // This sender overrides nothing, so it does only what this stub's PacketSender defaults
        // do, instead of sending over a connection as Fabric API's sender does.
        return new PacketSender() {
        };
    }

    private static class_9129 playBuffer(ByteBuf raw) {
        return new class_9129(raw);
    }

    /** Encodes {@code payload} with its registered codec and decodes it again, as the wire would. */
    @SuppressWarnings("unchecked")
    public static <B extends ByteBuf> class_8710 roundTrip(PayloadTypeRegistry<B> registry, class_8710 payload,
                                                          Function<ByteBuf, B> newBuffer) {
        class_8710.class_9154<?> id = payload.method_56479();
        class_9139<? super B, ? extends class_8710> codec = registry.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered in " + registry);
        }
        B buf = newBuffer.apply(Unpooled.buffer());
        ((class_9139<B, class_8710>) codec).encode(buf, payload);
        class_8710 decoded = codec.decode(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes()
                    + " bytes unread after decoding (codec reads less than it writes)");
        }
        return decoded;
    }
}
