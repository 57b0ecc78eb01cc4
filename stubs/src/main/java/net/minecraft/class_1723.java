// Stand-in for Minecraft's PlayerScreenHandler (class_1723): the menu over a player's own inventory (no crafting grid here).
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory, class_1657 owner) {
        // Unlike Minecraft, no crafting result or grid slots come first, so armour starts at menu
        // index 0, not 5.
        super(null, 0);
        // Armour (head first, as shown), then main rows, hotbar, off hand.
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) method_7621(new class_1735(inventory, col, 8 + col * 18, 142));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    @Override
    public boolean method_7597(class_1657 player) { return true; }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 original = stack.method_7972();
        // 0-3 armour, 4-30 main, 31-39 hotbar, 40 off hand.
        boolean moved;
        if (index >= 4 && index < 31) moved = method_7616(stack, 31, 40, false);
        else if (index >= 31 && index < 40) moved = method_7616(stack, 4, 31, false);
        else moved = method_7616(stack, 4, 40, false);
        if (!moved) return class_1799.field_8037;
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        return original;
    }
}
