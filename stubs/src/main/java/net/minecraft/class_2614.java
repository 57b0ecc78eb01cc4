// Stand-in for Minecraft's HopperBlockEntity (class_2614): only its static helpers for finding inventories and moving stacks into them.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2614 extends class_2624 {
    protected class_2614(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** getInventoryAt: the inventory of the block entity at pos, or null (the stand-in has no entity inventories). */
    @Nullable
    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_1263 inventory ? inventory : null;
    }

    /**
     * transfer: moves as much of stack as fits into to (through the slots open from side when to is
     * sided) and returns what is left.
     */
    public static class_1799 method_11260(@Nullable class_1263 from, class_1263 to, class_1799 stack,
                                          @Nullable class_2350 side) {
        if (to instanceof class_1278 sided && side != null) {
            for (int slot : sided.method_5494(side)) {
                if (stack.method_7960()) break;
                stack = transfer(to, stack, slot, side);
            }
        } else {
            for (int slot = 0; slot < to.method_5439() && !stack.method_7960(); slot++) {
                stack = transfer(to, stack, slot, side);
            }
        }
        return stack;
    }

    private static class_1799 transfer(class_1263 to, class_1799 stack, int slot, @Nullable class_2350 side) {
        if (!to.method_5437(slot, stack)) return stack;
        if (to instanceof class_1278 sided && !sided.method_5492(slot, stack, side)) return stack;
        class_1799 target = to.method_5438(slot);
        int max = Math.min(to.method_5444(), stack.method_7914());
        if (target.method_7960()) {
            int moved = Math.min(stack.method_7947(), max);
            to.method_5447(slot, stack.method_7971(moved));
            to.method_5431();
        } else if (class_1799.method_31577(target, stack)) {
            int moved = Math.min(stack.method_7947(), Math.min(max, target.method_7914()) - target.method_7947());
            if (moved > 0) {
                target.method_7933(moved);
                stack.method_7934(moved);
                to.method_5431();
            }
        }
        return stack;
    }
}
