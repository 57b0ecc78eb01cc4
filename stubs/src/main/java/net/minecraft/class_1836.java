// Stand-in for Minecraft's TooltipType (class_1836): whether a tooltip is the basic or the advanced (F3+H) kind.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = new Basic(false, false);

    /** Host: the plain implementation. */
    record Basic(boolean advanced, boolean creative) implements class_1836 {
    }
}
