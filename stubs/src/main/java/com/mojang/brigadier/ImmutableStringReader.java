// Stand-in for Brigadier's ImmutableStringReader: read-only view of a command line and a cursor.
package com.mojang.brigadier;

public interface ImmutableStringReader {
    String getString();
    int getCursor();
}
