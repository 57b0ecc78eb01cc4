// Stand-in for Minecraft's ItemEntity (class_1542): an item stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    /** Ticks after which an item entity disappears (five minutes). */
    private static final int DESPAWN_AGE = 6000;

    private class_1799 stack = class_1799.field_8037;
    private int itemAge;
    private int pickupDelay;

    /** Factory constructor used by the item entity type. */
    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
    }

    /** An item entity holding stack at the position. */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
        this.pickupDelay = 10;
    }

    /**
     * tick: ages the item; once its pickup delay is over, a player touching it (within one block
     * sideways, half a block up or down) takes as much of the stack as fits in their inventory.
     */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183().field_9236 || method_31481()) return;
        if (++itemAge >= DESPAWN_AGE || stack.method_7960()) {
            method_31472();
            return;
        }
        if (pickupDelay > 0) {
            pickupDelay--;
            return;
        }
        class_238 reach = method_5829().method_1009(1.0, 0.5, 1.0);
        for (class_1657 player : method_73183().method_8390(class_1657.class, reach, p -> !p.method_7325())) {
            player.method_31548().method_7394(stack);
            if (stack.method_7960()) {
                method_31472();
                return;
            }
        }
    }

    /** getStack */
    public class_1799 method_6983() {
        return stack;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5749(class_11368 input) {
        this.stack = input.method_71426("Item", class_1799.field_49266).orElse(class_1799.field_8037);
        this.itemAge = input.method_71424("Age", 0);
        this.pickupDelay = input.method_71424("PickupDelay", 0);
    }

    @Override
    protected void method_5652(class_11372 output) {
        if (!stack.method_7960()) output.method_71468("Item", class_1799.field_49266, stack);
        output.method_71465("Age", itemAge);
        output.method_71465("PickupDelay", pickupDelay);
    }

    /** Item entities are destroyed by any damage. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Any damage removes the item here, while the game gives items 5 health and removes them
        // only when that runs out.
        method_31472();
        return true;
    }
}
