// Stand-in for Minecraft's Explosion (class_1927): an explosion in a server level.
package net.minecraft;

public interface class_1927 {
    /** getWorld */
    class_3218 method_64504();
}
