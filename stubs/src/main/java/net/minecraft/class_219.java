// Stand-in for Minecraft's RandomChanceLootCondition (class_219): passes with a fixed chance.
package net.minecraft;

public final class class_219 implements class_5341 {
    private final float chance;

    private class_219(float chance) {
        this.chance = chance;
    }

    public static class_5341.class_210 method_932(float chance) {
        return () -> new class_219(chance);
    }

    @Override
    public boolean test(class_47 context) {
        // In the game the chance comes from a loot number provider, so it need not be fixed.
        return context.random().method_43057() < chance;
    }

    /** Host helper: the chance, 0..1. */
    public float chance() {
        return chance;
    }
}
