// Stand-in for Minecraft's NbtElement (class_2520): the common type of the NBT tags.
package net.minecraft;

public interface class_2520 {
}
