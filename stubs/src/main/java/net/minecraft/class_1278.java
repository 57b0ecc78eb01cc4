// Stand-in for Minecraft's SidedInventory (class_1278): an inventory whose slots depend on the side a hopper uses.
package net.minecraft;

public interface class_1278 extends class_1263 {
    /** The slots reachable from a side (getAvailableSlots). */
    int[] method_5494(class_2350 side);

    /** Whether a stack may be inserted into a slot from a side (canInsert). */
    boolean method_5492(int slot, class_1799 stack, class_2350 side);

    /** Whether a stack may be taken out of a slot from a side (canExtract). */
    boolean method_5493(int slot, class_1799 stack, class_2350 side);
}
