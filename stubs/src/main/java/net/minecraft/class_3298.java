// Stand-in for Minecraft's Resource (class_3298): one file of a resource or data pack, opened on demand.
package net.minecraft;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class class_3298 {
    /** Opens the file's bytes. */
    @FunctionalInterface
    public interface Opener {
        InputStream open() throws IOException;
    }

    private final String packId;
    private final Opener opener;

    /** Host constructor: a file of pack {@code packId}. */
    public class_3298(String packId, Opener opener) {
        this.packId = packId;
        this.opener = opener;
    }

    public InputStream method_14482() throws IOException {
        return opener.open();
    }

    /** The file as UTF-8 text. */
    public BufferedReader method_43039() throws IOException {
        return new BufferedReader(new InputStreamReader(method_14482(), StandardCharsets.UTF_8));
    }

    @Override
    public String toString() {
        return "Resource[" + packId + "]";
    }
}
