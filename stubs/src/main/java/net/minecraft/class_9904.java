// Stand-in for Minecraft's WireOrientation (class_9904): which way a redstone update travels; here only a parameter type.
package net.minecraft;

public final class class_9904 {
}
