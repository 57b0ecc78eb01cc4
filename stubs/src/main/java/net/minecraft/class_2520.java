// Stand-in for Minecraft's NbtElement (class_2520): the common type of the NBT tags.
package net.minecraft;

public interface class_2520 {
    /** A deep copy of this tag. */
    class_2520 method_10707();

    /** The tag's value as plain text. */
    default String asText() { return toString(); }
}
