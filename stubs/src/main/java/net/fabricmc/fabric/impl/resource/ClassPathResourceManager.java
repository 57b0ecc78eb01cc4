// Host side of the stand-in's resources: a resource manager over the assets/ or data/ folders on the class path.
package net.fabricmc.fabric.impl.resource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_6860;

/**
 * Packs, lowest priority first: every class-path root (directories and jars, from java.class.path), every mod root
 * known to the loader, then the mods' built-in packs that are enabled by default. A later pack's file replaces an
 * earlier one with the same id.
 */
public final class ClassPathResourceManager implements class_6860 {
    private final class_3264 type;
    private final Map<class_2960, class_3298> files = new TreeMap<>();

    public ClassPathResourceManager(class_3264 type) {
        this(type, defaultPacks());
    }

    /** @param packRoots pack name to pack root (the folder that holds assets/ and data/), lowest priority first */
    public ClassPathResourceManager(class_3264 type, Map<String, Path> packRoots) {
        this.type = type;
        packRoots.forEach(this::index);
    }

    /** Class-path roots, mod roots, and enabled built-in packs. */
    public static Map<String, Path> defaultPacks() {
        Map<String, Path> roots = new LinkedHashMap<>();
        Set<Path> seen = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            Path p = Paths.get(entry).toAbsolutePath().normalize();
            Path root = Files.isDirectory(p) ? p : jarRoot(p);
            if (root != null && seen.add(root)) roots.put(entry, root);
        }
        for (ModContainer mod : FabricLoader.getInstance().getAllMods()) {
            for (Path root : mod.getRootPaths()) {
                if (seen.add(root.toAbsolutePath())) roots.put(mod.getMetadata().getId(), root);
            }
        }
        for (ResourceManagerHelper.BuiltinPack pack : ResourceManagerHelper.builtinPacks()) {
            if (!pack.activationType().isEnabledByDefault()) continue;
            pack.container().findPath(pack.subPath()).ifPresent(root -> roots.put(pack.id().toString(), root));
        }
        return roots;
    }

    private static Path jarRoot(Path file) {
        if (!Files.isRegularFile(file) || !file.toString().endsWith(".jar")) return null;
        try {
            URI uri = URI.create("jar:" + file.toUri());
            FileSystem fs;
            try {
                fs = FileSystems.newFileSystem(uri, Map.of());
            } catch (FileSystemAlreadyExistsException e) {
                fs = FileSystems.getFileSystem(uri);
            }
            return fs.getPath("/");
        } catch (IOException e) {
            return null;
        }
    }

    private void index(String packName, Path root) {
        Path top = root.resolve(type.method_14413());
        if (!Files.isDirectory(top)) return;
        try (Stream<Path> namespaces = Files.list(top)) {
            for (Path nsDir : (Iterable<Path>) namespaces::iterator) {
                if (!Files.isDirectory(nsDir)) continue;
                String namespace = fileName(nsDir);
                if (!class_2960.isNamespaceValid(namespace)) continue;
                try (Stream<Path> walk = Files.walk(nsDir)) {
                    for (Path file : (Iterable<Path>) walk::iterator) {
                        if (!Files.isRegularFile(file)) continue;
                        String path = nsDir.relativize(file).toString().replace('\\', '/');
                        if (!class_2960.isPathValid(path)) continue;
                        // Each regular file becomes a resource, .mcmeta files included. Vanilla
                        // listing keeps .mcmeta files out of the list and attaches them to their
                        // resources as metadata.
                        files.put(class_2960.method_60655(namespace, path), new class_3298(packName, () -> Files.newInputStream(file)));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("could not read pack " + packName, e);
        }
    }

    private static String fileName(Path p) {
        String name = p.getFileName().toString();
        return name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        String prefix = startingPath.endsWith("/") ? startingPath : startingPath + "/";
        Map<class_2960, class_3298> out = new TreeMap<>();
        files.forEach((id, resource) -> {
            if (id.method_12832().startsWith(prefix) && allowedPathPredicate.test(id)) out.put(id, resource);
        });
        return out;
    }

    /**
     * Nothing is closed here, neither packs nor the jar file systems opened by jarRoot. Vanilla's
     * multi-pack manager closes every pack it holds.
     */
    @Override
    public void close() {
    }
}
