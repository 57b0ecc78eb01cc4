// Stand-in for Minecraft's Blocks (class_2246): the few vanilla blocks this mod and the host need, registered in
// the block registry under minecraft ids.
package net.minecraft;

import java.util.function.Function;

public final class class_2246 {
    private class_2246() {}

    public static final class_2248 field_10124 = register("air", class_2248::new,
            class_4970.class_2251.method_9637().method_26250().method_9634().method_51371().method_16229());
    public static final class_2248 field_10340 = register("stone", class_2248::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_29292().method_9629(1.5F, 6.0F));
    /**
     * Water is registered as a plain block here, while the game's water is a fluid block tied to
     * its water fluid.
     */
    public static final class_2248 field_10382 = register("water", class_2248::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16019).method_9634().method_51371()
                    .method_9632(100.0F).method_16229());
    public static final class_2248 field_10479 = register("short_grass", class_2248::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9618()
                    .method_9626(class_2498.field_17580).method_51371());
    public static final class_2248 field_10312 = register("hopper", class_2377::new,
            class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_29292().method_9629(3.0F, 4.8F));

    private static class_2248 register(String path, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", path));
        return class_2378.method_39197(class_7923.field_41175, key, factory.apply(settings.method_63500(key)));
    }
}
