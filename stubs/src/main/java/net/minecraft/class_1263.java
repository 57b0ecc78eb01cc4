// Stand-in for Minecraft's Inventory (class_1263): a fixed number of item stack slots.
package net.minecraft;

import java.util.Set;
import java.util.function.Predicate;

public interface class_1263 {
    /** Number of slots (size). */
    int method_5439();

    /** Whether every slot is empty (isEmpty). */
    boolean method_5442();

    /** The stack in a slot (getStack). */
    class_1799 method_5438(int slot);

    /** Takes up to {@code amount} items out of a slot (removeStack). */
    class_1799 method_5434(int slot, int amount);

    /** Takes the whole stack out of a slot (removeStack). */
    class_1799 method_5441(int slot);

    /** Puts a stack into a slot (setStack). */
    void method_5447(int slot, class_1799 stack);

    /** Called when the contents changed (markDirty). */
    void method_5431();

    /** Whether the player may use this inventory (canPlayerUse). */
    boolean method_5443(class_1657 player);

    /** Empties every slot (clear). */
    void method_5448();

    /** The most items one slot holds (getMaxCountPerStack). */
    default int method_5444() { return 99; }

    /** The most items of this stack a slot holds (getMaxCount). */
    default int method_58350(class_1799 stack) { return Math.min(method_5444(), stack.method_7914()); }

    /** Called when a player opens the inventory (onOpen). */
    default void method_5435(class_1657 player) {}

    /** Called when a player closes the inventory (onClose). */
    default void method_5432(class_1657 player) {}

    /** Whether a stack may go into a slot (isValid). */
    default boolean method_5437(int slot, class_1799 stack) { return true; }

    /** How many items of the kind are held (count). */
    default int method_18861(class_1792 item) {
        int n = 0;
        for (int i = 0; i < method_5439(); i++) {
            class_1799 s = method_5438(i);
            if (s.method_7909() == item) n += s.method_7947();
        }
        return n;
    }

    /** Whether any of the items is held (containsAny). */
    default boolean method_18862(Set<class_1792> items) {
        return method_43256(s -> !s.method_7960() && items.contains(s.method_7909()));
    }

    /** Whether any stack matches (containsAny). */
    default boolean method_43256(Predicate<class_1799> test) {
        for (int i = 0; i < method_5439(); i++) {
            if (test.test(method_5438(i))) return true;
        }
        return false;
    }

    /** The usual reach check for a block entity inventory: the block entity is still there and the player is within range (canPlayerUse). */
    static boolean method_49105(class_2586 blockEntity, class_1657 player, float range) {
        class_1937 world = blockEntity.method_10997();
        class_2338 pos = blockEntity.method_11016();
        if (world == null || world.method_8321(pos) != blockEntity) return false;
        double dx = player.method_23317() - (pos.method_10263() + 0.5);
        double dy = player.method_23318() - (pos.method_10264() + 0.5);
        double dz = player.method_23321() - (pos.method_10260() + 0.5);
        return dx * dx + dy * dy + dz * dz <= (double) range * range;
    }

    /** {@link #method_49105} with the default 4-block range (canPlayerUse). */
    static boolean method_49104(class_2586 blockEntity, class_1657 player) {
        return method_49105(blockEntity, player, 4.0F);
    }
}
