// Stand-in for Minecraft's EntityModelLayers (class_5602): the game's model layers and the definitions registered for layers.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public final class class_5602 {
    private static final Map<class_5601, Supplier<class_5607>> DEFINITIONS = new HashMap<>();

    /** The wide-armed player model. */
    public static final class_5601 field_27577 = register("player", () -> class_591.texturedModelData(false));
    /** The wandering trader's villager-shaped model (host name; the mod only reaches it through class_3992). */
    public static final class_5601 WANDERING_TRADER = register("wandering_trader", class_3992::texturedModelData);

    private class_5602() {
    }

    private static class_5601 register(String path, Supplier<class_5607> definition) {
        class_5601 layer = new class_5601(class_2960.method_60654("minecraft:" + path), "main");
        DEFINITIONS.put(layer, definition);
        return layer;
    }

    // ---- host side -------------------------------------------------------------------------

    /** Registers the definition for a layer (as a mod's model layer registration would). */
    public static void registerDefinition(class_5601 layer, Supplier<class_5607> definition) {
        DEFINITIONS.put(layer, definition);
    }

    /** The definition of a layer; throws when none is registered, as the game's model loader does. */
    public static class_5607 definition(class_5601 layer) {
        Supplier<class_5607> definition = DEFINITIONS.get(layer);
        if (definition == null) throw new IllegalArgumentException("No model for layer " + layer);
        return definition.get();
    }
}
