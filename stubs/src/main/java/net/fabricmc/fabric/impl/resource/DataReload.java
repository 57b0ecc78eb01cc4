// Host side of the stand-in's data loading: runs the server-data reload listeners and fires the reload events.
package net.fabricmc.fabric.impl.resource;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.impl.loot.LootTables;
import net.minecraft.class_3264;
import net.minecraft.class_6860;
import net.minecraft.server.MinecraftServer;

public final class DataReload {
    private DataReload() {
    }

    /** Loads data/ from the class path: loot tables (with the Fabric loot events), then every SERVER_DATA listener; no reload events (server start). */
    public static class_6860 loadServerData() {
        class_6860 manager = new ClassPathResourceManager(class_3264.field_14190);
        LootTables.reload(manager, null);
        ResourceManagerHelper.get(class_3264.field_14190).reload(manager);
        return manager;
    }

    /**
     * A /reload: runs every SERVER_DATA listener over data/ on the class path, then fires
     * END_DATA_PACK_RELOAD with success = no listener threw. Returns whether it succeeded.
     */
    public static boolean reloadServerData(MinecraftServer server) {
        class_6860 manager = new ClassPathResourceManager(class_3264.field_14190);
        boolean success = true;
        try {
            LootTables.reload(manager, null);
            ResourceManagerHelper.get(class_3264.field_14190).reload(manager);
        } catch (RuntimeException e) {
            success = false;
            System.err.println("[DataReload] reload failed: " + e);
        }
        // START_DATA_PACK_RELOAD is never fired here, unlike Fabric API, which fires it before the
        // reload begins.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.invoker().endDataPackReload(server, manager, success);
        manager.close();
        return success;
    }
}
