// Stand-in for Minecraft's player skin model type (class_7920).
package net.minecraft;

public enum class_7920 {
    /** Wide (four-pixel) arms. */
    field_41123
}
