// Stand-in for Minecraft's ConstantLootNumberProvider (class_44): always the same number.
package net.minecraft;

public final class class_44 implements class_5658 {
    private final float value;

    private class_44(float value) {
        this.value = value;
    }

    public static class_44 method_32448(float value) {
        return new class_44(value);
    }

    @Override
    public float nextFloat(class_47 context) {
        return value;
    }

    /** Host helper: the constant. */
    public float value() {
        return value;
    }
}
