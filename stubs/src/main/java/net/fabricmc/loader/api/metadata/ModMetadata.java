// Stand-in for Fabric Loader's ModMetadata: what fabric.mod.json says about a mod.
package net.fabricmc.loader.api.metadata;

import java.util.Collection;

public interface ModMetadata {
    String getId();

    String getName();

    /** The version string exactly as written in fabric.mod.json. */
    String getVersionString();

    String getDescription();

    /** Other ids this mod also answers to ("provides"). */
    Collection<String> getProvides();
}
