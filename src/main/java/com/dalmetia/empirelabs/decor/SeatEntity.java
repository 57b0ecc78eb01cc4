/*
 * Passenger holder created by OfficeChairBlock for one sitting player. On each method_5773 call,
 * outside method_8608 levels, it checks two things: that it still has a passenger, and that the
 * block just below its position is an OfficeChairBlock or a subclass. If either fails, it drops
 * its passengers and removes itself. It accepts a rider only while empty, places riders at the
 * next whole block above its y, refuses damage and writes no data of its own.
 */
package com.dalmetia.empirelabs.decor;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

/**
 * Passenger anchor. Carries a sitting player at the furniture block;
 * survives only while it has a rider and the block is there, noclips,
 * takes no harm.
 */
public class SeatEntity extends class_1297 {
    public SeatEntity(class_1299<? extends SeatEntity> type, class_1937 level) {
        super(type, level);
        field_5960 = true;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_73183().method_8608()) {
            return;
        }
        // the seat only exists while its furniture block does
        class_2338 chair = class_2338.method_49637(method_23317(), method_23318() - 0.2, method_23321());
        if (method_5685().isEmpty() || !(method_73183().method_8320(chair).method_26204() instanceof OfficeChairBlock)) {
            method_5772();
            method_31472();
        }
    }

    @Override
    public class_243 method_24829(class_1309 passenger) {
        // Floors y and adds one, so seats at 64.5 and 64.7 both give 65.0; the rider position does
        // not follow seatHeight.
        return new class_243(method_23317(), Math.floor(method_23318()) + 1.0, method_23321());
    }

    @Override
    protected boolean method_5818(class_1297 passenger) {
        // Only an empty seat accepts a rider, matching the one-sitter check in OfficeChairBlock.
        return method_5685().isEmpty();
    }

    @Override
    public boolean method_31746() {
        return false;
    }

    @Override
    public boolean method_5863() {
        return false;
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        return false;
    }

    @Override
    protected void method_5749(class_11368 input) {
    }

    /**
     * Nothing is written or read here, so any saved state comes only from the parent class.
     */
    @Override
    protected void method_5652(class_11372 output) {
    }
}
