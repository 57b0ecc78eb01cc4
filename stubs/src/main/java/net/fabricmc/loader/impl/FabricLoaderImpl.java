// Stand-in for Fabric Loader's implementation: reads every fabric.mod.json on the class path (host side of FabricLoader).
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.api.metadata.ModMetadata;

/**
 * Stands in for Fabric Loader by reading every fabric.mod.json found on the class path instead of
 * a mods folder, with no dependency checks. It parses them once, lazily and under the lock, into a
 * map by id and provided alias, then appends the missing built-in ids as mods with no files.
 * Entrypoint values are turned into objects by reflection. Mixin config names are handed to the
 * weave step.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    /** Mods that are always present in a running game, even without a fabric.mod.json of their own. */
    private static final String[] BUILT_IN = {"minecraft", "java", "fabricloader", "fabric-api"};

    private Path gameDir = Paths.get(".").toAbsolutePath().normalize();
    private Map<String, Mod> mods;              // by id and by provided alias
    private final List<Mod> modList = new ArrayList<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private FabricLoaderImpl() {
    }

    // ---- host controls ----

    /** Sets the run directory; config/ lives under it. */
    public synchronized void setGameDir(Path dir) {
        this.gameDir = dir.toAbsolutePath().normalize();
    }

    /** Runs every entrypoint of {@code key} that has type {@code type}, e.g. ("main", ModInitializer.class). */
    public <T> void invokeEntrypoints(String key, Class<T> type, java.util.function.Consumer<? super T> action) {
        for (EntrypointContainer<T> container : getEntrypointContainers(key, type)) {
            action.accept(container.getEntrypoint());
        }
    }

    /** Host: the mixin configs the loaded mods' fabric.mod.json files list under "mixins", in load order. */
    public List<String> mixinConfigs() {
        mods();
        List<String> out = new ArrayList<>();
        for (Mod mod : modList) out.addAll(mod.mixins);
        return out;
    }

    // ---- FabricLoader ----

    @Override
    public boolean isModLoaded(String id) {
        return mods().containsKey(id);
    }

    @Override
    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods().get(id));
    }

    @Override
    public Collection<ModContainer> getAllMods() {
        mods();
        return Collections.unmodifiableList(new ArrayList<>(modList));
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (EntrypointContainer<T> c : getEntrypointContainers(key, type)) {
            out.add(c.getEntrypoint());
        }
        return out;
    }

    @Override
    public <T> List<EntrypointContainer<T>> getEntrypointContainers(String key, Class<T> type) {
        mods();
        List<EntrypointContainer<T>> out = new ArrayList<>();
        for (Mod mod : modList) {
            for (String value : mod.entrypoints.getOrDefault(key, List.of())) {
                T object = type.cast(create(value, type));
                out.add(new Container<>(object, mod, value));
            }
        }
        return out;
    }

    public synchronized Path getGameDir() {
        return gameDir;
    }

    @Override
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return dir;
    }

    // ---- reading fabric.mod.json ----

    private synchronized Map<String, Mod> mods() {
        if (mods != null) return mods;
        Map<String, Mod> byId = new LinkedHashMap<>();
        ClassLoader loader = loader();
        try {
            Enumeration<URL> urls = loader.getResources("fabric.mod.json");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                    Mod mod = Mod.fromJson(json, rootOf(url));
                    // A second fabric.mod.json with an id already read is skipped silently,
                    // whereas the real loader reports duplicate mods as an error.
                    if (byId.containsKey(mod.id)) continue; // first one on the class path wins
                    add(byId, mod);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("could not read fabric.mod.json files", e);
        }
        for (String id : BUILT_IN) {
            if (!byId.containsKey(id)) add(byId, new Mod(id, List.of(), Map.of(), List.of(), List.of()));
        }
        mods = byId;
        return mods;
    }

    private void add(Map<String, Mod> byId, Mod mod) {
        modList.add(mod);
        byId.put(mod.id, mod);
        for (String alias : mod.provides) byId.putIfAbsent(alias, mod);
    }

    private ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : FabricLoaderImpl.class.getClassLoader();
    }

    /** The directory or jar root that holds a fabric.mod.json found at {@code url}. */
    private static Path rootOf(URL url) {
        try {
            URI uri = url.toURI();
            if ("file".equals(uri.getScheme())) {
                return Paths.get(uri).getParent();
            }
            if ("jar".equals(uri.getScheme())) {
                FileSystem fs;
                try {
                    fs = FileSystems.newFileSystem(uri, Map.of());
                } catch (FileSystemAlreadyExistsException e) {
                    fs = FileSystems.getFileSystem(uri);
                }
                return fs.getPath("/");
            }
        } catch (Exception e) {
            // unknown location: the mod has no readable root
        }
        return null;
    }

    /** Builds the object behind an entrypoint value: "pkg.Class", "pkg.Class::staticField" or "pkg.Class::method". */
    private synchronized Object create(String value, Class<?> type) {
        try {
            String className = value;
            String member = null;
            int sep = value.indexOf("::");
            if (sep >= 0) {
                className = value.substring(0, sep);
                member = value.substring(sep + 2);
            }
            Class<?> cls = Class.forName(className, true, loader());
            if (member == null) {
                Object existing = instances.get(cls);
                if (existing == null) {
                    var ctor = cls.getDeclaredConstructor();
                    ctor.setAccessible(true);
                    existing = ctor.newInstance();
                    instances.put(cls, existing);
                }
                return existing;
            }
            for (Field f : cls.getDeclaredFields()) {
                if (f.getName().equals(member) && Modifier.isStatic(f.getModifiers())) {
                    f.setAccessible(true);
                    return f.get(null);
                }
            }
            for (Method m : cls.getDeclaredMethods()) {
                if (m.getName().equals(member)) {
                    m.setAccessible(true);
                    Object target = Modifier.isStatic(m.getModifiers()) ? null : create(className, Object.class);
                    return Proxy.newProxyInstance(loader(), new Class<?>[]{type}, (proxy, called, args) -> {
                        if (called.getDeclaringClass() == Object.class) {
                            return switch (called.getName()) {
                                case "hashCode" -> System.identityHashCode(proxy);
                                case "equals" -> proxy == args[0];
                                default -> value;
                            };
                        }
                        return m.invoke(target, args);
                    });
                }
            }
            throw new IllegalStateException("no member " + member + " in " + className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("could not create entrypoint " + value, e);
        }
    }

    // ---- data ----

    private static final class Mod implements ModContainer, ModMetadata {
        final String id;
        final List<String> provides;
        final Map<String, List<String>> entrypoints;
        final List<String> mixins;
        final List<Path> roots;

        Mod(String id, List<String> provides,
            Map<String, List<String>> entrypoints, List<String> mixins, List<Path> roots) {
            this.id = id;
            this.provides = provides;
            this.entrypoints = entrypoints;
            this.mixins = mixins;
            this.roots = roots;
        }

        static Mod fromJson(JsonObject json, Path root) {
            String id = json.get("id").getAsString();
            List<String> provides = new ArrayList<>();
            if (json.has("provides")) {
                for (JsonElement e : json.getAsJsonArray("provides")) provides.add(e.getAsString());
            }
            Map<String, List<String>> entrypoints = new LinkedHashMap<>();
            if (json.has("entrypoints")) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("entrypoints").entrySet()) {
                    List<String> values = new ArrayList<>();
                    JsonArray array = e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray();
                    if (!e.getValue().isJsonArray()) array.add(e.getValue());
                    for (JsonElement v : array) {
                        // In the object form only "value" is read, so any "adapter" field is
                        // ignored and every entrypoint is built as a plain Java class, unlike the
                        // real loader, which hands it to the named language adapter.
                        values.add(v.isJsonObject() ? v.getAsJsonObject().get("value").getAsString() : v.getAsString());
                    }
                    entrypoints.put(e.getKey(), values);
                }
            }
            // A mixins entry is a config name, or an object naming it under "config".
            List<String> mixins = new ArrayList<>();
            if (json.has("mixins")) {
                for (JsonElement e : json.getAsJsonArray("mixins")) {
                    // In the object form only "config" is read, so an "environment" restriction is
                    // ignored and every listed config is applied, whereas the real loader skips
                    // configs meant for the other side.
                    mixins.add(e.isJsonObject() ? e.getAsJsonObject().get("config").getAsString() : e.getAsString());
                }
            }
            return new Mod(id, provides, entrypoints, mixins,
                    root == null ? List.of() : List.of(root));
        }

        @Override public ModMetadata getMetadata() { return this; }
        @Override public List<Path> getRootPaths() { return roots; }

        @Override
        public Optional<Path> findPath(String file) {
            for (Path root : roots) {
                Path p = root.resolve(file);
                if (Files.exists(p)) return Optional.of(p);
            }
            return Optional.empty();
        }

        @Override public String getId() { return id; }
        @Override public String toString() { return id; }
    }

    private record Container<T>(T entrypoint, ModContainer provider, String definition) implements EntrypointContainer<T> {
        @Override public T getEntrypoint() { return entrypoint; }
        @Override public ModContainer getProvider() { return provider; }
    }
}
