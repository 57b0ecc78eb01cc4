// Stand-in for Minecraft's LootTable (class_52): pools of drops, rolled with a loot context.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_52 {
    private final List<class_55> pools;

    private class_52(List<class_55> pools) {
        this.pools = List.copyOf(pools);
    }

    public List<class_55> pools() {
        return pools;
    }

    /** Host helper: rolls every pool and returns the dropped stacks. */
    public List<class_1799> generateLoot(class_47 context) {
        List<class_1799> out = new ArrayList<>();
        for (class_55 pool : pools) pool.generateLoot(context, out::add);
        return out;
    }

    /** LootTable.Builder. */
    public static final class class_53 {
        private final List<class_55> pools = new ArrayList<>();

        public class_53 method_336(class_55.class_56 pool) {
            pools.add(pool.build());
            return this;
        }

        /** Host helper: adds an already built pool. */
        public class_53 addBuiltPool(class_55 pool) {
            pools.add(pool);
            return this;
        }

        public class_52 build() {
            return new class_52(pools);
        }
    }
}
