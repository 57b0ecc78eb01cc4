/*
 * Enumerates storage variants, each pairing a row count with a class_265 shape; the slot count is
 * always rows times nine. The lowercase constant name serves as the string from method_15434, so
 * renaming a constant changes that value.
 */
package com.dalmetia.empirelabs.warehouse;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.class_2248;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_3542;

/**
 * The seven storage container types. They share one
 * {@link WarehouseStorageBlockEntity}; only the row count and shape differ.
 */
public enum WarehouseKind implements class_3542 {
    /**
     * Only PALLET and CHEMICAL_DRUM build custom bounds with method_9541; the others use
     * class_259.method_1077.
     */
    PALLET(1, class_2248.method_9541(0, 0, 0, 16, 10, 16)),
    WOODEN_CRATE(3, class_259.method_1077()),
    CHEMICAL_DRUM(3, class_2248.method_9541(.5, 0, .5, 15.5d, 16, 15.5d)),
    WAREHOUSE_SHELF(3, class_259.method_1077()),
    INDUSTRIAL_RACK(6, class_259.method_1077()),
    SHIPPING_CONTAINER(6, class_259.method_1077()),
    HIDDEN_COMPARTMENT(3, class_259.method_1077());

    public static final Codec<WarehouseKind> CODEC = class_3542.method_28140(WarehouseKind::values);

    private final int rows;
    private final class_265 shape;

    WarehouseKind(int rows, class_265 shape) {
        this.rows = rows;
        this.shape = shape;
    }

    public int rows() {
        return rows;
    }

    /**
     * E.g. INDUSTRIAL_RACK with 6 rows gives 54 slots and PALLET gives 9.
     */
    public int size() {
        return rows * 9;
    }

    public class_265 shape() {
        return shape;
    }

    /**
     * E.g. WOODEN_CRATE becomes wooden_crate; Locale.ROOT keeps the result independent of the
     * default locale.
     */
    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    @Override
    public String method_15434() {
        return id();
    }
}
