package com.dalmetia.empirelabs.util;

import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.item.CashContainerItem;
import com.dalmetia.empirelabs.item.CashItem;
import com.dalmetia.empirelabs.registry.ModItems;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

/** Helpers for counting, paying out and formatting INVENTORY cash (physical notes). */
public final class MoneyUtil {
    private MoneyUtil() {
    }

    /** Value of a stack through the open currency API, in dollars. */
    public static long valueOf(class_1799 stack) {
        // Empty stacks are worth nothing regardless of their item.
        if (stack.method_7960()) return 0;
        long unit = EmpireApi.currencyValue(stack.method_7909());
        // Non-currency items report 0; returning early skips the multiply.
        if (unit == 0) return 0;
        // Saturates at Long.MAX_VALUE so a huge denomination times a full stack cannot wrap
        // negative.
        return saturatedMultiply(unit, stack.method_7947());
    }

    /**
     * Takes (up to) {@code max} dollars of inventory cash out of the inventory,
     * optionally including cash inside cash containers. Returns the amount actually taken.
     * Notes are only removed when they fit entirely under the remaining amount.
     */
    public static long collect(class_1661 inventory, long max, boolean includeBags) {
        // Zero or negative requests take nothing and leave the inventory untouched.
        if (max <= 0) return 0;
        long remaining = max;

        var slots = new ArrayList<Integer>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (EmpireApi.currencyValue(inventory.method_5438(i).method_7909()) > 0) {
                slots.add(i);
            }
        }
        // Largest notes first, so the amount is met with the fewest notes before smaller ones fill
        // the gap.
        slots.sort(Comparator.comparingLong(
                (Integer i) -> EmpireApi.currencyValue(inventory.method_5438(i).method_7909())).reversed());

        for (int slot : slots) {
            class_1799 stack = inventory.method_5438(slot);
            long unit = EmpireApi.currencyValue(stack.method_7909());
            // Notes are never split and no change is given, so a note larger than the remainder is
            // left in place.
            if (unit > remaining) continue; // note is worth more than what's left

            // Example: 250 left with 100-dollar notes takes 2, leaving 50 for smaller notes.
            int take = (int) Math.min(stack.method_7947(), remaining / unit);
            if (take <= 0) continue;
            stack.method_7934(take);
            remaining -= unit * take;
        }

        // Loose notes are spent before any container is opened; the loop stops once nothing
        // remains.
        if (includeBags) {
            for (int i = 0; i < inventory.method_5439() && remaining > 0; i++) {
                class_1799 stack = inventory.method_5438(i);
                if (stack.method_7909() instanceof CashContainerItem) {
                    remaining -= CashContainerItem.take(stack, remaining);
                }
            }
        }

        // Marks the inventory changed once, after all removals.
        inventory.method_5431();
        // May be less than max when exact change is not available.
        return max - remaining;
    }

    /** Gives {@code amount} dollars to {@code inventory} as cash notes; returns what was delivered. */
    public static long give(class_1661 inventory, long amount) {
        if (amount <= 0) return 0;

        List<CashItem> notes = new ArrayList<>(ModItems.cash());
        // Greedy largest-first split; leftovers smaller than the smallest note are never
        // delivered.
        notes.sort(Comparator.comparingLong(CashItem::denomination).reversed());

        long remaining = amount;
        for (CashItem note : notes) {
            long unit = note.denomination();
            long count = remaining / unit;
            int maxStack = note.method_7882();
            while (count > 0) {
                int batch = (int) Math.min(count, maxStack);
                class_1799 stack = new class_1799(note, batch);
                inventory.method_7394(stack);
                // Inserting shrinks the stack by what fit; the remainder is what did not.
                int delivered = batch - stack.method_7947();
                remaining -= unit * delivered;
                count -= delivered;
                // A partial insert means no room; smaller notes are still tried since they may
                // merge into existing stacks.
                if (delivered < batch) break; // inventory full
            }
        }
        inventory.method_5431();
        return amount - remaining;
    }

    /** The amount split into notes, largest denominations first, as stacks. */
    public static List<class_1799> toNotes(long amount) {
        List<CashItem> notes = new ArrayList<>(ModItems.cash());
        notes.sort(Comparator.comparingLong(CashItem::denomination).reversed());
        List<class_1799> out = new ArrayList<>();
        long remaining = amount;
        for (CashItem note : notes) {
            long count = remaining / note.denomination();
            // At most 2000 stacks are produced; any amount beyond that is silently dropped.
            while (count > 0 && out.size() < 2000) { // cap on the number of stacks
                int batch = (int) Math.min(count, note.method_7882());
                out.add(new class_1799(note, batch));
                count -= batch;
                remaining -= batch * note.denomination();
            }
        }
        return out;
    }

    /** Gives the amount to the player's inventory, dropping whatever doesn't fit. */
    public static void giveOrDrop(class_3222 player, long amount) {
        long delivered = give(player.method_31548(), amount);
        // Only the undelivered part is dropped, split into notes the same way as give.
        for (class_1799 notes : toNotes(amount - delivered)) {
            player.method_7328(notes, false);
        }
    }

    /**
     * Pays exactly {@code amount} from the loose cash the player carries, handing back change when
     * the notes can't make the sum; takes nothing when the player carries less.
     */
    public static boolean payExact(class_3222 player, long amount) {
        long carried = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            carried = saturatedAdd(carried, valueOf(player.method_31548().method_5438(i)));
        }
        if (amount < 0 || carried < amount) return false;
        // Notes that fit are taken first; only if they fall short is all cash taken and the change
        // given back, e.g. paying 43 with a single 100 note returns 57.
        long taken = collect(player.method_31548(), amount, false);
        if (taken < amount) {
            giveOrDrop(player, taken + collect(player.method_31548(), Long.MAX_VALUE, false) - amount);
        }
        return true;
    }

    public static long saturatedAdd(long a, long b) {
        long r = a + b;
        // Overflow occurred when both operands differ in sign from the result; the sign of b picks
        // the bound.
        if (((a ^ r) & (b ^ r)) < 0) return b > 0 ? Long.MAX_VALUE : Long.MIN_VALUE;
        return r;
    }

    public static long saturatedMultiply(long a, long b) {
        try {
            return Math.multiplyExact(a, b);
        } catch (ArithmeticException overflow) {
            // Every overflow clamps to Long.MAX_VALUE, even when the true product is negative.
            return Long.MAX_VALUE;
        }
    }

    /** Formats as {@code $12,345}. */
    public static String format(long dollars) {
        // Abs of Long.MIN_VALUE stays negative, so that single value formats with a doubled minus
        // sign.
        String s = NumberFormat.getIntegerInstance(Locale.US).format(Math.abs(dollars));
        return (dollars < 0 ? "-$" : "$") + s;
    }
}
