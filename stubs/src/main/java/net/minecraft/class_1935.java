// Stand-in for Minecraft's ItemConvertible (class_1935): anything that names an item (items, blocks).
package net.minecraft;

public interface class_1935 {
    /** The item this thing stands for (asItem). */
    class_1792 method_8389();
}
