// Stand-in for Minecraft's ItemScatterer (class_1264): drops item stacks into the world as item entities.
package net.minecraft;

public final class class_1264 {
    private class_1264() {}

    /** spawn: drops the stack at the position, split into item entities of 10..30 items with a small random spread. */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {
        class_5819 random = world.method_8409();
        double px = Math.floor(x) + 0.125 + random.method_43058() * 0.75;
        double py = Math.floor(y) + 0.125 + random.method_43058() * 0.75;
        double pz = Math.floor(z) + 0.125 + random.method_43058() * 0.75;
        while (!stack.method_7960()) {
            // Pieces get no velocity here, unlike Minecraft's random throw.
            class_1542 item = new class_1542(world, px, py, pz, stack.method_7971(random.method_43048(21) + 10));
            world.method_8649(item);
        }
    }

    /** spawn: drops every stack of the inventory at the block position. */
    public static void method_5451(class_1937 world, class_2338 pos, class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            method_5449(world, pos.method_10263(), pos.method_10264(), pos.method_10260(), inventory.method_5438(i));
        }
    }
}
