// Stand-in for Minecraft's MinecraftServer: a server with its levels, players, commands, scoreboard and advancements,
// run by the host one tick at a time (no thread, no network).
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.fabricmc.fabric.impl.resource.ClassPathResourceManager;
import net.fabricmc.fabric.impl.resource.DataReload;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_2989;
import net.minecraft.class_2995;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_6860;
import net.minecraft.class_7157;

import org.jetbrains.annotations.Nullable;

public class MinecraftServer implements Executor {
    @Nullable private final Path runDirectory;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager;
    private final class_2995 scoreboard = new class_2995();
    private final class_2989 advancementLoader = new class_2989();
    private final class_2170 commandManager;
    private final List<class_2561> consoleMessages = new ArrayList<>();
    private int ticks;
    private boolean running;

    /**
     * Host constructor: starts a server whose files (saved data under world/data) live under runDirectory
     * (null keeps everything in memory). Loads data/ from the class path (running the reload listeners and reading
     * advancements), builds the command dispatcher (firing CommandRegistrationCallback) and creates the overworld.
     * Mods must be initialized before.
     */
    public MinecraftServer(@Nullable Path runDirectory) {
        this.runDirectory = runDirectory;
        this.playerManager = new class_3324(this);
        class_6860 resources = DataReload.loadServerData();
        advancementLoader.load(resources);
        this.commandManager = new class_2170(class_2170.class_5364.INTEGRATED, class_7157.empty());
        Path data = runDirectory == null ? null : runDirectory.resolve("world").resolve("data");
        worlds.put(class_1937.field_25179, new class_3218(this, class_1937.field_25179, data, 0L));
        // SERVER_STARTING and SERVER_STARTED never fire here, unlike Fabric on a real server
        // start.
        this.running = true;
    }

    // ------------------------------------------------------------------ what the mod calls

    /** getPlayerManager */
    public class_3324 method_3760() { return playerManager; }

    /** getScoreboard */
    public class_2995 method_3845() { return scoreboard; }

    /** getAdvancementLoader */
    public class_2989 method_3851() { return advancementLoader; }

    /** getTicks */
    public int method_3780() { return ticks; }

    /** getOverworld */
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); }

    /** getCommandSource: the console's source. */
    public class_2168 method_3739() { return class_2168.forServer(this); }

    /** execute: runs a task on the server thread; the stand-in has one thread, so it runs at once. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    // ------------------------------------------------------------------ host

    /** Host: the folder the server's files live in (null when in memory). */
    @Nullable public Path runDirectory() { return runDirectory; }

    /** Host: one server tick: each level ticks, then END_SERVER_TICK. */
    public void tickServer() {
        // START_SERVER_TICK never fires here, unlike Fabric, which fires it before the levels
        // tick.
        ticks++;
        for (class_3218 world : List.copyOf(worlds.values())) {
            world.tickWorld();
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
        // The in-process client playing on this server ticks along with it.
        if (LocalNetwork.clientServer() == this) class_310.method_1551().tickClient();
    }

    /** Host: runs count server ticks. */
    public void tickServer(int count) {
        for (int i = 0; i < count; i++) {
            tickServer();
        }
    }

    /**
     * Host: a player named name joins: it is put on top of the overworld at 0,0, added to the level and the player
     * list, and connected (configuration and play phase, firing the connection events).
     */
    public class_3222 joinPlayer(String name) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, name);
        int y = world.method_8624(class_2902.class_2903.field_13203, 0, 0);
        player.method_5808(0.5, y, 0.5, 0.0F, 0.0F);
        return joinPlayer(player);
    }

    /** Host: a prepared player joins (see joinPlayer(String)). */
    public class_3222 joinPlayer(class_3222 player) {
        player.method_73183().method_8649(player);
        playerManager.addPlayer(player);
        LocalNetwork.connect(this, player);
        return player;
    }

    /** Host: a player leaves (disconnect events fire; the player is taken out of its level). */
    public void leavePlayer(class_3222 player) {
        player.method_7346();
        LocalNetwork.disconnect(player);
        playerManager.removePlayer(player);
        player.method_73183().removeEntity(player);
    }

    /** Host: runs a command line (with or without '/') as the player; returns the command's result (0 on error). */
    public int runCommand(class_3222 player, String line) {
        return commandManager.execute(class_2168.forPlayer(player), line);
    }

    /** Host: runs a command line as the console. */
    public int runConsoleCommand(String line) {
        return commandManager.execute(method_3739(), line);
    }

    /** Host: writes a line to the server console (kept for tests to read). */
    public void logToConsole(class_2561 message) {
        consoleMessages.add(message);
    }

    /** Host: what was written to the console. */
    public List<class_2561> consoleMessages() { return Collections.unmodifiableList(consoleMessages); }

    /**
     * Host: a /reload of data/ (reload listeners and advancements, with the data-pack reload events); then, as the game
     * sends the players the reloaded data, the in-process client playing here has it (see class_310.serverDataReceived).
     */
    public boolean reloadData() {
        boolean ok = DataReload.reloadServerData(this);
        try (ClassPathResourceManager resources = new ClassPathResourceManager(class_3264.field_14190)) {
            advancementLoader.load(resources);
        }
        if (LocalNetwork.clientServer() == this) class_310.method_1551().serverDataReceived();
        return ok;
    }

    /** Host: stops the server: players leave, levels save, SERVER_STOPPED. */
    public void stop() {
        if (!running) {
            return;
        }
        // SERVER_STOPPING never fires here, unlike Fabric, which fires it before players are
        // removed.
        for (class_3222 p : List.copyOf(playerManager.method_14571())) {
            leavePlayer(p);
        }
        for (class_3218 world : worlds.values()) {
            world.save();
        }
        running = false;
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }
}
