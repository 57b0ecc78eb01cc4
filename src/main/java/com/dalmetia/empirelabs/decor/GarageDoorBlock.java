/*
 * Runs a multi-block rolling door whose blocks each step a STAGE value from 0 to 4 on scheduled
 * ticks; at 4 only a top block's housing stays solid. Using the door, or a rising edge of the
 * stored POWERED value, calls toggle. toggle floods out to every same-facing door block in the
 * door's plane, picks a direction, sets OPEN on each block and schedules each column's blocks one
 * after another. method_9588 then raises or lowers STAGE by one every STEP_TICKS until it reaches
 * the end, and the block at the far end of a column plays the stop sound. The single block
 * instance holds lastToggle, lastDoor and lastStop, so that state is shared by every door of this
 * block.
 */
package com.dalmetia.empirelabs.decor;

import com.dalmetia.empirelabs.registry.ModSounds;
import com.mojang.serialization.MapCodec;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_10225;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2758;
import net.minecraft.class_3218;
import net.minecraft.class_3419;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_9904;

import org.jetbrains.annotations.Nullable;

/**
 * Rolling garage door: connected door blocks open and close together,
 * each block moving through its stages on scheduled ticks.
 */
public class GarageDoorBlock extends class_2383 {
    public static final MapCodec<GarageDoorBlock> CODEC = method_54094(GarageDoorBlock::new);
    public static final class_2758 STAGE = class_2758.method_11867("stage", 0, 4);
    public static final class_2746 OPEN = class_2741.field_12537;
    public static final class_2746 TOP = class_2746.method_11825("top");
    public static final class_2746 POWERED = class_2741.field_12484;

    /**
     * Ticks between stage steps; a block needs 4 × 3 = 12 ticks to go fully open or closed, and
     * toggle uses the same figure to stagger a column.
     */
    private static final int STEP_TICKS = 3;
    /**
     * Limits the flood search in connected; the size check runs before each expansion, so a search
     * can end a few blocks past 96.
     */
    private static final int MAX_DOOR_BLOCKS = 96;

    public GarageDoorBlock(class_4970.class_2251 properties) {
        super(properties);
        method_9590(field_10647.method_11664()
                .method_11657(field_11177, class_2350.field_11043)
                .method_11657(STAGE, 0)
                .method_11657(OPEN, false)
                .method_11657(TOP, true)
                .method_11657(POWERED, false));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() { return CODEC; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_11177, STAGE, OPEN, TOP, POWERED);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        // Starts facing opposite to context.method_8042(), then copies the facing of a door block
        // directly below so a stacked door stays aligned.
        class_2680 state = method_9564().method_11657(field_11177, context.method_8042().method_10153());
        class_2680 below = context.method_8045().method_8320(context.method_8037().method_10074());
        if (below.method_26204() == this) {
            state = state.method_11657(field_11177, below.method_11654(field_11177));
        }
        // TOP is true when no door block of the same facing sits above at placement time.
        return state.method_11657(TOP, !sameDoor(context.method_8045().method_8320(context.method_8037().method_10084()), state));
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 level, class_10225 ticks, class_2338 pos,
            class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        if (direction == class_2350.field_11036) {
            // Keeps TOP in step with the block above as it changes, using the same test as
            // sameDoor.
            return state.method_11657(TOP, neighborState.method_26204() != this
                    || neighborState.method_11654(field_11177) != state.method_11654(field_11177));
        }
        return state;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        // STAGE n lifts the curtain's bottom edge to 4n pixels: at stage 1 a lower block's curtain
        // spans y 4..16, while a top block's spans 4..12 and is joined with the housing at 12..16.
        int stage = state.method_11654(STAGE);
        boolean top = state.method_11654(TOP);
        // Fully raised, a lower block has an empty shape and a top block keeps only the housing.
        if (stage >= 4) {
            return top ? housing(state) : class_259.method_1073();
        }
        class_265 curtain = box(state, 4 * stage, top ? 12 : 16, 6.75, 9.25);
        return top ? class_259.method_1084(curtain, housing(state)) : curtain;
    }

    private static class_265 housing(class_2680 state) {
        return box(state, 12, 16, 4, 12);
    }

    /** Box spanning the door's width: y1..y2 high, z1..z2 deep, turned to the facing axis. */
    private static class_265 box(class_2680 state, double y1, double y2, double z1, double z2) {
        // On the field_11051 axis the box spans x 0..16 with z as depth; otherwise the two axes
        // swap.
        class_2350.class_2351 axis = state.method_11654(field_11177).method_10166();
        return axis == class_2350.class_2351.field_11051
                ? class_2248.method_9541(0, y1, z1, 16, y2, z2)
                : class_2248.method_9541(z1, y1, 0, z2, y2, 16);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Only the server side toggles; the same result is returned on both sides.
        if (level instanceof class_3218 serverLevel) {
            toggle(serverLevel, pos);
        }
        return class_1269.field_5812;
    }

