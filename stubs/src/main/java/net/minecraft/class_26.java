// Stand-in for Minecraft's PersistentStateManager (class_26): the saved data of a level, created on first use and saved through each type's codec.
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class class_26 {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    @Nullable
    private final Path directory;
    private final Map<String, Entry<?>> loaded = new LinkedHashMap<>();

    private record Entry<T extends class_18>(class_10741<T> type, T state) {}

    /** Host constructor: saved data lives as &lt;id&gt;.json files in directory (null keeps it in memory only). */
    public class_26(@Nullable Path directory) {
        this.directory = directory;
    }

    /** getOrCreate: the loaded instance, else the one read from disk, else a new one. */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_10741<T> type) {
        Entry<?> e = loaded.get(type.id());
        if (e != null) return (T) e.state();
        T state = read(type);
        if (state == null) {
            state = type.create();
        }
        loaded.put(type.id(), new Entry<>(type, state));
        return state;
    }

    @Nullable
    private <T extends class_18> T read(class_10741<T> type) {
        if (directory == null) return null;
        Path file = file(type.id());
        if (!Files.isRegularFile(file)) return null;
        try {
            JsonElement json = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8));
            // Bad data throws here; Minecraft logs the error and starts a new state.
            return type.codec().parse(JsonOps.INSTANCE, json)
                    .getOrThrow(msg -> new IllegalStateException("Cannot load saved data " + type.id() + ": " + msg));
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    /** Host helper: encodes one state to JSON with its type's codec. */
    public static <T extends class_18> JsonElement encode(class_10741<T> type, T state) {
        return type.codec().encodeStart(JsonOps.INSTANCE, state)
                .getOrThrow(msg -> new IllegalStateException("Cannot save saved data " + type.id() + ": " + msg));
    }

    /** Host helper: writes every dirty instance to its file and clears its dirty flag. */
    public void save() {
        for (Entry<?> e : loaded.values()) saveEntry(e);
    }

    private <T extends class_18> void saveEntry(Entry<T> e) {
        if (!e.state().method_79()) return;
        if (directory != null) {
            try {
                Files.createDirectories(directory);
                Files.writeString(file(e.type().id()), GSON.toJson(encode(e.type(), e.state())), StandardCharsets.UTF_8);
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
        }
        e.state().method_78(false);
    }

    private Path file(String id) {
        return directory.resolve(id + ".json");
    }
}
