// Stand-in for Minecraft's CropBlock (class_2302): a crop that ages 0..7 on random ticks and is planted from seeds.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2302 extends class_2248 {
    private static final MapCodec<class_2302> PLAIN_CODEC = method_54094(class_2302::new);
    public static final class_2758 field_10835 = class_2741.field_12550;

    public class_2302(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(method_9824(), 0));
    }

    @Override
    public MapCodec<? extends class_2302> method_53969() {
        return PLAIN_CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10835);
    }

    protected class_2758 method_9824() {
        return field_10835;
    }

    public int method_9827() {
        return 7;
    }

    public int method_9829(class_2680 state) {
        return state.method_11654(method_9824());
    }

    public class_2680 method_9828(int age) {
        return method_9564().method_11657(method_9824(), Math.max(0, Math.min(age, method_9827())));
    }

    public final boolean method_9825(class_2680 state) {
        return method_9829(state) >= method_9827();
    }

    /** The item that plants this crop (here: the crop block's own item unless a subclass names seeds). */
    protected class_1935 method_9832() {
        return this;
    }

    /** Grows two pixels per age step. */
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return method_9541(0, 0, 0, 16, 2 + 2 * method_9829(state), 16);
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1073();
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        return !method_9825(state);
    }

    /** One age step with a one-in-three chance per random tick. */
    @Override
    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
        int age = method_9829(state);
        // Fixed one-in-three odds with no light or moisture check; in Minecraft both govern crop
        // growth.
        if (age < method_9827() && random.method_43048(3) == 0) {
            world.method_8652(pos, method_9828(age + 1), 2);
        }
    }
}
