// Stand-in for Minecraft's LootCondition (class_5341): a test a loot pool or entry must pass.
package net.minecraft;

import java.util.function.Predicate;

public interface class_5341 extends Predicate<class_47> {
    /** LootCondition.Builder: makes the condition. */
    @FunctionalInterface
    interface class_210 {
        class_5341 build();
    }
}
