// Stand-in for Minecraft's ItemEntry (class_77): a loot entry that drops an item.
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;

public final class class_77 extends class_85 {
    private final class_1792 item;

    private class_77(class_1792 item, List<class_5341> conditions, int weight, class_5658 count) {
        super(conditions, weight, count);
        this.item = item;
    }

    public static class_85.class_86<?> method_411(class_1935 item) {
        return new Builder(item.method_8389());
    }

    public class_1792 item() {
        return item;
    }

    @Override
    public void generateLoot(class_47 context, Consumer<class_1799> out) {
        // The game's item entry makes a one-item stack and leaves the count to its loot functions;
        // here the entry's own count provider sets it, and zero or less drops nothing.
        int n = count.nextInt(context);
        if (n > 0) out.accept(new class_1799(item, n));
    }

    private static final class Builder extends class_85.class_86<Builder> {
        private final class_1792 item;

        Builder(class_1792 item) {
            this.item = item;
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public class_79 build() {
            return new class_77(item, conditions, weight, count);
        }
    }
}
