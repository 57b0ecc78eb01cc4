// Stand-in for Minecraft's LeafEntry (class_85): a loot entry that drops something itself, with a weight and a count.
package net.minecraft;

import java.util.List;

public abstract class class_85 extends class_79 {
    protected final int weight;
    protected final class_5658 count;

    protected class_85(List<class_5341> conditions, int weight, class_5658 count) {
        super(conditions);
        this.weight = weight;
        this.count = count;
    }

    /** Host helper: relative chance of being picked among the passing entries of a pool. */
    public int weight() {
        return weight;
    }

    /** LeafEntry.Builder. */
    public abstract static class class_86<T extends class_86<T>> extends class_79.class_80<T> {
        protected int weight = 1;
        protected class_5658 count = class_44.method_32448(1.0F);

        public T weight(int weight) {
            this.weight = weight;
            return self();
        }

        /** Host helper standing in for a set-count function. */
        public T count(class_5658 count) {
            this.count = count;
            return self();
        }
    }
}
