// Stand-in for Minecraft's WeightedVariant (class_807): the model(s) a block state shows.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class class_807 {
    /** One model reference with its rotation. */
    public record Model(class_2960 model, int x, int y, boolean uvlock) {
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("model", model.toString());
            if (x != 0) json.addProperty("x", x);
            if (y != 0) json.addProperty("y", y);
            if (uvlock) json.addProperty("uvlock", true);
            return json;
        }
    }

    private final List<Model> models;

    public class_807(List<Model> models) {
        this.models = List.copyOf(models);
    }

    /** The same variant with {@code operator} applied to each model. */
    public class_807 method_67929(class_10804 operator) {
        List<Model> out = new ArrayList<>();
        for (Model m : models) out.add(operator.apply(m));
        return new class_807(out);
    }

    public JsonElement toJson() {
        if (models.size() == 1) return models.get(0).toJson();
        JsonArray array = new JsonArray();
        models.forEach(m -> array.add(m.toJson()));
        return array;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_807 other && models.equals(other.models);
    }

    @Override
    public int hashCode() {
        return models.hashCode();
    }

    @Override
    public String toString() {
        return models.toString();
    }
}