    @Override
    protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 neighborBlock,
            @Nullable class_9904 orientation, boolean movedByPiston) {
        if (level instanceof class_3218 serverLevel) {
            // POWERED is stored so only a rising edge toggles. Further neighbor updates while
            // powered do nothing, and neither does a rising edge on a door already toggled in
            // this tick, so one signal reaching two of its blocks toggles it once.
            boolean powered = level.method_49803(pos);
            if (powered != state.method_11654(POWERED)) {
                // POWERED is written on every change, falling edges included, so the next rising
                // edge is noticed.
                level.method_8652(pos, state.method_11657(POWERED, powered), 2);
                if (powered && !(serverLevel.method_75260() == lastToggle && lastDoor.contains(pos))) {
                    toggle(serverLevel, pos);
                }
            }
        }
    }

    /** Toggle the whole connected set of door blocks. */
    public void toggle(class_3218 level, class_2338 origin) {
        class_2680 originState = level.method_8320(origin);
        class_2350 facing = originState.method_11654(field_11177);
        Set<class_2338> door = connected(level, origin, facing);
        // Remembering the door and the tick lets method_9612 skip a second toggle of the same door
        // within the same tick.
        lastToggle = level.method_75260();
        lastDoor = door;
        // The door opens when some block is below stage 4 and not every block is OPEN. A closed
        // door opens, a fully raised door closes, a door that is still opening (all OPEN) reverses
        // to close, and a door that is still closing reverses to open.
        boolean open = door.stream().anyMatch(p -> level.method_8320(p).method_11654(STAGE) < 4)
                && !door.stream().allMatch(p -> level.method_8320(p).method_11654(OPEN));
        // Group per column (x, z) so each column's blocks move one after another.
        Map<Long, List<class_2338>> columns = new HashMap<>();
        for (class_2338 p : door) {
            // x goes into the high 32 bits and z, masked against sign extension, into the low 32,
            // so distinct columns get distinct keys: x = 1, z = -1 gives (1 << 32) ^ 0xFFFFFFFF.
            columns.computeIfAbsent(((long) p.method_10263() << 32) ^ (p.method_10260() & 0xFFFFFFFFL), k -> new ArrayList<>()).add(p);
        }
        for (List<class_2338> column : columns.values()) {
            column.sort((a, b) -> Integer.compare(a.method_10264(), b.method_10264()));
            int n = column.size();
            for (int k = 0; k < n; k++) {
                class_2338 p = column.get(k);
                class_2680 current = level.method_8320(p);
                level.method_8652(p, current.method_11657(OPEN, open), 2);
                // Opening starts from the lowest block and closing from the highest. Each block
                // waits 12 ticks longer than the one before it, so a three-block column gets
                // delays of 1, 13 and 25 ticks, and each block starts as the previous one
                // finishes.
                int order = open ? k : (n - 1 - k);
                level.method_64310(p, this, 1 + order * 4 * STEP_TICKS);
            }
        }
        // The sound plays at a door block with the greatest y.
        class_2338 sound = door.stream().reduce(origin, (a, b) -> a.method_10264() > b.method_10264() ? a : b);
        level.method_8396(null, sound, open ? ModSounds.GARAGE_OPEN : ModSounds.GARAGE_CLOSE, class_3419.field_15245, 1f, 1f);
    }

    /** Door blocks connected up/down and sideways along the door plane. */
    private Set<class_2338> connected(class_1937 level, class_2338 start, class_2350 facing) {
        // Only up, down and the two neighbours along side are followed, so the search stays in the
        // door's plane and skips door blocks with another facing.
        class_2350 side = facing.method_10170();
        Set<class_2338> seen = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        queue.add(start);
        // The start is always included, even though the block and facing test applies only to
        // neighbours.
        seen.add(start);
        while (!queue.isEmpty() && seen.size() < MAX_DOOR_BLOCKS) {
            class_2338 p = queue.poll();
            for (class_2338 neighbor : new class_2338[]{ p.method_10084(), p.method_10074(), p.method_10093(side), p.method_10093(side.method_10153()) }) {
                if (seen.contains(neighbor)) continue;
                class_2680 state = level.method_8320(neighbor);
                if (state.method_26204() == this && state.method_11654(field_11177) == facing) {
                    seen.add(neighbor);
                    queue.add(neighbor);
                }
            }
        }
        return seen;
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        int stage = state.method_11654(STAGE);
        // Opening raises STAGE by one per scheduled tick until 4, and closing lowers it until 0; a
        // tick that arrives with STAGE already at its end changes nothing.
        if (state.method_11654(OPEN)) {
            if (stage < 4) {
                level.method_8652(pos, state.method_11657(STAGE, stage + 1), 3);
                if (stage + 1 < 4) {
                    level.method_64310(pos, this, STEP_TICKS);
                } else if (!sameDoor(level.method_8320(pos.method_10084()), state)) {
                    stopSound(level, pos);
                }
            }
        } else if (stage > 0) {
            level.method_8652(pos, state.method_11657(STAGE, stage - 1), 3);
            if (stage - 1 > 0) {
                level.method_64310(pos, this, STEP_TICKS);
            } else if (!sameDoor(level.method_8320(pos.method_10074()), state)) {
                stopSound(level, pos);
            }
        }
    }

    private boolean sameDoor(class_2680 other, class_2680 state) {
        return other.method_26204() == this && other.method_11654(field_11177) == state.method_11654(field_11177);
    }

    private void stopSound(class_3218 level, class_2338 pos) {
        long now = level.method_75260();
        // The stop sound plays at most once per 5 ticks, and the limit is shared by every door of
        // this block instance.
        // A time before the last stop (another world loaded since) does not hold the sound back.
        if (now >= lastStop && now - lastStop < 5) return;
        lastStop = now;
        level.method_8396(null, pos, ModSounds.GARAGE_STOP, class_3419.field_15245, 0.9f, 1f);
    }

    /** The door toggled last and the game time it was toggled at. */
    private long lastToggle = -1;
    /**
     * An empty set makes the same-tick check in method_9612 fail until the first toggle.
     */
    private Set<class_2338> lastDoor = Set.of();

    /**
     * Starting at -100 lets the first stop sound play even at game time 0, since 0 - (-100) is
     * already past the 5-tick window.
     */
    private long lastStop = -100;
}
