/*
 * Holds a fixed 27-slot item inventory tied to an owner. setOwner stores the player's UUID and
 * display name, calls method_5431, and, when a level is attached, calls method_8413 on its own
 * position with the same state before and after. Opening requires both canUse and the superclass
 * check. The items and the owner fields go into the persisted data. The tag from method_16887
 * carries only the owner fields.
 */
package com.dalmetia.empirelabs.blockentity;

import com.dalmetia.empirelabs.economy.Owned;
import com.dalmetia.empirelabs.registry.ModBlockEntities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_4844;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class SafeBlockEntity extends class_2624 implements class_1278, Owned {

    /**
     * Slot count that sizes the list, answers method_5439, and sizes the fresh list built on each
     * read, so changing it changes all three together.
     */
    private static final int SIZE = 27;
    /**
     * One shared empty array, returned for every side by method_5494, so no side reports any slot.
     */
    private static final int[] NO_SLOTS = new int[0];

    /**
     * Starts as SIZE copies of class_1799.field_8037; method_11281 can replace the whole list.
     */
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    private Optional<UUID> owner = Optional.empty();
    private String ownerName = "";

    public SafeBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SAFE, pos, state);
    }

    @Override
    public Optional<UUID> getOwner() {
        return owner;
    }

    @Override
    public void setOwner(class_1657 player) {
        owner = Optional.of(player.method_5667());
        ownerName = player.method_5477().getString();
        method_5431();
        // Without an attached level, only method_5431 runs and no block update is sent.
        if (field_11863 != null) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public String ownerName() {
        return ownerName;
    }

    @Override
    public boolean canBeBrokenBy(class_1657 player) {
        return isOwnerOrUnowned(player);
    }

    @Override
    public boolean method_17489(class_1657 player) {
        // canUse is evaluated first, so the superclass check is skipped whenever it fails.
        return canUse(player) && super.method_17489(player);
    }

    @Override
    protected class_2371<class_1799> method_11282() {
        return items;
    }

    @Override
    protected void method_11281(class_2371<class_1799> newItems) {
        items = newItems;
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.empirelabs.safe");
    }

    @Override
    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        return class_1707.method_19245(containerId, inventory, this);
    }

    @Override
    public int method_5439() {
        return SIZE;
    }

    @Override
    public int[] method_5494(class_2350 side) {
        return NO_SLOTS;
    }

    /**
     * Returns false for every slot, stack and side, in line with the empty slot list from
     * method_5494.
     */
    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 side) {
        return false;
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 side) {
        return false;
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        class_1262.method_5426(output, items);
        owner.ifPresent(id -> output.method_71468("Owner", class_4844.field_25122, id));
        output.method_71469("OwnerName", ownerName);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // The list is rebuilt at SIZE before reading, so slots absent from the input stay empty
        // instead of keeping stacks from before the read.
        items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(input, items);
        // A missing Owner key yields Optional.empty() and a missing OwnerName yields an empty
        // string, so the entity loads with no owner.
        owner = input.method_71426("Owner", class_4844.field_25122);
        ownerName = input.method_71428("OwnerName", "");
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Starts from an empty tag, so only the owner fields reach it and the item list is left
        // out.
        class_2487 tag = new class_2487();
        owner.ifPresent(id -> tag.method_67494("Owner", class_4844.field_25122, id));
        tag.method_10582("OwnerName", ownerName);
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
