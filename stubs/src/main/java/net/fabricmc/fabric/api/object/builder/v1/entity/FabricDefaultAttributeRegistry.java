// Stand-in for Fabric API's FabricDefaultAttributeRegistry: registers the default attributes of modded living-entity types.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;
import net.minecraft.class_5135;

public final class FabricDefaultAttributeRegistry {
    private FabricDefaultAttributeRegistry() {
    }

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        register(type, builder.method_26866());
    }

    /** Puts the attributes into the game's default attribute registry (class_5135), where living entities read them. */
    public static void register(class_1299<? extends class_1309> type, class_5132 container) {
        if (class_5135.method_26875(type)) {
            System.err.println("[FabricDefaultAttributeRegistry] overriding existing attributes for " + type);
        }
        class_5135.register(type, container);
    }
}
