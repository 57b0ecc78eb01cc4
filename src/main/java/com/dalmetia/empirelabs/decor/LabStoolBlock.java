package com.dalmetia.empirelabs.decor;

import net.minecraft.class_1657;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * Higher seat, no backrest — same {@link SeatEntity} mechanic as the
 * office chair, just a different silhouette and seat height.
 */
public class LabStoolBlock extends OfficeChairBlock {
    /**
     * Seat offset above the block floor, higher than the chair's 0.5.
     */
    public static final double STOOL_SEAT_HEIGHT = 0.7;

    public LabStoolBlock(class_4970.class_2251 properties) {
        // Narrower, lower shape than the chair: 3..13 wide, 11.5 high.
        super(properties, 3, 0, 3, 13, 11.5, 13);
    }

    @Override
    protected double seatHeight() {
        return STOOL_SEAT_HEIGHT;
    }

    @Override
    protected float seatYaw(class_2680 state, class_1657 player) {
        // backless stool: keep the player's current facing
        return player.method_36454();
    }
}
