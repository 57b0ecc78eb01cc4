// Stand-in for Minecraft's FeatureFlags (class_7701): the feature sets the mod names.
package net.minecraft;

import java.util.Set;

public final class class_7701 {
    private class_7701() {}

    /** The vanilla feature set (VANILLA_FEATURES). */
    public static final class_7699 field_40182 = new class_7699(Set.of("vanilla"));
}
