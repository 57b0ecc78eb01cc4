// Stand-in for Minecraft's ServerAdvancementLoader (class_2989): the advancements read from data/<ns>/advancement/.
package net.minecraft;

import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.jetbrains.annotations.Nullable;

public class class_2989 {
    private static final String FOLDER = "advancement";
    private final Map<class_2960, class_8779> advancements = new LinkedHashMap<>();

    /** Host: (re)reads every advancement JSON the resource manager offers. */
    public void load(class_3300 manager) {
        advancements.clear();
        manager.method_14488(FOLDER, id -> id.method_12832().endsWith(".json")).forEach((file, resource) -> {
            String path = file.method_12832();
            class_2960 id = class_2960.method_60655(file.method_12836(),
                    path.substring(FOLDER.length() + 1, path.length() - ".json".length()));
            try (Reader reader = resource.method_43039()) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                advancements.put(id, new class_8779(id, class_161.fromJson(json)));
            } catch (Exception e) {
                // One unreadable file aborts the whole load here, after the old entries were
                // cleared. The game logs the parse error and goes on with the other advancements.
                throw new IllegalStateException("Couldn't load advancement " + id + ": " + e, e);
            }
        });
    }

    /** get */
    @Nullable public class_8779 method_12896(class_2960 id) { return advancements.get(id); }
}
