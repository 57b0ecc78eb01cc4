// Stand-in for Minecraft's VariantsBlockModelDefinitionCreator (class_4925): a block's blockstate definition ("variants").
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Crosses every added map's keys into one variant per state combination, with no check on the
 * maps' properties, where Minecraft throws when a property is not the block's or its values are
 * already defined.
 */
public final class class_4925 {
    private final class_2248 block;
    private final List<class_4926<class_807>> variantMaps = new ArrayList<>();
    private final class_807 single;
    private final List<class_4926<class_10804>> operators = new ArrayList<>();

    private class_4925(class_2248 block, class_807 single) {
        this.block = block;
        this.single = single;
    }

    /** A definition to be filled by {@link #method_67859}. */
    public static class_4925 method_67852(class_2248 block) {
        return new class_4925(block, null);
    }

    /** One model for every state. */
    public static class_4925 method_67853(class_2248 block, class_807 model) {
        return new class_4925(block, model);
    }

    /** The models by state. */
    public class_4925 method_67859(class_4926<class_807> variants) {
        variantMaps.add(variants);
        return this;
    }

    /** Applies operators by state (e.g. rotation by facing). */
    public class_4925 method_25775(class_4926<class_10804> operatorMap) {
        operators.add(operatorMap);
        return this;
    }

    public class_2248 block() {
        return block;
    }

    /** Host helper: state key ("" for all states) to the variant shown. */
    public Map<String, class_807> variants() {
        Map<String, class_807> current = new LinkedHashMap<>();
        if (single != null) current.put("", single);
        for (class_4926<class_807> map : variantMaps) current = combine(current, map, (v, w) -> w);
        for (class_4926<class_10804> map : operators) current = combine(current, map, class_807::method_67929);
        return current;
    }

    private static <W> Map<String, class_807> combine(Map<String, class_807> current, class_4926<W> map,
                                                      java.util.function.BiFunction<class_807, W, class_807> merge) {
        Map<String, class_807> out = new LinkedHashMap<>();
        if (current.isEmpty()) {
            map.entries().forEach((k, w) -> out.put(k, merge.apply(null, w)));
            return out;
        }
        current.forEach((k1, v) -> map.entries().forEach((k2, w) ->
                out.put(k1.isEmpty() ? k2 : k1 + "," + k2, merge.apply(v, w))));
        return out;
    }

    /** Host helper: the blockstate JSON. */
    public JsonObject toJson() {
        JsonObject variants = new JsonObject();
        variants().forEach((k, v) -> variants.add(k, v.toJson()));
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }
}
