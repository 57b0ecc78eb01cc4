// Stand-in for Minecraft's LockableContainerBlockEntity (class_2621): a block entity that is an inventory and opens a menu.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2621 extends class_2586 implements class_1263, class_3908 {
    protected class_2621(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    /** getHeldStacks: the list that holds this container's stacks. */
    protected abstract class_2371<class_1799> method_11282();

    /** setHeldStacks: replaces the list of stacks. */
    protected abstract void method_11281(class_2371<class_1799> stacks);

    /** getContainerName: the default name shown on the menu. */
    protected abstract class_2561 method_17823();

    /** createScreenHandler: builds the menu for a player's inventory. */
    protected abstract class_1703 method_5465(int syncId, class_1661 playerInventory);

    /** checkUnlocked: the stand-in has no container locks, so every player may open it. */
    public boolean method_17489(class_1657 player) {
        return true;
    }

    /** createMenu: the menu if the player may open the container, else null. */
    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return method_17489(player) ? method_5465(syncId, playerInventory) : null;
    }

    /** getName: the container name (the stand-in gives containers no custom names). */
    public class_2561 method_5477() {
        return method_17823();
    }

    /** getDisplayName */
    @Override
    public class_2561 method_5476() {
        return method_5477();
    }

    @Override
    public boolean method_5442() {
        for (class_1799 s : method_11282()) if (!s.method_7960()) return false;
        return true;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return method_11282().get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_2371<class_1799> stacks = method_11282();
        if (slot < 0 || slot >= stacks.size() || amount <= 0 || stacks.get(slot).method_7960()) return class_1799.field_8037;
        class_1799 split = stacks.get(slot).method_7971(amount);
        if (!split.method_7960()) method_5431();
        return split;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        int max = Math.min(method_5444(), stack.method_7914());
        if (stack.method_7947() > max) stack.method_7939(max);
        method_11282().set(slot, stack);
        method_5431();
    }

    /** canPlayerUse: the container is still here and the player is within 4 blocks of its reach (8 blocks). */
    @Override
    public boolean method_5443(class_1657 player) {
        if (field_11863 == null || field_11863.method_8321(field_11867) != this) return false;
        double dx = field_11867.method_10263() + 0.5 - player.method_23317();
        double dy = field_11867.method_10264() + 0.5 - player.method_23318();
        double dz = field_11867.method_10260() + 0.5 - player.method_23321();
        return dx * dx + dy * dy + dz * dz <= 64.0;
    }

    /** onBlockReplaced: a broken container drops its contents. */
    @Override
    public void method_66473(class_2338 pos, class_2680 oldState) {
        if (field_11863 != null) class_1264.method_5451(field_11863, pos, this);
    }
}
