// Stand-in for Fabric API's SimpleSynchronousResourceReloadListener: an identifiable listener that reloads in one step.
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_3300;
import net.minecraft.class_4013;

public interface SimpleSynchronousResourceReloadListener extends IdentifiableResourceReloadListener, class_4013 {
    @Override
    default void reloadResources(class_3300 manager) {
        method_14491(manager);
    }
}
