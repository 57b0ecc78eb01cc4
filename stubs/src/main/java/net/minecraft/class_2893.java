// Stand-in for Minecraft's GenerationStep (class_2893): the steps of world generation.
package net.minecraft;

public final class class_2893 {
    private class_2893() {
    }

    /** GenerationStep.Feature: the step a placed feature runs in. */
    public enum class_2895 {
        /** Underground ores. */
        field_13176
    }
}
