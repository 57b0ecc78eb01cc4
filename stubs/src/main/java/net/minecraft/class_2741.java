// Stand-in for Minecraft's Properties (class_2741): the shared block-state properties this mod uses.
package net.minecraft;

public final class class_2741 {
    private class_2741() {}

    public static final class_2746 field_12548 = class_2746.method_11825("lit");
    public static final class_2746 field_12484 = class_2746.method_11825("powered");
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    public static final class_2754<class_2350> field_12481 =
            class_2754.method_11847("facing", class_2350.class, class_2350.class_2353.field_11062);
    public static final class_2754<class_2350> field_12525 = class_2754.method_11850("facing", class_2350.class);
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    public static final class_2754<class_2738> field_12555 = class_2754.method_11850("face", class_2738.class);
    public static final class_2754<class_2756> field_12533 = class_2754.method_11850("half", class_2756.class);
    public static final class_2754<class_2750> field_12520 = class_2754.method_11850("hinge", class_2750.class);
    public static final class_2758 field_12550 = class_2758.method_11867("age", 0, 7);
}
