// Stand-in for Minecraft's Inventory (class_1263): a fixed number of item stack slots.
package net.minecraft;

public interface class_1263 {
    /** Number of slots (size). */
    int method_5439();

    /** Whether every slot is empty (isEmpty). */
    boolean method_5442();

    /** The stack in a slot (getStack). */
    class_1799 method_5438(int slot);

    /** Takes up to {@code amount} items out of a slot (removeStack). */
    class_1799 method_5434(int slot, int amount);

    /** Puts a stack into a slot (setStack). */
    void method_5447(int slot, class_1799 stack);

    /** Called when the contents changed (markDirty). */
    void method_5431();

    /** Whether the player may use this inventory (canPlayerUse). */
    boolean method_5443(class_1657 player);

    /** The most items one slot holds (getMaxCountPerStack). */
    default int method_5444() { return 99; }

    /** The most items of this stack a slot holds (getMaxCount). */
    default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }

    /** Called when a player opens the inventory (onOpen). */
    default void method_5435(class_1657 player) {}

    /** Called when a player closes the inventory (onClose). */
    default void method_5432(class_1657 player) {}

    /** Whether a stack may go into a slot (isValid). */
    default boolean method_5437(int slot, class_1799 stack) { return true; }
}
