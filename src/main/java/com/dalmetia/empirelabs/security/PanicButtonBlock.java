/*
 * When a player on the logical server uses the button, every alarm block in a box around it is
 * triggered through AlarmBlock.activate and counted. A red bold message naming the presser and the
 * button's coordinates then goes to the presser and to each trusted member of the presser's empire
 * who is currently online. If no alarm was found, the presser also gets an action-bar notice.
 * Client-side uses and non-player users return at once with no effect.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.decor.DecorBlock;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * PANIC BUTTON — one press sounds every alarm in range and messages the
 * presser and their trusted crew.
 */
public class PanicButtonBlock extends DecorBlock {
    /**
     * Built from the constructor and handed back by method_53969 below.
     */
    public static final MapCodec<PanicButtonBlock> CODEC = method_54094(PanicButtonBlock::new);

    public PanicButtonBlock(class_4970.class_2251 properties) {
        super(properties, 5.5, 3.5, 11.9, 10.5, 10.5, 16);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (!(level instanceof class_3218 serverLevel) || !(player instanceof class_3222 sp)) {
            return class_1269.field_5812;
        }
        // trip every alarm within 32 blocks horizontally and 8 vertically
        int alarms = 0;
        // Both corners are inclusive, so the scan covers 65 × 17 × 65 = 71,825 positions per
        // press. The iterator reuses one mutable position, which is why each hit is passed on as
        // an immutable copy.
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-32, -8, -32), pos.method_10069(32, 8, 32))) {
            class_2680 s = serverLevel.method_8320(p);
            if (s.method_27852(ModBlocks.ALARM)) {
                AlarmBlock.activate(serverLevel, p.method_10062(), s);
                alarms++;
            }
        }
        // One component is built once and sent both to the presser and to every online trusted
        // player.
        class_2561 msg = class_2561.method_43469("message.empirelabs.panic", sp.method_5477(), pos.method_23854())
                .method_27695(class_124.field_1079, class_124.field_1067);
        sp.method_64398(msg);
        var empire = EmpireData.get(serverLevel.method_8503()).profile(sp.method_5667());
        // Trusted players who are not online look up as null and are skipped.
        for (UUID id : empire.trusted()) {
            class_3222 friend = serverLevel.method_8503().method_3760().method_14602(id);
            if (friend != null) friend.method_64398(msg);
        }
        if (alarms == 0) {
            sp.method_7353(class_2561.method_43471("message.empirelabs.panic.no_alarms"), true);
        }
        return class_1269.field_5812;
    }
}
