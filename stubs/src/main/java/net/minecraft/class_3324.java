// Stand-in for Minecraft's PlayerManager (class_3324): the players joined to a server.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final Map<UUID, class_2985> advancementTrackers = new HashMap<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /** Host: adds a joined player. */
    public void addPlayer(class_3222 player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    /** Host: removes a player that left. */
    public void removePlayer(class_3222 player) {
        players.remove(player);
    }

    /** Host: the advancement progress of a player, kept across rejoins. */
    public class_2985 advancementTrackerFor(class_3222 player) {
        class_2985 tracker = advancementTrackers.computeIfAbsent(player.method_5667(), id -> new class_2985(server, player));
        tracker.setOwner(player);
        return tracker;
    }

    /** getPlayerList */
    public List<class_3222> method_14571() { return Collections.unmodifiableList(players); }

    /** getPlayer(uuid) */
    @Nullable
    public class_3222 method_14602(UUID id) {
        for (class_3222 p : players) {
            if (p.method_5667().equals(id)) {
                return p;
            }
        }
        return null;
    }

    /** getPlayer(name), ignoring case */
    @Nullable
    public class_3222 method_14566(String name) {
        for (class_3222 p : players) {
            if (p.method_7334().name().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    /** broadcast(message, overlay): sends the message to every player. */
    public void method_43514(class_2561 message, boolean overlay) {
        server.logToConsole(message);
        for (class_3222 p : List.copyOf(players)) {
            p.method_7353(message, overlay);
        }
    }
}
