// Stand-in for Minecraft's Advancement (class_161): display texts, criteria and requirements of one advancement.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class class_161 {
    private final Optional<Display> display;
    private final List<String> criteria;
    /** Each inner list needs at least one obtained criterion; all lists must be met. */
    private final List<List<String>> requirements;

    /** Title, description and whether completion is announced in chat. */
    public record Display(class_2561 title, class_2561 description, String frame, boolean announceToChat) {}

    public class_161(Optional<Display> display, List<String> criteria,
                     List<List<String>> requirements) {
        this.display = display;
        this.criteria = List.copyOf(criteria);
        this.requirements = requirements.stream().map(List::copyOf).toList();
    }

    /** Host: reads the advancement JSON format (display, criteria, requirements; the parent is not kept). */
    public static class_161 fromJson(JsonObject json) {
        Optional<Display> display = Optional.empty();
        if (json.has("display")) {
            JsonObject d = json.getAsJsonObject("display");
            display = Optional.of(new Display(text(d.get("title")), text(d.get("description")),
                    d.has("frame") ? d.get("frame").getAsString() : "task",
                    !d.has("announce_to_chat") || d.get("announce_to_chat").getAsBoolean()));
        }
        List<String> criteria = new ArrayList<>(json.getAsJsonObject("criteria").keySet());
        List<List<String>> requirements = new ArrayList<>();
        if (json.has("requirements")) {
            // Requirement names are not checked here; the game rejects requirements that name an
            // unknown criterion or leave one out.
            for (JsonElement group : json.getAsJsonArray("requirements")) {
                List<String> g = new ArrayList<>();
                for (JsonElement c : (JsonArray) group) {
                    g.add(c.getAsString());
                }
                requirements.add(g);
            }
        } else {
            for (String c : criteria) {
                requirements.add(List.of(c));
            }
        }
        return new class_161(display, criteria, requirements);
    }

    private static class_2561 text(JsonElement e) {
        // A missing title or description gives empty text here, where the game fails to parse;
        // only a string or a translate or text key is read.
        if (e == null) {
            return class_2561.method_43473();
        }
        if (e.isJsonPrimitive()) {
            return class_2561.method_43470(e.getAsString());
        }
        JsonObject o = e.getAsJsonObject();
        if (o.has("translate")) {
            return class_2561.method_43471(o.get("translate").getAsString());
        }
        return class_2561.method_43470(o.has("text") ? o.get("text").getAsString() : "");
    }

    /** Host accessors. */
    public Optional<Display> display() { return display; }

    public List<String> criteria() { return criteria; }

    public List<List<String>> requirements() { return requirements; }
}
