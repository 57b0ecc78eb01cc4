// Stand-in for Minecraft's DataWriter (class_7403): where data generators put their files.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Path;

@FunctionalInterface
public interface class_7403 {
    /** Host side: writes one generated file. */
    void write(Path path, byte[] data) throws IOException;
}
