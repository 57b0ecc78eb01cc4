// Stand-in for Minecraft's CommandRegistryAccess (class_7157): what command registration may look up (nothing the mod uses).
package net.minecraft;

public interface class_7157 {
    /** Host: an access that offers nothing beyond being passed along. */
    static class_7157 empty() {
        return new class_7157() {
        };
    }
}
