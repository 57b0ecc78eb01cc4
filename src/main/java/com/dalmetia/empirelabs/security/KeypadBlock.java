/*
 * Wall-mounted access pad whose block entity holds ownership and code state. A server-side use
 * does one of three things: it sends the player a code screen, refuses them with a message and
 * buzz, or calls pulse. pulse powers the pad and schedules a tick 40 ticks later that powers it
 * down again. While powered the pad gives weak power 15 on every side and strong power only for
 * its FACING direction, toward the block behind the plate that updateNeighbours also notifies. The
 * ticker exists only on the server, where it lets the entity finish a running hack.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.raid.RaidManager;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import java.util.EnumMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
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
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Access pad. Users with access trigger a 40-tick redstone pulse; everyone
 * else gets the code screen if a code is set, or a denied message and buzz.
 */
public class KeypadBlock extends class_2237 {
    public static final MapCodec<KeypadBlock> CODEC = method_54094(KeypadBlock::new);
    public static final class_2754<class_2350> FACING =
            class_2741.field_12481;
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * Selection shapes keyed by facing; only the four horizontal directions have an entry.
     */
    private static final Map<class_2350, class_265> SHAPES = new EnumMap<>(class_2350.class);

    static {
        // Thin wall plate, one shape per facing.
        SHAPES.put(class_2350.field_11043, class_2248.method_9541(4, 3, 14, 12, 13, 16));
        SHAPES.put(class_2350.field_11035, class_2248.method_9541(4, 3, 0, 12, 13, 2));
        SHAPES.put(class_2350.field_11039, class_2248.method_9541(14, 3, 4, 16, 13, 12));
        SHAPES.put(class_2350.field_11034, class_2248.method_9541(0, 3, 4, 2, 13, 12));
    }

    public KeypadBlock(class_4970.class_2251 properties) {
        super(properties);
        // A fresh pad faces north and is unpowered; placement replaces the facing.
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
        // The pad takes the facing opposite to the clicked face of the block it is placed against.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPES.get(state.method_11654(FACING));
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new KeypadBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Only the server finishes hacks; clients have no ticker.
        return level instanceof class_3218 ? method_31618(type, ModBlockEntities.KEYPAD, KeypadBlockEntity::serverTick) : null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Only a player placer becomes owner; a pad placed any other way stays unowned.
        if (placer instanceof class_1657 p && level.method_8321(pos) instanceof KeypadBlockEntity be) {
            be.setOwner(p);
        }
    }

    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // A breaking speed of 0 means players the entity refuses can make no mining progress at
        // all.
        if (level.method_8321(pos) instanceof KeypadBlockEntity be && !be.canBeBrokenBy(player)) {
            return 0F;
        }
        return super.method_9594(state, player, level, pos);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client does nothing and reports success; all handling happens on the server.
        if (!(level instanceof class_3218 serverLevel) || !(player instanceof class_3222 sp)) {
            return class_1269.field_5812;
        }
        if (!(level.method_8321(pos) instanceof KeypadBlockEntity be)) return class_1269.field_5812;

        // The server opens the code screen: the owner sneaks to set the code; without access a set
        // code is asked for, or cracked with a code breaker in hand.
        if (sp.method_5715() && be.isOwner(sp) || !be.grantsAccess(sp) && be.hasCode()) {
            ServerPlayNetworking.send(sp, new KeypadPayloads.Open(pos, be.isOwner(sp) ? KeypadPayloads.MODE_SET
                    : RaidManager.holdingCodeBreaker(sp) ? KeypadPayloads.MODE_CRACK : KeypadPayloads.MODE_ENTER, false));
            return class_1269.field_5812;
        }
        // A player without access reaches this point only when no code is set, since a set code
        // already opened the screen.
        if (!be.grantsAccess(sp)) {
            sp.method_7353(class_2561.method_43471("message.empirelabs.keypad.denied"), true);
            level.method_8396(null, pos, class_3417.field_14624.comp_349(), class_3419.field_15245, 0.8F, 0.5F);
            return class_1269.field_5812;
        }
        // A player with access who is not a sneaking owner gets the pulse.
        pulse(serverLevel, pos, state);
        return class_1269.field_5812;
    }

    /** The 40-tick access pulse with its accept click, for a granted press, a right code or a hack. */
    public void pulse(class_3218 level, class_2338 pos, class_2680 state) {
        // Pulsing while already powered does not reschedule the off tick, so the pulse is never
        // extended past 40 ticks.
        if (!state.method_11654(POWERED)) {
            level.method_8652(pos, state.method_11657(POWERED, true), 3);
            updateNeighbours(state, level, pos);
            // The off tick powers the pad down 40 ticks, two seconds, later.
            level.method_64310(pos, this, 40);
        }
        // Accept click plays on every pulse, even while already powered.
        level.method_8396(null, pos, class_3417.field_14725.comp_349(), class_3419.field_15245, 0.8F, 1.6F);
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // Checks POWERED so a tick arriving on an unpowered pad changes nothing.
        if (state.method_11654(POWERED)) {
            level.method_8652(pos, state.method_11657(POWERED, false), 3);
            updateNeighbours(state, level, pos);
        }
    }

    /**
     * Notifies the pad's neighbours and the neighbours of the block behind it, opposite FACING, so
     * strong power passing through that block reaches redstone beyond it. Both power-up and
     * power-down need this.
     */
    private void updateNeighbours(class_2680 state, class_1937 level, class_2338 pos) {
        level.method_8408(pos, this);
        level.method_8408(pos.method_10093(state.method_11654(FACING).method_10153()), this);
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        // Weak power 15 on every side while powered, 0 otherwise.
        return state.method_11654(POWERED) ? 15 : 0;
    }

    @Override
    protected int method_9603(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        // Strong power only for the FACING direction, matching the block behind the pad that
        // updateNeighbours notifies.
        return state.method_11654(POWERED) && direction == state.method_11654(FACING) ? 15 : 0;
    }
}
