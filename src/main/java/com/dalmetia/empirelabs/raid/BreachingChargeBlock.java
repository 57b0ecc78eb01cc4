/*
 * Implements an armed charge block that faces away from the surface it sits on and counts its fuse
 * in a block-state property, one step per scheduled tick. Placement schedules the first tick. Each
 * tick raises the fuse, plays a rising tick sound with smoke, and reschedules itself, faster near
 * the end, until the fuse reaches its top value. The charge then detonates: the block is removed,
 * a blast plays, and all block damage goes through RaidManager, credited to the owner looked up by
 * the charge's position.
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

/** Armed breach charge — a small placeable block. Detonates after its fuse runs out, damaging the
 *  block it was stuck to and protected blocks around it through the raid rules. */
public class BreachingChargeBlock extends class_2318 {

    public static final MapCodec<BreachingChargeBlock> CODEC = method_54094(BreachingChargeBlock::new);
    /**
     * Fuse runs 0 to 5, and reaching 5 detonates, so the property's range bounds the countdown.
     */
    public static final class_2758 FUSE = class_2758.method_11867("fuse", 0, 5);

    /**
     * Outline per facing, in sixteenths of a block; facing points away from the surface, so UP
     * lies on the floor at y 0 to 3 and DOWN hangs from the ceiling at y 13 to 16.
     */
    private static final Map<class_2350, class_265> SHAPES = new EnumMap<>(class_2350.class);
    static {
        // A low puck flat against the surface it's stuck to.
        SHAPES.put(class_2350.field_11036, class_2248.method_9541(4, 0, 5, 12, 3, 11));
        SHAPES.put(class_2350.field_11033, class_2248.method_9541(4, 13, 5, 12, 16, 11));
        SHAPES.put(class_2350.field_11043, class_2248.method_9541(4, 5, 13, 12, 11, 16));
        SHAPES.put(class_2350.field_11035, class_2248.method_9541(4, 5, 0, 12, 11, 3));
        SHAPES.put(class_2350.field_11039, class_2248.method_9541(13, 5, 4, 16, 11, 12));
        SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 5, 4, 3, 11, 12));
    }

    public BreachingChargeBlock(class_4970.class_2251 properties) {
        super(properties);
        // The default is floor-mounted with an unlit fuse; the item sets the real facing when it
        // places the block.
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
        // Changing FUSE swaps in a state of this same block, which runs this hook again; the
        // same-block check keeps those updates from scheduling extra ticks, so only a fresh
        // placement starts the countdown.
        if (!oldState.method_27852(this) && level instanceof class_3218 serverLevel) {
            serverLevel.method_64310(pos, this, 20);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int fuse = state.method_11654(FUSE);
        if (fuse < 5) {
            // Flag 2 sends the change to clients without neighbour updates. The tick sound's pitch
            // climbs from 1.2 at fuse 0 to 2.0 at fuse 4.
            level.method_8652(pos, state.method_11657(FUSE, fuse + 1), 2);
            level.method_8396(null, pos, class_3417.field_14622.comp_349(), class_3419.field_15245, 1.0F, 1.2F + fuse * 0.2F);
            level.method_65096(class_2398.field_11251, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 3, 0.1D, 0.1D, 0.1D, 0.01D);
            // Delays are 20 ticks from placement, then 20 after fuses 0 to 2 and 10 after fuses 3
            // and 4, so detonation comes 100 ticks (5 seconds at 20 ticks per second) after
            // placement.
            level.method_64310(pos, this, fuse >= 3 ? 10 : 20);
            return;
        }
        detonate(level, pos, state);
    }

    private void detonate(class_3218 level, class_2338 pos, class_2680 state) {
        // The owner is looked up by the charge's position and credited with every hit below.
        class_3222 raider = RaidManager.takeChargeOwner(level, pos);
        level.method_8650(pos, false);
        // Facing points away from the surface, so its opposite leads back to the block the charge
        // was stuck to.
        class_2338 target = pos.method_10093(state.method_11654(field_10927).method_10153());
        // The explosion itself breaks nothing; block damage goes through the raid rules below.
        level.method_8437(null, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, 1.5F,
                class_1937.class_7867.field_40891);
        // The block the charge was stuck to takes the full charge, credited to the raider.
        int dmg = EmpireConfig.get().breachDamage;
        RaidManager.damage(level, target, dmg, raider);
        // Protected blocks around the charge take a third of it.
        for (class_2338 p : class_2338.method_10097(pos.method_10069(-2, -2, -2), pos.method_10069(2, 2, 2))) {
            // Skipped so the target isn't hit a second time with the reduced amount.
            if (p.equals(target)) continue;
            // Integer division: a damage of 10 gives 3 to each protected block nearby.
            if (RaidManager.maxHealthAt(level, p.method_10062()) > 0) {
                RaidManager.damage(level, p.method_10062(), dmg / 3, raider);
            }
        }
    }
}
