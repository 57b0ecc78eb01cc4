// Stand-in for Minecraft's LootPoolEntry (class_79): one choice of a loot pool, with its conditions.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public abstract class class_79 {
    protected final List<class_5341> conditions;

    protected class_79(List<class_5341> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    /** Host helper: whether every condition passes. */
    public boolean test(class_47 context) {
        for (class_5341 c : conditions) if (!c.test(context)) return false;
        return true;
    }

    /** Host helper: the stacks this entry drops when chosen. */
    public abstract void generateLoot(class_47 context, Consumer<class_1799> out);

    public List<class_5341> conditions() {
        return conditions;
    }

    /** LootPoolEntry.Builder. */
    public abstract static class class_80<T extends class_80<T>> {
        protected final List<class_5341> conditions = new ArrayList<>();

        protected abstract T self();

        public abstract class_79 build();
    }
}
