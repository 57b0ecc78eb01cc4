// Stand-in for Minecraft's ItemPlacementContext (class_1750): an item use that places a block, with the target position.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    private final boolean replacesClicked;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    public class_1750(class_1937 world, @Nullable class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        // A replaceable block (air, grass...) is placed into; otherwise the block goes next to the clicked face.
        this.replacesClicked = world.method_8320(hit.method_17777()).method_45474();
        this.placementPos = replacesClicked ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    @Override
    public class_2338 method_8037() {
        return placementPos;
    }

    /** The block can go where it is aimed: that position holds a replaceable block. */
    public boolean method_7716() {
        return replacesClicked || method_8045().method_8320(placementPos).method_45474();
    }
}
