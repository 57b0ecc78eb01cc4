// Stand-in for Fabric Loader's ModContainer: one loaded mod (its metadata and where its files are).
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.metadata.ModMetadata;

public interface ModContainer {
    ModMetadata getMetadata();

    /** Roots the mod's files are read from (a directory or a jar's root); empty for built-in mods. */
    List<Path> getRootPaths();

    /** A file inside the mod, if it exists. */
    Optional<Path> findPath(String file);
}
