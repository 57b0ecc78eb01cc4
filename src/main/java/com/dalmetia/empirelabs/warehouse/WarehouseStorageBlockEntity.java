/*
 * Holds a fixed-size item list for warehouse storage and builds a class_1707 menu whose type is
 * chosen from the row count. The size comes from the owning block's kind when the entity is
 * constructed. Saving writes the list. Loading replaces it with a fresh empty list of the same
 * size before reading.
 */
package com.dalmetia.empirelabs.warehouse;

import com.dalmetia.empirelabs.registry.ModBlockEntities;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1707;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2561;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_3917;

public class WarehouseStorageBlockEntity extends class_2624 {
    private final int size;
    private class_2371<class_1799> items;

    public WarehouseStorageBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.WAREHOUSE_STORAGE, pos, state);
        // E.g. an INDUSTRIAL_RACK state gives 54; a state whose block isn't a
        // WarehouseStorageBlock gets 27, which is three rows.
        this.size = state.method_26204() instanceof WarehouseStorageBlock storage ? storage.kind().size() : 27;
        this.items = class_2371.method_10213(size, class_1799.field_8037);
    }

    private int rows() {
        // Exact for every kind, since each kind's size is rows times nine.
        return size / 9;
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
    public int method_5439() {
        return size;
    }

    @Override
    protected class_2561 method_17823() {
        return method_11010().method_26204().method_9518();
    }

    @Override
    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        // Rows 1, 2, 4, 5 and 6 each pick their own type, while 3 and any other count fall to
        // field_17326.
        class_3917<?> type = switch (rows()) {
            case 1 -> class_3917.field_18664;
            case 2 -> class_3917.field_18665;
            case 4 -> class_3917.field_18666;
            case 5 -> class_3917.field_18667;
            case 6 -> class_3917.field_17327;
            default -> class_3917.field_17326;
        };
        return new class_1707(type, containerId, inventory, this, rows());
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        class_1262.method_5426(output, items);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // A fresh list is allocated so stacks held before loading don't survive in slots the saved
        // data leaves out.
        items = class_2371.method_10213(size, class_1799.field_8037);
        class_1262.method_5429(input, items);
    }
}
