package com.dalmetia.empirelabs;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Starts the mod once per test run the way the game does (fabric.mod.json entrypoints, main then
 * client), then hands out fresh servers with a joined client player.
 */
public final class TestHost {
    private static Path runDir;

    private TestHost() {}

    public static synchronized Path start() {
        if (runDir == null) {
            try {
                runDir = Files.createTempDirectory("empirelabs-test");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            FabricLoaderImpl.INSTANCE.setGameDir(runDir);
            FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
            FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
        }
        return runDir;
    }

    /** A new server with its own save folder. */
    public static MinecraftServer server() {
        start();
        try {
            return new MinecraftServer(Files.createTempDirectory(runDir, "world"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Joins the local client as {@code name} (the player it played before stays, unconnected); returns the server side of that player. */
    public static class_3222 join(MinecraftServer server, String name) {
        class_3222 previous = net.fabricmc.fabric.impl.networking.LocalNetwork.clientPlayer();
        if (previous != null) net.fabricmc.fabric.impl.networking.LocalNetwork.disconnect(previous);
        class_310.method_1551().joinServer(server, name);
        return server.method_3760().method_14566(name);
    }
}
