// Stand-in for Minecraft's LootPool (class_55): rolls a number of times, each roll picking one passing entry.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class class_55 {
    private final class_5658 rolls;
    private final List<class_5341> conditions;
    private final List<class_79> entries;

    private class_55(class_5658 rolls, List<class_5341> conditions, List<class_79> entries) {
        this.rolls = rolls;
        this.conditions = List.copyOf(conditions);
        this.entries = List.copyOf(entries);
    }

    public static class_56 method_347() {
        return new class_56();
    }

    public class_5658 rolls() {
        return rolls;
    }

    public List<class_5341> conditions() {
        return conditions;
    }

    public List<class_79> entries() {
        return entries;
    }

    /** Host helper: the stacks of one use of this pool. */
    public void generateLoot(class_47 context, Consumer<class_1799> out) {
        for (class_5341 c : conditions) if (!c.test(context)) return;
        // Unlike Minecraft, no bonus rolls from the context's luck are added.
        int times = rolls.nextInt(context);
        for (int i = 0; i < times; i++) {
            List<class_79> passing = new ArrayList<>();
            int total = 0;
            for (class_79 e : entries) {
                if (e.test(context)) {
                    passing.add(e);
                    total += weightOf(e);
                }
            }
            if (passing.isEmpty() || total <= 0) continue;
            // A number is drawn even when only one entry passes, unlike Minecraft, which takes
            // that entry directly.
            int pick = context.random().method_43048(total);
            for (class_79 e : passing) {
                pick -= weightOf(e);
                if (pick < 0) {
                    e.generateLoot(context, out);
                    break;
                }
            }
        }
    }

    private static int weightOf(class_79 entry) {
        // Minecraft adds quality times luck to a leaf's weight, while this stub uses the weight
        // alone.
        return entry instanceof class_85 leaf ? Math.max(0, leaf.weight()) : 1;
    }

    /** LootPool.Builder. */
    public static final class class_56 {
        private class_5658 rolls = class_44.method_32448(1.0F);
        private final List<class_5341> conditions = new ArrayList<>();
        private final List<class_79> entries = new ArrayList<>();

        public class_56 method_352(class_5658 rolls) {
            this.rolls = rolls;
            return this;
        }

        public class_56 method_356(class_5341.class_210 condition) {
            conditions.add(condition.build());
            return this;
        }

        public class_56 method_351(class_79.class_80<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public class_55 build() {
            return new class_55(rolls, conditions, entries);
        }
    }
}
