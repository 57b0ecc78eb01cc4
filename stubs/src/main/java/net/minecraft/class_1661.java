// Stand-in for Minecraft's PlayerInventory (class_1661): 36 main slots (0-8 hotbar), 4 armour slots and the off hand.
package net.minecraft;

public class class_1661 implements class_1263 {
    public static final int MAIN_SIZE = 36;
    public static final int HOTBAR_SIZE = 9;
    public static final int ARMOR_START = 36;
    public static final int OFF_HAND_SLOT = 40;

    /** The player owning the inventory (player). */
    public final class_1657 field_7546;
    private final class_2371<class_1799> main = class_2371.method_10213(MAIN_SIZE, class_1799.field_8037);
    private final class_2371<class_1799> armor = class_2371.method_10213(4, class_1799.field_8037);
    private final class_2371<class_1799> offHand = class_2371.method_10213(1, class_1799.field_8037);
    private int selectedSlot;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** The selected hotbar slot, 0-8 (getSelectedSlot). */
    public int method_67532() { return selectedSlot; }

    /** Selects a hotbar slot, 0-8 (setSelectedSlot). */
    public void method_61496(int slot) {
        if (slot < 0 || slot >= HOTBAR_SIZE) throw new IllegalArgumentException("Hotbar slot out of range: " + slot);
        this.selectedSlot = slot;
    }

    /** The stack in the selected hotbar slot (getSelectedStack). */
    public class_1799 method_7391() { return main.get(selectedSlot); }

    @Override public int method_5439() { return MAIN_SIZE + 4 + 1; }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < method_5439(); i++) if (!method_5438(i).method_7960()) return false;
        return true;
    }

    private class_2371<class_1799> listOf(int slot) {
        if (slot < MAIN_SIZE) return main;
        if (slot < OFF_HAND_SLOT) return armor;
        return offHand;
    }

    private int indexIn(int slot) {
        if (slot < MAIN_SIZE) return slot;
        if (slot < OFF_HAND_SLOT) return slot - ARMOR_START;
        return 0;
    }

    @Override
    public class_1799 method_5438(int slot) {
        if (slot < 0 || slot >= method_5439()) return class_1799.field_8037;
        return listOf(slot).get(indexIn(slot));
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        if (slot < 0 || slot >= method_5439()) return class_1799.field_8037;
        return class_1262.method_5430(listOf(slot), indexIn(slot), amount);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 0 || slot >= method_5439()) return;
        listOf(slot).set(indexIn(slot), stack);
    }

    /**
     * Does nothing here, while the game's player inventory counts each change.
     */
    @Override public void method_5431() {}

    /**
     * Only the owner may use the inventory here, while the game lets any player within reach of
     * the owner use it.
     */
    @Override
    public boolean method_5443(class_1657 player) { return player == field_7546; }

    /** clear: empties every slot. */
    public void method_5448() {
        for (int i = 0; i < method_5439(); i++) method_5447(i, class_1799.field_8037);
    }

    /**
     * Puts the stack into the inventory: onto the held stack, the off hand, then matching main stacks,
     * then empty main slots. Counts the stack down; true if anything went in. In creative mode the rest
     * is used up as well (insertStack).
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) return false;
        int before = stack.method_7947();
        mergeInto(stack, method_7391());
        mergeInto(stack, offHand.get(0));
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) mergeInto(stack, main.get(i));
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (main.get(i).method_7960()) {
                main.set(i, stack.method_7971(Math.min(stack.method_7947(), method_58350(stack))));
            }
        }
        if (!stack.method_7960() && stack.method_7947() == before && field_7546 != null
                && field_7546.method_31549().field_7477) {
            stack.method_7939(0);
            return true;
        }
        return stack.method_7947() < before;
    }

    private void mergeInto(class_1799 stack, class_1799 target) {
        if (stack.method_7960() || target.method_7960() || !class_1799.method_31577(stack, target)) return;
        int room = method_58350(target) - target.method_7947();
        int n = Math.min(room, stack.method_7947());
        if (n <= 0) return;
        target.method_7933(n);
        stack.method_7934(n);
    }

    /** Inserts the stack; what does not fit is dropped by the player (offerOrDrop). */
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960() && field_7546 != null) {
            field_7546.method_7328(stack, false);
        }
    }
}
