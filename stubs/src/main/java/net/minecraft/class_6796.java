// Stand-in for Minecraft's PlacedFeature (class_6796): a configured feature with its placement rules, only named by registry keys here (data-driven; no generation here).
package net.minecraft;

public final class class_6796 {
}
