// Stand-in for Minecraft's Potions (class_1847): the vanilla potions the mod uses, registered in the potion registry.
package net.minecraft;

public final class class_1847 {
    private class_1847() {}

    /** Water (WATER). */
    public static final class_6880<class_1842> field_8991 = register("water");

    private static class_6880<class_1842> register(String name) {
        return class_2378.method_47985(class_7923.field_41179,
                class_5321.method_29179(class_5321.<class_1842>method_29180(class_2960.method_60656("potion")), class_2960.method_60656(name)),
                new class_1842(name));
    }
}
