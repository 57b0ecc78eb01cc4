/*
 * Defines the wall-mounted laser emitter block: a small casing on one horizontal face, with FACING
 * and POWERED state properties. It creates a LaserBlockEntity and gives it a server-only ticker
 * that runs LaserBlockEntity.serverTick; the entity flips POWERED, and this block turns that flag
 * into redstone output. The output is weak on every side and strong toward the block the casing is
 * mounted on. Placement by a player records that player as owner on the entity, and mining speed
 * drops to zero for any player the entity refuses.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * The laser emitter: a small wall-mounted casing whose block entity draws a beam towards an opposing
 * emitter. An intruder crossing the beam trips it – switching it on, setting off nearby alarms and
 * notifying the owner – and it stays powered briefly afterwards. Players with access pass through.
 */
public class LaserBlock extends class_2237 {
    public static final MapCodec<LaserBlock> CODEC = method_54094(LaserBlock::new);
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * Outline shapes per horizontal facing, in pixel units from 0 to 16. Each is a 6×6 casing 4
     * pixels deep, pressed against the side opposite FACING; for example, NORTH occupies z 12–16.
     * Only the four horizontal directions are stored, which is enough because FACING is a
     * horizontal property and placement always sets it from the player's horizontal facing.
     */
    private static final Map<class_2350, class_265> SHAPES = new EnumMap<>(class_2350.class);

    static {
        SHAPES.put(class_2350.field_11043, class_2248.method_9541(5, 5, 12, 11, 11, 16));
        SHAPES.put(class_2350.field_11035, class_2248.method_9541(5, 5, 0, 11, 11, 4));
        SHAPES.put(class_2350.field_11039, class_2248.method_9541(12, 5, 5, 16, 11, 11));
        SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 5, 5, 4, 11, 11));
    }

    public LaserBlock(class_4970.class_2251 settings) {
        super(settings);
        // Default state until placement picks a facing: north and unpowered.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(POWERED, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(FACING, POWERED);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Faces back toward the player placing it, so its beam points out into the room the
        // player stands in.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(FACING));
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new LaserBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // The ticker is built only for the server world, so clients get null and never run the
        // beam logic. method_31618 also returns null when the requested type is not LASER.
        return world instanceof class_3218 ? method_31618(type, ModBlockEntities.LASER,
                (w, pos, s, be) -> LaserBlockEntity.serverTick(w, pos, s, be)) : null;
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(world, pos, state, placer, stack);
        // An owner is recorded only when a player places the block and the emitter's own entity is
        // present. Placement by anything else leaves the owner unset.
        if (placer instanceof class_1657 player && world.method_8321(pos) instanceof LaserBlockEntity laser) {
            laser.setOwner(player);
        }
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        // A break delta of zero means mining makes no progress, so a player rejected by
        // canBeBrokenBy can never break the emitter. Everyone else mines it at normal hardness.
        if (world.method_8321(pos) instanceof LaserBlockEntity laser && !laser.canBeBrokenBy(player)) {
            return 0.0F;
        }
        return super.method_9594(state, player, world, pos);
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Weak power is 15 toward every neighbour while POWERED is set, and 0 otherwise.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        // Strong power goes out only when the query direction equals FACING, which is the query
        // coming from the block behind the casing. That mounted-on block then carries the signal
        // onward, like a wall lever does.
        return state.method_11654(POWERED) && direction == state.method_11654(FACING) ? 15 : 0;
    }
}
