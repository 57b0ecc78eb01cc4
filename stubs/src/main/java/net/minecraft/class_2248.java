// Stand-in for Minecraft's Block (class_2248): states, placement, drops and names; only what this mod uses.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import org.jetbrains.annotations.Nullable;

public class class_2248 extends class_4970 implements class_1935 {
    private static final MapCodec<class_2248> PLAIN_CODEC = method_54094(class_2248::new);

    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        method_9515(builder);
        this.field_10647 = builder.build(class_2680::new);
        this.defaultState = field_10647.method_11664();
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return PLAIN_CODEC;
    }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    public final class_2680 method_9564() {
        return defaultState;
    }

    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** The state to place for this context; null means the placement is refused. */
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        return method_9564();
    }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
    }

    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    /** Called before a player breaks the block; returns the state that is being broken. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        return state;
    }

    /** Called after a player broke the block: drops what the block drops. */
    public void method_9556(class_1937 world, class_1657 player, class_2338 pos, class_2680 state,
                            @Nullable class_2586 blockEntity, class_1799 tool) {
        // Only drops here; Minecraft also adds the mined statistic and hunger exhaustion.
        if (world instanceof class_3218 server) {
            method_9610(state, server, pos, blockEntity, player, tool);
        }
    }

    /** Drops what a broken block drops (see {@link #dropsOf}) as item entities at its position. */
    public static void method_9610(class_2680 state, class_3218 world, class_2338 pos, @Nullable class_2586 blockEntity,
                                   @Nullable class_1297 breaker, class_1799 tool) {
        // Tool and breaker are ignored, unlike Minecraft, where the tool shapes the loot.
        for (class_1799 stack : dropsOf(state, world)) {
            method_9577(world, pos, stack);
        }
    }

    /**
     * Host-only: what breaking this state drops. The block's loot table (with Fabric's loot events applied) when it
     * has pools; a block without a loot table file drops its own item (none for air or blocks that drop nothing).
     */
    public static java.util.List<class_1799> dropsOf(class_2680 state, class_1937 world) {
        class_2248 block = state.method_26204();
        java.util.Optional<class_5321<class_52>> key = block.method_26162();
        if (key.isEmpty() || state.method_26215()) return java.util.List.of();
        class_52 table = net.fabricmc.fabric.impl.loot.LootTables.get(key.get());
        if (table != null && !table.pools().isEmpty()) {
            return net.fabricmc.fabric.impl.loot.LootTables.dropsOf(state, world.method_8409());
        }
        class_1792 item = block.method_8389();
        return item == class_1802.field_8162 ? java.util.List.of() : java.util.List.of(new class_1799(item));
    }

    /** A shape from pixel coordinates (0..16). */
    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return class_259.method_1081(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** Spawns an item entity with the stack at the middle of the position (server side only). */
    public static void method_9577(class_1937 world, class_2338 pos, class_1799 stack) {
        // Spawns at the exact centre with no drop gamerule check; Minecraft jitters the spawn
        // point and honours doTileDrops.
        if (world.field_9236 || stack.method_7960()) return;
        class_1542 entity = new class_1542(world, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, stack);
        world.method_8649(entity);
    }

    /** The block item made for this block (kept by the block item class), or AIR when it has none. */
    @Override
    public class_1792 method_8389() {
        class_1792 item = class_1747.itemOfBlock(this);
        return item != null ? item : class_1802.field_8162;
    }

    public String method_9539() {
        class_5321<class_2248> key = field_23155.registryKey;
        if (key == null) return "block.unregistered";
        class_2960 id = key.method_29177();
        return "block." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_5250 method_9518() {
        return class_2561.method_43471(method_9539());
    }

    @Override
    public String toString() {
        class_5321<class_2248> key = field_23155.registryKey;
        return "Block{" + (key == null ? "unregistered" : key.method_29177()) + "}";
    }
}
