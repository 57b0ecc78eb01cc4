// Stand-in for Minecraft's AdvancementCriterion (class_175): a trigger and its conditions (used by recipe unlocks).
package net.minecraft;

import com.google.gson.JsonObject;

public final class class_175 {
    private final String trigger;
    private final JsonObject conditions;

    /** Host constructor. */
    public class_175(String trigger, JsonObject conditions) {
        this.trigger = trigger;
        this.conditions = conditions;
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("trigger", trigger);
        json.add("conditions", conditions.deepCopy());
        return json;
    }
}
