/*
 * Implements the C4 charge: the same countdown held in block state as the breaching charge, over
 * nine steps, with a bigger outline and a different damage pattern. Each scheduled tick raises the
 * fuse, plays a tick sound with smoke, and reschedules. At the top value the charge is removed,
 * and a bigger blast plus a particle burst mark the target. Every protected block in a cube around
 * the target is then damaged through RaidManager.
 */
package com.dalmetia.empirelabs.raid;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2318;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/** Armed C4 — the same rule as the breaching charge, a bigger shape and a longer fuse. */
public class C4ChargeBlock extends class_2318 {

    public static final MapCodec<C4ChargeBlock> CODEC = method_54094(C4ChargeBlock::new);
    /**
     * Fuse runs 0 to 9, and reaching 9 detonates.
     */
    public static final class_2758 FUSE = class_2758.method_11867("fuse", 0, 9);

    /**
     * Facing points away from the surface; UP lies on the floor at y 0 to 4 and spans 10 by 8
     * sixteenths, thicker and wider than the breaching charge.
     */
    private static final Map<class_2350, class_265> SHAPES = new EnumMap<>(class_2350.class);
    static {
        SHAPES.put(class_2350.field_11036, class_2248.method_9541(3, 0, 4, 13, 4, 12));
        SHAPES.put(class_2350.field_11033, class_2248.method_9541(3, 12, 4, 13, 16, 12));
        SHAPES.put(class_2350.field_11043, class_2248.method_9541(3, 4, 12, 13, 12, 16));
        SHAPES.put(class_2350.field_11035, class_2248.method_9541(3, 4, 0, 13, 12, 4));
        SHAPES.put(class_2350.field_11039, class_2248.method_9541(12, 4, 3, 16, 12, 13));
        SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 4, 3, 4, 12, 13));
    }

    public C4ChargeBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664().method_11657(field_10927, class_2350.field_11036).method_11657(FUSE, 0));
    }

    @Override
    protected MapCodec<? extends class_2318> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10927, FUSE);
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(field_10927));
    }

    @Override
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean movedByPiston) {
        // Fuse changes re-enter this hook with the same block as the old state; the check lets
        // only a fresh placement start the countdown.
        if (!oldState.method_27852(this) && level instanceof class_3218 serverLevel) {
            serverLevel.method_64310(pos, this, 20);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int fuse = state.method_11654(FUSE);
        if (fuse < 9) {
            level.method_8652(pos, state.method_11657(FUSE, fuse + 1), 2);
            // The pitch climbs from 1.0 at fuse 0 to 1.96 at fuse 8.
            level.method_8396(null, pos, class_3417.field_14622.comp_349(), class_3419.field_15245, 1.2F, 1.0F + fuse * 0.12F);
            level.method_65096(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 4, 0.15D, 0.15D, 0.15D, 0.01D);
            // Delays are 20 ticks from placement, 20 after fuses 0 to 5 and 10 after fuses 6 to 8,
            // so detonation comes 170 ticks (8.5 seconds) after placement.
            level.method_64310(pos, this, fuse >= 6 ? 10 : 20);
            return;
        }
        detonate(level, pos, state);
    }

    private void detonate(class_3218 level, class_2338 pos, class_2680 state) {
        class_3222 raider = RaidManager.takeChargeOwner(level, pos);
        level.method_8650(pos, false);
        // The opposite of the facing leads back to the block the charge was stuck to.
        class_2338 target = pos.method_10093(state.method_11654(field_10927).method_10153());
        // The explosion itself breaks nothing; block damage goes through the raid rules below.
        level.method_8437(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 2.5F,
                class_1937.class_7867.field_40891);
        // One particle at the target's centre, with no spread and no speed.
        level.method_65096(class_2398.field_11221, target.method_10263() + 0.5, target.method_10264() + 0.5, target.method_10260() + 0.5,
                1, 0, 0, 0, 0);
        // C4 carves a crater: full damage next to the target, a third further out.
        int dmg = EmpireConfig.get().c4Damage;
        // Unlike the breaching charge, this cube is centred on the target, not the charge, and the
        // target gets no separate hit.
        for (class_2338 p : class_2338.method_10097(target.method_10069(-2, -2, -2), target.method_10069(2, 2, 2))) {
            class_2338 at = p.method_10062();
            // Chebyshev distance, the largest of the three axis offsets: the 3x3x3 core of 27
            // positions has dist 0 or 1, and the outer shell of 98 has dist 2.
            int dist = Math.max(Math.abs(at.method_10263() - target.method_10263()),
                    Math.max(Math.abs(at.method_10264() - target.method_10264()), Math.abs(at.method_10260() - target.method_10260())));
            if (RaidManager.maxHealthAt(level, at) <= 0) continue; // only protected blocks take damage
            // The core takes the full amount and the shell a third, rounded down; with a damage of
            // 20 each shell block takes 6.
            RaidManager.damage(level, at, dist <= 1 ? dmg : dmg / 3, raider);
        }
    }
}
