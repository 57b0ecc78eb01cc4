// Stand-in for Fabric API's FabricLanguageProvider: generates assets/<mod>/lang/<code>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import com.google.gson.JsonObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7403;

public abstract class FabricLanguageProvider implements class_2405 {
    protected final FabricDataOutput dataOutput;
    private final String languageCode;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricLanguageProvider(FabricDataOutput dataOutput, String languageCode,
                                     CompletableFuture<class_7225.class_7874> registryLookup) {
        this.dataOutput = dataOutput;
        this.languageCode = languageCode;
        this.registryLookup = registryLookup;
    }

    public abstract void generateTranslations(class_7225.class_7874 registryLookup, TranslationBuilder translationBuilder);

    /** Host helper: the translations this provider produces, sorted by key. */
    public Map<String, String> translations(class_7225.class_7874 registries) {
        TreeMap<String, String> entries = new TreeMap<>();
        generateTranslations(registries, (key, value) -> {
            if (entries.containsKey(key)) {
                throw new RuntimeException("Existing translation key found - " + key + " - Duplicate will be ignored.");
            }
            entries.put(key, value);
        });
        return entries;
    }

    @Override
    public CompletableFuture<?> run(class_7403 writer) {
        return registryLookup.thenAccept(registries -> {
            JsonObject json = new JsonObject();
            translations(registries).forEach(json::addProperty);
            class_2405.writeJson(writer, json, dataOutput.getPath().resolve("assets").resolve(dataOutput.getModId())
                    .resolve("lang").resolve(languageCode + ".json"));
        });
    }

    @Override
    public String method_10321() {
        return "Language (" + languageCode + ")";
    }

    /**
     * Only the key, item and block forms of add exist in this stub; Fabric's builder also has
     * overloads for other game objects, such as entity types and status effects.
     */
    @FunctionalInterface
    public interface TranslationBuilder {
        void add(String translationKey, String value);

        default void add(class_1792 item, String value) {
            add(item.method_7876(), value);
        }

        default void add(class_2248 block, String value) {
            add(block.method_9539(), value);
        }
    }
}
