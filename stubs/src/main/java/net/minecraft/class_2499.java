// Stand-in for Minecraft's NbtList (class_2499): an ordered list of NBT tags.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class class_2499 extends AbstractList<class_2520> implements class_2520 {
    private final List<class_2520> items = new ArrayList<>();

    public class_2499() {}

    @Override public class_2520 get(int index) { return items.get(index); }
    @Override public int size() { return items.size(); }
    @Override public class_2520 set(int index, class_2520 e) { return items.set(index, e); }
    @Override public void add(int index, class_2520 e) { items.add(index, e); }
    @Override public class_2520 remove(int index) { return items.remove(index); }

    @Override public boolean equals(Object o) { return o instanceof class_2499 other && items.equals(other.items); }
    @Override public int hashCode() { return items.hashCode(); }
    /**
     * Gives Java's list text of the elements, not the SNBT text Minecraft's list tag prints.
     */
    @Override public String toString() { return items.toString(); }
}
