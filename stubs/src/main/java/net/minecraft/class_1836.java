// Stand-in for Minecraft's TooltipType (class_1836): whether a tooltip is the basic or the advanced (F3+H) kind.
package net.minecraft;

public interface class_1836 {
    class_1836 field_41070 = new Basic(false, false);
    class_1836 field_41071 = new Basic(true, false);

    /** Whether advanced tooltips are on (isAdvanced). */
    boolean method_8035();

    /** Whether the viewer is in creative mode (isCreative). */
    boolean method_47370();

    /** Host: the plain implementation. */
    record Basic(boolean advanced, boolean creative) implements class_1836 {
        @Override public boolean method_8035() { return advanced; }
        @Override public boolean method_47370() { return creative; }
    }
}
