// Stand-in for Fabric API's EntityRendererRegistry: the renderer factory of each entity type (recorded; nothing renders).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES = new LinkedHashMap<>();

    private EntityRendererRegistry() {
    }

    public static synchronized <E extends class_1297> void register(class_1299<? extends E> type, class_5617<E> factory) {
        FACTORIES.put(type, factory);
    }

    /** Host helper: the factory registered for {@code type}, or null. */
    public static synchronized class_5617<?> factoryOf(class_1299<?> type) {
        return FACTORIES.get(type);
    }
}
