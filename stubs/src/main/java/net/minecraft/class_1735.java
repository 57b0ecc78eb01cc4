// Stand-in for Minecraft's Slot (class_1735): one slot of an inventory as placed in a menu.
package net.minecraft;

public class class_1735 {
    /** The inventory the slot reads and writes (inventory). */
    public final class_1263 field_7871;
    private final int index;
    /** Position in the screen (x, y). */
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    /** The stack in the slot (getStack). */
    public class_1799 method_7677() { return field_7871.method_5438(index); }

    /** Whether the slot holds anything (hasStack). */
    public boolean method_7681() { return !method_7677().method_7960(); }

    /** Puts a stack into the slot and marks it changed (setStack). */
    public void method_7673(class_1799 stack) {
        method_53512(stack);
    }

    /** Puts a stack into the slot (setStackNoCallbacks). */
    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        method_7668();
    }

    /** Marks the inventory changed (markDirty). */
    public void method_7668() { field_7871.method_5431(); }

    /** Whether the stack may be put here (canInsert). */
    public boolean method_7680(class_1799 stack) { return true; }

    /** Whether the player may take from here (canTakeItems). */
    public boolean method_7674(class_1657 player) { return true; }

    /** The most items this slot holds (getMaxItemCount). */
    public int method_7675() { return field_7871.method_5444(); }

    /** The most of this stack the slot holds (getMaxItemCount(ItemStack)). */
    public int method_7676(class_1799 stack) { return Math.min(method_7675(), stack.method_7914()); }

    /** Takes up to {@code amount} items out (takeStack). */
    public class_1799 method_7671(int amount) { return field_7871.method_5434(index, amount); }

    /** Called after the player took a stack out (onTakeItem). */
    public void method_7667(class_1657 player, class_1799 stack) { method_7668(); }

    /** Called by quick-move with the moved stack and the original (onQuickTransfer). */
    public void method_7670(class_1799 newStack, class_1799 originalStack) {
        int moved = originalStack.method_7947() - newStack.method_7947();
        if (moved > 0) method_7678(originalStack, moved);
    }

    /** Hook for crafting-style slots when items are taken (onCrafted). */
    protected void method_7678(class_1799 stack, int amount) {}

    /** Host: puts as much of {@code stack} (up to {@code count}) into this slot as fits; returns what is left of the stack. */
    public class_1799 insert(class_1799 stack, int count) {
        if (stack.method_7960() || !method_7680(stack)) return stack;
        class_1799 here = method_7677();
        int n = Math.min(Math.min(count, stack.method_7947()), method_7676(stack) - here.method_7947());
        if (n <= 0) return stack;
        if (here.method_7960()) {
            method_7673(stack.method_7971(n));
        } else if (class_1799.method_31577(here, stack)) {
            stack.method_7934(n);
            here.method_7933(n);
            method_7673(here);
        }
        return stack;
    }
}
