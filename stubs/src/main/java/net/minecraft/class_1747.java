// Stand-in for Minecraft's BlockItem (class_1747): an item that places its block when used on a block.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Map;

public class class_1747 extends class_1792 {
    private static final Map<class_2248, class_1792> ITEM_OF_BLOCK = new IdentityHashMap<>();

    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        ITEM_OF_BLOCK.put(block, this);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /** Places the block as the game does: placement state, canPlaceAt, set, onPlaced, use up one item (place). */
    public class_1269 method_7712(class_1750 context) {
        // Unlike Minecraft, no place sound plays, and entities standing in the way do not stop
        // placement.
        if (!context.method_7716()) return class_1269.field_5814;
        class_2680 state = block.method_9605(context);
        if (state == null) return class_1269.field_5814;
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!state.method_26184(world, pos)) return class_1269.field_5814;
        if (!world.method_8652(pos, state, 11)) return class_1269.field_5814;
        class_1657 player = context.method_8036();
        class_1799 stack = context.method_8041();
        class_2680 placed = world.method_8320(pos);
        if (placed.method_27852(block)) {
            block.method_9567(world, pos, placed, player, stack);
        }
        stack.method_57008(1, player);
        return class_1269.field_5812;
    }

    /** Host: the item registered as placing {@code block} (what Block.asItem returns), or null. */
    public static class_1792 itemOfBlock(class_2248 block) {
        return ITEM_OF_BLOCK.get(block);
    }
}
