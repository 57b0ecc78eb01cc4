// Stand-in for Minecraft's ItemTags (class_3489): the vanilla item tag keys the mod names. Members come from tag data.
package net.minecraft;

public final class class_3489 {
    private class_3489() {}

    /** minecraft:planks (PLANKS). */
    public static final class_6862<class_1792> field_15537 = of("planks");
    /** minecraft:wooden_slabs (WOODEN_SLABS). */
    public static final class_6862<class_1792> field_15534 = of("wooden_slabs");
    /** minecraft:logs (LOGS). */
    public static final class_6862<class_1792> field_15539 = of("logs");

    private static class_6862<class_1792> of(String path) {
        return class_6862.method_40092(class_7924.field_41197, class_2960.method_60656(path));
    }
}
