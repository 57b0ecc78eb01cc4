// Stand-in for Minecraft's ItemModels (class_10410): factories for item model definitions.
package net.minecraft;

import com.google.gson.JsonObject;

public final class class_10410 {
    private class_10410() {
    }

    /** An item model definition: what an item looks like (host type). */
    public interface Unbaked {
        JsonObject toJson();
    }

    /** A plain model reference. */
    public record Basic(class_2960 model) implements Unbaked {
        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", "minecraft:model");
            json.addProperty("model", model.toString());
            return json;
        }
    }

    /** The item shows the model {@code model}. */
    public static Unbaked method_65481(class_2960 model) {
        return new Basic(model);
    }
}
