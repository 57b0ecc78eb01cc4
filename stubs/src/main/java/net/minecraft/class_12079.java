// Stand-in for Minecraft's AssetInfo (class_12079): where a client asset comes from.
package net.minecraft;

public interface class_12079 {
    /** A texture asset: its id and the texture path it is loaded from. */
    record class_10726(class_2960 id, class_2960 texturePath) implements class_12079 {
    }
}
