// Stand-in for Minecraft's BlockLootTableGenerator (class_7788): builds each block's loot table.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public abstract class class_7788 {
    private final Map<class_2248, class_52.class_53> tables = new LinkedHashMap<>();

    protected class_7788() {
    }

    /** Adds every block's table (the subclass's work). */
    public abstract void method_10379();

    /** The block drops itself. */
    public void method_46025(class_2248 block) {
        method_45988(block, drops(block));
    }

    public void method_45988(class_2248 block, class_52.class_53 table) {
        tables.put(block, table);
    }

    /** A table with one roll of {@code drop}. */
    public class_52.class_53 drops(class_1935 drop) {
        // No survives-explosion condition here, unlike Minecraft's drops.
        return new class_52.class_53().method_336(class_55.method_347()
                .method_352(class_44.method_32448(1.0F))
                .method_351(class_77.method_411(drop)));
    }

    /** An ore: drops {@code drop}. */
    public class_52.class_53 method_45981(class_2248 ore, class_1792 drop) {
        // The ore block is ignored here; Minecraft's oreDrops gives the ore itself with Silk Touch
        // and applies Fortune otherwise.
        return drops(drop);
    }

    /**
     * A crop: when {@code condition} passes (fully grown) it drops {@code product} plus 0-3 extra seeds, otherwise one
     * {@code seeds}.
     */
    public class_52.class_53 method_45982(class_2248 crop, class_1792 product, class_1792 seeds, class_5341.class_210 condition) {
        class_5341 grown = condition.build();
        class_79 main = new Alternatives(List.of(
                new Conditioned(class_77.method_411(product).build(), grown),
                class_77.method_411(seeds).build()));
        class_52.class_53 table = new class_52.class_53();
        table.method_336(class_55.method_347().method_352(class_44.method_32448(1.0F)).method_351(new Fixed(main)));
        table.method_336(class_55.method_347()
                .method_352(context -> {
                    int extra = 0;
                    // Three tries at 0.5714286 with no Fortune bonus here; Minecraft adds the
                    // Fortune level to the tries.
                    for (int i = 0; i < 3; i++) if (context.random().method_43057() < 0.5714286F) extra++;
                    return extra;
                })
                .method_356(() -> grown)
                .method_351(class_77.method_411(seeds)));
        return table;
    }

    /** A door: only its lower half drops the door (doorDrops). */
    public class_52.class_53 method_46022(class_2248 block) {
        class_5341 lower = class_212.method_900(block)
                .method_22584(class_4559.class_4560.method_22523().exactMatch(class_2741.field_12533, "lower")).build();
        return new class_52.class_53().method_336(class_55.method_347().method_352(class_44.method_32448(1.0F))
                .method_356(() -> lower).method_351(class_77.method_411(block)));
    }

    /** Host helper: the tables added so far, by block. */
    public Map<class_2248, class_52.class_53> tables() {
        return Collections.unmodifiableMap(tables);
    }

    /** An entry that drops the first of its children whose conditions pass. */
    public static final class Alternatives extends class_79 {
        private final List<class_79> children;

        public Alternatives(List<class_79> children) {
            super(List.of());
            this.children = List.copyOf(children);
        }

        public List<class_79> children() {
            return children;
        }

        @Override
        public void generateLoot(class_47 context, Consumer<class_1799> out) {
            for (class_79 child : children) {
                if (child.test(context)) {
                    child.generateLoot(context, out);
                    return;
                }
            }
        }
    }

    /** An entry with one extra condition. */
    public static final class Conditioned extends class_79 {
        private final class_79 inner;

        public Conditioned(class_79 inner, class_5341 condition) {
            super(List.of(condition));
            this.inner = inner;
        }

        public class_79 inner() {
            return inner;
        }

        @Override
        public boolean test(class_47 context) {
            return super.test(context) && inner.test(context);
        }

        @Override
        public void generateLoot(class_47 context, Consumer<class_1799> out) {
            inner.generateLoot(context, out);
        }
    }

    /** Wraps a built entry as a builder. */
    private static final class Fixed extends class_79.class_80<Fixed> {
        private final class_79 entry;

        Fixed(class_79 entry) {
            this.entry = entry;
        }

        @Override
        protected Fixed self() {
            return this;
        }

        @Override
        public class_79 build() {
            return entry;
        }
    }
}
