// Stand-in for Minecraft's HopperBlockEntity (class_2614): a hopper's five slots, its tick (every 8 ticks one item in
// from the inventory above and one out to the inventory it faces), and its static helpers for finding inventories and
// moving stacks into them.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_2614 extends class_2624 {
    private static final int COOLDOWN = 8;

    private class_2371<class_1799> items = class_2371.method_10213(5, class_1799.field_8037);
    /** Ticks until the hopper may move items again. */
    private int cooldown;

    public class_2614(class_2338 pos, class_2680 state) {
        super(class_2591.field_11888, pos, state);
    }

    /**
     * serverTick: once its cooldown is over, gives one item to the inventory it faces and takes one from the
     * inventory above; after a move it waits 8 ticks.
     */
    public static void method_31692(class_1937 world, class_2338 pos, class_2680 state, class_2614 hopper) {
        if (--hopper.cooldown > 0) return;
        hopper.cooldown = 0;
        // Ignores the enabled state: Minecraft's hopper moves nothing while powered, this one
        // still does.
        boolean moved = hopper.push(world, pos, state.method_11654(class_2377.field_11129));
        moved |= hopper.pull(world, pos);
        if (moved) {
            hopper.cooldown = COOLDOWN;
            hopper.method_5431();
        }
    }

    /** One item from the first slot that has one the facing inventory takes (through its slots open on the touched face). */
    private boolean push(class_1937 world, class_2338 pos, class_2350 facing) {
        class_1263 target = method_11250(world, pos.method_10093(facing));
        if (target == null) return false;
        for (int slot = 0; slot < items.size(); slot++) {
            if (items.get(slot).method_7960()) continue;
            class_1799 before = items.get(slot).method_7972();
            if (method_11260(this, target, method_5434(slot, 1), facing.method_10153()).method_7960()) return true;
            items.set(slot, before);
        }
        return false;
    }

    /** One item from the inventory above: from a sided one only what its bottom face gives up. */
    private boolean pull(class_1937 world, class_2338 pos) {
        class_1263 above = method_11250(world, pos.method_10084());
        if (above == null) return false;
        class_1278 sided = above instanceof class_1278 s ? s : null;
        int[] slots = sided != null ? sided.method_5494(class_2350.field_11033) : null;
        int count = slots != null ? slots.length : above.method_5439();
        for (int i = 0; i < count; i++) {
            int slot = slots != null ? slots[i] : i;
            class_1799 stack = above.method_5438(slot);
            if (stack.method_7960() || sided != null && !sided.method_5493(slot, stack, class_2350.field_11033)) continue;
            class_1799 before = stack.method_7972();
            if (method_11260(above, this, above.method_5434(slot, 1), null).method_7960()) {
                above.method_5431();
                return true;
            }
            above.method_5447(slot, before);
        }
        return false;
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> stacks) {
        items = stacks;
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.hopper");
    }

    /** createScreenHandler: the stand-in has no hopper menu (clicking a hopper opens nothing). */
    @Nullable
    @Override
    protected class_1703 method_5465(int syncId, class_1661 playerInventory) {
        return null;
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        class_1262.method_5426(output, items);
        output.method_71465("TransferCooldown", cooldown);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        items = class_2371.method_10213(5, class_1799.field_8037);
        class_1262.method_5429(input, items);
        cooldown = input.method_71424("TransferCooldown", -1);
    }

    /** getInventoryAt: the inventory of the block entity at pos, or null (the stand-in has no entity inventories). */
    @Nullable
    public static class_1263 method_11250(class_1937 world, class_2338 pos) {
        // Only a block entity counts here; Minecraft also takes inventory-providing blocks such as
        // the composter and joins double chests.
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
        // Filling an empty hopper here leaves that hopper's cooldown alone; Minecraft sets it to 8
        // or 7 ticks.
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
