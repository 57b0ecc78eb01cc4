// Stand-in for Minecraft's ScreenHandler (class_1703): a menu: its slots, int properties, cursor stack and clicks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    /** The menu's slots in order (slots). */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** The id the server and client use for this open menu (syncId). */
    public final int field_7763;
    private final class_3917<?> type;
    private final List<class_3913> properties = new ArrayList<>();
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private final List<Integer> trackedProperties = new ArrayList<>();
    private final List<Runnable> syncListeners = new ArrayList<>();
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    /** The menu type; fails for a menu built without one (getType). */
    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    /** Adds a slot (addSlot). */
    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        return slot;
    }

    /** Adds int properties the screen shows (addProperties). */
    protected void method_17360(class_3913 delegate) {
        properties.add(delegate);
        for (int i = 0; i < delegate.method_17389(); i++) trackedProperties.add(Integer.MIN_VALUE);
    }

    /** Sets a property by its overall index, as when the client receives it (setProperty). */
    public void method_7606(int id, int value) {
        // An id past the last property is ignored here, while the game's list lookup would throw.
        for (class_3913 d : properties) {
            if (id < d.method_17389()) {
                d.method_17391(id, value);
                return;
            }
            id -= d.method_17389();
        }
    }

    /** Host: the current value of every property, in index order. */
    public List<Integer> propertyValues() {
        List<Integer> out = new ArrayList<>();
        for (class_3913 d : properties) for (int i = 0; i < d.method_17389(); i++) out.add(d.method_17390(i));
        return out;
    }

    /** Fails unless the inventory has at least {@code expected} slots (checkSize). */
    protected static void method_17359(class_1263 inventory, int expected) {
        if (inventory.method_5439() < expected) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expected);
        }
    }

    /** Fails unless the delegate has at least {@code expected} values (checkDataCount). */
    protected static void method_17361(class_3913 data, int expected) {
        if (data.method_17389() < expected) {
            throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + expected);
        }
    }

    /** The slot with a menu index (getSlot). */
    public class_1735 method_7611(int index) { return field_7761.get(index); }

    /** A menu button was clicked; true if it did something (onButtonClick). */
    public boolean method_7604(class_1657 player, int id) { return false; }

    /** Shift-click on a slot: moves its stack elsewhere and returns what was moved, or EMPTY (quickMove). */
    public abstract class_1799 method_7601(class_1657 player, int slot);

    /** Whether the player may keep using the menu (canUse). */
    public abstract boolean method_7597(class_1657 player);

    /** The menu closed: the cursor stack goes back to the player (onClosed). */
    public void method_7595(class_1657 player) {
        // The cursor stack always goes back to the inventory here, while the game drops it instead
        // when the player is dead or disconnected.
        if (!cursorStack.method_7960()) {
            class_1799 held = cursorStack;
            cursorStack = class_1799.field_8037;
            player.method_31548().method_7398(held);
        }
    }

    /** Host: called whenever method_7623 finds a changed slot or property (the server would send an update). */
    public void addSyncListener(Runnable listener) { syncListeners.add(listener); }

    /** Compares slots and properties with what was last sent and tells the sync listeners (sendContentUpdates). */
    public void method_7623() {
        boolean changed = false;
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 now = field_7761.get(i).method_7677();
            if (!class_1799.method_7973(now, trackedStacks.get(i))) {
                trackedStacks.set(i, now.method_7972());
                changed = true;
            }
        }
        List<Integer> values = propertyValues();
        for (int i = 0; i < values.size(); i++) {
            if (!values.get(i).equals(trackedProperties.get(i))) {
                trackedProperties.set(i, values.get(i));
                changed = true;
            }
        }
        if (changed) for (Runnable r : new ArrayList<>(syncListeners)) r.run();
    }

    /**
     * Moves {@code stack} into the slots [start, end): first onto matching stacks, then into the first empty slot
     * that accepts it. Counts down {@code stack}; true if anything moved (insertItem).
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        int step = fromLast ? -1 : 1;
        int first = fromLast ? end - 1 : start;
        if (stack.method_7946()) {
            for (int i = first; !stack.method_7960() && i >= start && i < end; i += step) {
                class_1735 slot = field_7761.get(i);
                class_1799 here = slot.method_7677();
                if (here.method_7960() || !class_1799.method_31577(stack, here)) continue;
                int room = slot.method_7676(here) - here.method_7947();
                if (room <= 0) continue;
                int n = Math.min(room, stack.method_7947());
                stack.method_7934(n);
                here.method_7933(n);
                slot.method_7668();
                moved = true;
            }
        }
        if (!stack.method_7960()) {
            for (int i = first; i >= start && i < end; i += step) {
                class_1735 slot = field_7761.get(i);
                if (slot.method_7681() || !slot.method_7680(stack)) continue;
                int n = Math.min(stack.method_7947(), slot.method_7676(stack));
                slot.method_7673(stack.method_7971(n));
                slot.method_7668();
                moved = true;
                break;
            }
        }
        return moved;
    }

    /** A click on a slot: pick up / put down (left all, right half or one), shift-move, hotbar swap, throw (onSlotClick). */
    public void method_7593(int slotIndex, int button, class_1713 action, class_1657 player) {
        // Only shift-moves, plain clicks, hotbar swaps and throws are handled. The game also
        // handles dragging, double-click collecting and creative cloning, which do nothing here.
        if (action == class_1713.field_7794) {
            if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
            class_1735 slot = field_7761.get(slotIndex);
            if (!slot.method_7674(player)) return;
            // Keep moving while the quick move moves the same kind of stack, as the game does.
            class_1799 moved = method_7601(player, slotIndex);
            while (!moved.method_7960() && class_1799.method_7984(slot.method_7677(), moved)) {
                moved = method_7601(player, slotIndex);
            }
            return;
        }
        if (action == class_1713.field_7790) {
            if (slotIndex == -999) {
                if (!cursorStack.method_7960()) {
                    class_1799 dropped = button == 0 ? cursorStack : cursorStack.method_7971(1);
                    if (button == 0) cursorStack = class_1799.field_8037;
                    player.method_7328(dropped, true);
                }
                return;
            }
            if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
            class_1735 slot = field_7761.get(slotIndex);
            class_1799 here = slot.method_7677();
            if (cursorStack.method_7960()) {
                if (here.method_7960() || !slot.method_7674(player)) return;
                int n = button == 0 ? here.method_7947() : (here.method_7947() + 1) / 2;
                class_1799 taken = slot.method_7671(n);
                cursorStack = taken;
                slot.method_7667(player, taken);
            } else if (here.method_7960() || class_1799.method_31577(here, cursorStack)) {
                int n = button == 0 ? cursorStack.method_7947() : 1;
                cursorStack = slot.insert(cursorStack, n);
                if (cursorStack.method_7960()) cursorStack = class_1799.field_8037;
            } else if (slot.method_7680(cursorStack) && slot.method_7674(player)
                    && cursorStack.method_7947() <= slot.method_7676(cursorStack)) {
                class_1799 old = here;
                slot.method_7673(cursorStack);
                cursorStack = old;
                slot.method_7667(player, old);
            }
            return;
        }
        if (action == class_1713.field_7791) {
            // Swap with hotbar slot {@code button} (0-8) of the player's inventory.
            if (slotIndex < 0 || slotIndex >= field_7761.size()) return;
            class_1735 slot = field_7761.get(slotIndex);
            class_1661 inv = player.method_31548();
            class_1799 hotbar = inv.method_5438(button);
            class_1799 here = slot.method_7677();
            if (!here.method_7960() && !slot.method_7674(player)) return;
            if (!hotbar.method_7960() && !slot.method_7680(hotbar)) return;
            inv.method_5447(button, here);
            slot.method_7673(hotbar);
            if (!here.method_7960()) slot.method_7667(player, here);
            return;
        }
        if (action == class_1713.field_7795) {
            if (slotIndex < 0 || slotIndex >= field_7761.size() || !cursorStack.method_7960()) return;
            class_1735 slot = field_7761.get(slotIndex);
            if (!slot.method_7681() || !slot.method_7674(player)) return;
            class_1799 thrown = slot.method_7671(button == 0 ? 1 : slot.method_7677().method_7947());
            slot.method_7667(player, thrown);
            player.method_7328(thrown, true);
        }
    }
}
