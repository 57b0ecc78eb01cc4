// Stand-in for Fabric API's ResourceManagerHelper: reload listeners per resource type and mods' built-in packs.
package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;

public final class ResourceManagerHelper {
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);
    private static final Map<class_2960, BuiltinPack> BUILTIN_PACKS = new LinkedHashMap<>();

    private final Map<class_2960, IdentifiableResourceReloadListener> listeners = new LinkedHashMap<>();

    private ResourceManagerHelper(class_3264 type) {
    }

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, ResourceManagerHelper::new);
    }

    /** Adds a listener; a second listener with the same id is ignored (as in Fabric). */
    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        if (listeners.containsKey(listener.getFabricId())) return;
        listeners.put(listener.getFabricId(), listener);
    }

    /**
     * Registers the pack found at {@code resourcepacks/<id path>} inside the mod. Returns false if the mod has no such
     * folder.
     */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, class_2561 displayName,
                                                      ResourcePackActivationType activationType) {
        String subPath = "resourcepacks/" + id.method_12832();
        if (container.findPath(subPath).isEmpty()) {
            return false;
        }
        synchronized (ResourceManagerHelper.class) {
            BUILTIN_PACKS.put(id, new BuiltinPack(id, container, subPath, displayName, activationType));
        }
        return true;
    }

    // ---- host side ----

    /** A pack shipped inside a mod jar, under resourcepacks/. */
    public record BuiltinPack(class_2960 id, ModContainer container, String subPath, class_2561 displayName,
                              ResourcePackActivationType activationType) {
    }

    public static synchronized List<BuiltinPack> builtinPacks() {
        return Collections.unmodifiableList(new ArrayList<>(BUILTIN_PACKS.values()));
    }

    /** The listeners ordered so that each runs after its dependencies (otherwise in registration order). */
    public synchronized List<IdentifiableResourceReloadListener> listeners() {
        List<IdentifiableResourceReloadListener> ordered = new ArrayList<>();
        Set<class_2960> done = new HashSet<>();
        List<IdentifiableResourceReloadListener> pending = new ArrayList<>(listeners.values());
        while (!pending.isEmpty()) {
            boolean progressed = false;
            for (var it = pending.iterator(); it.hasNext(); ) {
                IdentifiableResourceReloadListener l = it.next();
                boolean ready = true;
                for (class_2960 dep : l.getFabricDependencies()) {
                    if (listeners.containsKey(dep) && !done.contains(dep)) ready = false;
                }
                if (ready) {
                    ordered.add(l);
                    done.add(l.getFabricId());
                    it.remove();
                    progressed = true;
                }
            }
            if (!progressed) { // dependency cycle: keep registration order for the rest
                ordered.addAll(pending);
                break;
            }
        }
        return ordered;
    }

    /** Runs every listener of this type over {@code manager}. */
    public void reload(class_3300 manager) {
        for (IdentifiableResourceReloadListener l : listeners()) {
            l.reloadResources(manager);
        }
    }
}
