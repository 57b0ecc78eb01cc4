// Stand-in for Minecraft's DataProvider (class_2405): one data generator (recipes, models, loot, language...).
package net.minecraft;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface class_2405 {
    /** Host side: generates this provider's files into {@code writer}. */
    CompletableFuture<?> run(class_7403 writer);

    /** A name for logs. */
    String method_10321();

    /** Host helper: writes pretty JSON. */
    static void writeJson(class_7403 writer, JsonElement json, Path path) {
        try {
            // Keeps key order; Minecraft's DataProvider writes JSON keys sorted.
            writer.write(path, new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create()
                    .toJson(json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
