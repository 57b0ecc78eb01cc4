// Stand-in for Minecraft's HopperBlock (class_2377): a hopper facing down or sideways, with a ticking hopper block entity.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import org.jetbrains.annotations.Nullable;

public class class_2377 extends class_2237 {
    private static final MapCodec<class_2377> CODEC = method_54094(class_2377::new);

    /** FACING: where the hopper gives its items; any direction but up. */
    public static final class_2754<class_2350> field_11129 =
            class_2754.method_11847("facing", class_2350.class, d -> d != class_2350.field_11036);

    public class_2377(class_4970.class_2251 settings) {
        super(settings);
        method_9590(field_10647.method_11664().method_11657(field_11129, class_2350.field_11033));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Only FACING here; Minecraft's hopper also has ENABLED, which redstone power clears to
        // stop transfers.
        builder.method_11667(field_11129);
    }

    /** Placed against a block's side it faces into that block; against a top or bottom face it faces down. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        class_2350 facing = context.method_8038().method_10153();
        return method_9564().method_11657(field_11129, facing.method_10166() == class_2350.class_2351.field_11052 ? class_2350.field_11033 : facing);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new class_2614(pos, state);
    }

    /** The hopper block entity's server tick; none on the client. */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return world.method_8608() ? null : method_31618(type, class_2591.field_11888, class_2614::method_31692);
    }
}
