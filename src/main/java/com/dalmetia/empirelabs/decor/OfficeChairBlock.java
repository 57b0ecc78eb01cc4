/*
 * Seat block that, on use without an item, spawns a SeatEntity at the block and mounts the player
 * on it. LabStoolBlock reuses this flow through the protected constructor, overriding seatHeight
 * and seatYaw, which method_55766 calls while placing the seat. The checks run in a fixed order:
 * level method_8608, then player method_5765 or method_5715, then an existing SeatEntity in the
 * block's box, then a null result from ModEntities.SEAT.method_5883.
 */
package com.dalmetia.empirelabs.decor;

import com.dalmetia.empirelabs.entity.ModEntities;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Sit-down furniture: using it mounts the player onto a {@link SeatEntity}
 * at the seat. Players already riding or sneaking are passed through.
 */
public class OfficeChairBlock extends DecorBlock {
    public static final double SEAT_HEIGHT = 0.5;

    public OfficeChairBlock(class_4970.class_2251 properties) {
        super(properties, 2, 0, 2, 14, 16, 14);
    }

    protected OfficeChairBlock(class_4970.class_2251 properties, double minX, double minY, double minZ,
                               double maxX, double maxY, double maxZ) {
        super(properties, minX, minY, minZ, maxX, maxY, maxZ);
    }

    protected double seatHeight() {
        return SEAT_HEIGHT;
    }

    protected float seatYaw(class_2680 state, class_1657 player) {
        // face the way the chair points
        return state.method_11654(field_11177).method_10144();
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Returning here means no entity lookup or creation ever runs for this kind of level.
        if (level.method_8608()) {
            return class_1269.field_5812;
        }
        if (player.method_5765() || player.method_5715()) {
            return class_1269.field_5811;
        }
        // one sitter per seat
        class_238 box = new class_238(pos);
        if (!level.method_18467(SeatEntity.class, box).isEmpty()) {
            return class_1269.field_5812;
        }
        SeatEntity seat = ModEntities.SEAT.method_5883(level, class_3730.field_16461);
        if (seat == null) {
            return class_1269.field_5811;
        }
        float yaw = seatYaw(state, player);
        // The seat is centred on x/z and raised by seatHeight(). A chair at y=64 puts the seat at
        // 64.5, and LabStoolBlock's 0.7 gives 64.7.
        seat.method_5808(pos.method_10263() + 0.5, pos.method_10264() + seatHeight(), pos.method_10260() + 0.5, yaw, 0.0F);
        // The order is add the seat to the level, mount it, then copy the same yaw onto the player
        // through method_36456 and method_5847 so that player and seat face alike.
        level.method_8649(seat);
        player.method_5804(seat);
        player.method_36456(yaw);
        player.method_5847(yaw);
        return class_1269.field_5812;
    }
}
