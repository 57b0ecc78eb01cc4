// Stand-in for Minecraft's BlockEntityType (class_2591): a factory for one kind of block entity plus the blocks it binds to.
package net.minecraft;

import java.util.Set;
import java.util.function.BiFunction;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2614> field_11888 = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60656("hopper"), new class_2591<>(class_2614::new, Set.of(class_2246.field_10312)));

    private final BiFunction<class_2338, class_2680, ? extends T> factory;
    private final Set<class_2248> blocks;

    /** Host constructor: the factory makes a block entity for a position and state; blocks are the blocks it binds to. */
    public class_2591(BiFunction<class_2338, class_2680, ? extends T> factory, Set<class_2248> blocks) {
        this.factory = factory;
        this.blocks = Set.copyOf(blocks);
    }
}
