// Stand-in for Minecraft's PlacedFeature (class_6796): a configured feature with its placement rules (data-driven; no generation here).
package net.minecraft;

import java.util.List;

public final class class_6796 {
    private final class_2960 feature;
    private final List<String> placement;

    /** Host constructor: the configured feature's id and the placement modifiers' names. */
    public class_6796(class_2960 feature, List<String> placement) {
        this.feature = feature;
        this.placement = List.copyOf(placement);
    }

    public class_2960 feature() {
        return feature;
    }

    public List<String> placement() {
        return placement;
    }
}
