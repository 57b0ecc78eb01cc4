// Stand-in for Minecraft's Language (class_2477): translation key -> text; keys without a translation show as the key.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public final class class_2477 {
    private static class_2477 instance;

    private final Map<String, String> translations = new HashMap<>();

    private class_2477() {}

    /** The current language: en_us as found under assets/<mod id>/lang/ on the class path (mod ids from fabric.mod.json). */
    public static synchronized class_2477 getInstance() {
        if (instance == null) {
            instance = new class_2477();
            instance.loadFromClassPath();
        }
        return instance;
    }

    public String get(String key) { return translations.getOrDefault(key, key); }

    private void loadFromClassPath() {
        ClassLoader cl = class_2477.class.getClassLoader();
        // Any failure, such as a malformed file or a value that is not a string, ends loading
        // silently and keeps only the keys read so far.
        try {
            Enumeration<URL> mods = cl.getResources("fabric.mod.json");
            while (mods.hasMoreElements()) {
                try (InputStream in = mods.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("id")) loadLang(cl, json.get("id").getAsString());
                }
            }
            loadLang(cl, "minecraft");
        } catch (Exception e) {
            // no translations: keys show as themselves
        }
    }

    private void loadLang(ClassLoader cl, String namespace) throws Exception {
        Enumeration<URL> files = cl.getResources("assets/" + namespace + "/lang/en_us.json");
        while (files.hasMoreElements()) {
            try (InputStream in = files.nextElement().openStream()) {
                JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet()) translations.put(e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
