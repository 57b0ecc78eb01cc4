// Stand-in for Minecraft's LootContext (class_47): what a loot roll may look at (random, and the broken block's state).
package net.minecraft;

public class class_47 {
    private final class_5819 random;
    private final class_2680 blockState;

    /** Host constructor: {@code blockState} may be null when no block is involved. */
    public class_47(class_5819 random, class_2680 blockState) {
        this.random = random;
        this.blockState = blockState;
    }

    public class_5819 random() {
        return random;
    }

    /** Host helper: the block state being broken, or null. */
    public class_2680 blockState() {
        return blockState;
    }
}
