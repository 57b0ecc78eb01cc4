// Stand-in for Minecraft's BlockEntity (class_2586): per-position data of a block, saved through read/write views.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2586 {
    private final class_2591<?> type;
    /** world */
    @Nullable
    protected class_1937 field_11863;
    /** pos */
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    private boolean removed;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos.method_10062();
        this.cachedState = state;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return type;
    }

    /** getWorld */
    @Nullable
    public class_1937 method_10997() {
        return field_11863;
    }

    /** setWorld */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getCachedState */
    public class_2680 method_11010() {
        return cachedState;
    }

    /** setCachedState */
    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /** isRemoved */
    public boolean method_11015() {
        return removed;
    }

    /** markRemoved */
    public void method_11012() {
        removed = true;
    }

    /** cancelRemoval */
    public void method_10996() {
        removed = false;
    }

    /** markDirty: the data changed and must be saved (the stand-in saves no levels, so nothing is marked). */
    public void method_5431() {
    }

    /** markDirty(world, pos, state): the same for the block entity at pos of the world. */
    protected static void method_31663(class_1937 world, class_2338 pos, class_2680 state) {
    }

    /** writeData: stores this block entity's fields. */
    protected void method_11007(class_11372 view) {
    }

    /** readData: loads this block entity's fields. */
    protected void method_11014(class_11368 view) {
    }

    /** Host helper: this block entity's saved data (what writeData writes) as a new compound. */
    public class_2487 saveData() {
        class_11372 view = class_11372.create();
        method_11007(view);
        return view.nbt();
    }

    /** Host helper: loads saved data (through readData), as loading a chunk or a client update does. */
    public void loadData(class_2487 nbt) {
        method_11014(class_11368.of(nbt));
    }

    /** onBlockReplaced: the block here was replaced by another block (containers drop their items here). */
    public void method_66473(class_2338 pos, class_2680 oldState) {
    }

    /** toUpdatePacket: the packet that syncs this block entity to clients, or null. */
    @Nullable
    public class_2596<class_2602> method_38235() {
        return null;
    }

    /** toInitialChunkDataNbt: the data sent with the chunk. */
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return new class_2487();
    }
}
