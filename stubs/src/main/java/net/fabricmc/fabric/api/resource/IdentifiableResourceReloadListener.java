// Stand-in for Fabric API's IdentifiableResourceReloadListener: a reload listener with an id and dependencies.
package net.fabricmc.fabric.api.resource;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

public interface IdentifiableResourceReloadListener {
    class_2960 getFabricId();

    /** Ids of listeners that must run before this one. */
    default Collection<class_2960> getFabricDependencies() {
        return List.of();
    }

    /** Host side: runs this listener over {@code manager}. */
    void reloadResources(class_3300 manager);
}
