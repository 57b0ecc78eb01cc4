// Stand-in for Fabric Loader's DedicatedServerModInitializer: the "server" entrypoint of a mod.
package net.fabricmc.api;

@FunctionalInterface
public interface DedicatedServerModInitializer {
    void onInitializeServer();
}
