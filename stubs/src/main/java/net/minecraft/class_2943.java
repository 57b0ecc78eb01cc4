// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the value kinds the mod syncs.
package net.minecraft;

public final class class_2943 {
    private class_2943() {
    }

    public static final class_2941<Integer> field_13327 = class_2941.of(v -> v);   // INTEGER
    public static final class_2941<String> field_13326 = class_2941.of(v -> v);    // STRING
}
