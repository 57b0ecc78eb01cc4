// Stand-in for Minecraft's DataOutput (class_7784): the root folder generated files go to.
package net.minecraft;

import java.nio.file.Path;

public class class_7784 {
    private final Path path;

    public class_7784(Path path) {
        this.path = path;
    }

    /** The output root (it holds assets/ and data/). */
    public Path getPath() {
        return path;
    }

    /** Host helper: {@code <root>/<assets|data>/<namespace>/<folder>/<path>.json}. */
    public Path resolveJson(class_3264 type, String folder, class_2960 id) {
        return path.resolve(type.method_14413()).resolve(id.method_12836()).resolve(folder).resolve(id.method_12832() + ".json");
    }
}
