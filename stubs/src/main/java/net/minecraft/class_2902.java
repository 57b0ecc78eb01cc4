// Stand-in for Minecraft's Heightmap (class_2902): only its Type enum, used with World.getTopY.
package net.minecraft;

public final class class_2902 {
    private class_2902() {}

    /** Which blocks count when finding the top of a column. */
    public enum class_2903 {
        /** MOTION_BLOCKING_NO_LEAVES: blocks that are not air (the stand-in has no fluids or leaves tags). */
        field_13203;

        /** Host helper: whether the state counts as the top for this heightmap. */
        public boolean counts(class_2680 state) {
            return !state.method_26215();
        }
    }
}
