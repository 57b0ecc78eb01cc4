// Stand-in for Minecraft's SimpleInventory (class_1277): a plain list of slots.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1277 implements class_1263 {
    private final int size;
    /** The held stacks (heldStacks). */
    public final class_2371<class_1799> field_5828;
    private final List<class_1265> listeners = new ArrayList<>();

    public class_1277(int size) {
        this.size = size;
        this.field_5828 = class_2371.method_10213(size, class_1799.field_8037);
    }

    /** Calls the listener after every change (addListener). */
    public void method_5489(class_1265 listener) { listeners.add(listener); }

    /** The held stacks, live (getHeldStacks). */
    public class_2371<class_1799> method_54454() { return field_5828; }

    @Override public int method_5439() { return size; }

    @Override
    public boolean method_5442() {
        for (class_1799 s : field_5828) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < field_5828.size() ? field_5828.get(slot) : class_1799.field_8037;
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 taken = class_1262.method_5430(field_5828, slot, amount);
        if (!taken.method_7960()) method_5431();
        return taken;
    }

    /** removeStack: takes the whole stack out of a slot. */
    public class_1799 method_5441(int slot) {
        class_1799 s = field_5828.get(slot);
        if (s.method_7960()) return class_1799.field_8037;
        field_5828.set(slot, class_1799.field_8037);
        return s;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        field_5828.set(slot, stack);
        int max = method_58350(stack);
        if (!stack.method_7960() && stack.method_7947() > max) stack.method_7939(max);
        method_5431();
    }

    /** Adds a stack, merging into matching stacks first; returns what did not fit (addStack). */
    public class_1799 method_5491(class_1799 stack) {
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 rest = stack.method_7972();
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            class_1799 here = field_5828.get(i);
            if (!here.method_7960() && class_1799.method_31577(here, rest)) {
                int room = method_58350(here) - here.method_7947();
                int moved = Math.min(room, rest.method_7947());
                if (moved > 0) {
                    here.method_7933(moved);
                    rest.method_7934(moved);
                }
            }
        }
        for (int i = 0; i < size && !rest.method_7960(); i++) {
            if (field_5828.get(i).method_7960()) {
                field_5828.set(i, rest.method_7971(method_58350(rest)));
            }
        }
        // Fires even when nothing moved, unlike Minecraft, which marks dirty only when a stack
        // moves.
        method_5431();
        return rest.method_7960() ? class_1799.field_8037 : rest;
    }

    @Override
    public void method_5431() {
        for (class_1265 l : new ArrayList<>(listeners)) l.method_5453(this);
    }

    @Override public boolean method_5443(class_1657 player) { return true; }

    /**
     * Lists empty slots too; Minecraft's SimpleInventory lists only non-empty stacks.
     */
    @Override
    public String toString() { return field_5828.toString(); }
}
