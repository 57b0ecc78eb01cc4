// Stand-in for Minecraft's DoorBlock (class_2323): a two-block-tall door that opens and closes.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import org.jetbrains.annotations.Nullable;

public class class_2323 extends class_2248 {
    private static final MapCodec<class_2323> PLAIN_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            class_8177.field_46534.fieldOf("block_set_type").forGetter(class_2323::method_51169),
            method_54096()).apply(i, class_2323::new));

    public static final class_2754<class_2350> field_10938 = class_2383.field_11177;
    public static final class_2746 field_10945 = class_2741.field_12537;
    public static final class_2754<class_2750> field_10941 = class_2741.field_12520;
    public static final class_2746 field_10940 = class_2741.field_12484;
    public static final class_2754<class_2756> field_10946 = class_2741.field_12533;

    private final class_8177 blockSetType;

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        this.blockSetType = type;
        method_9590(method_9564()
                .method_11657(field_10938, class_2350.field_11043)
                .method_11657(field_10945, false)
                .method_11657(field_10941, class_2750.field_12588)
                .method_11657(field_10940, false)
                .method_11657(field_10946, class_2756.field_12607));
    }

    @Override
    public MapCodec<? extends class_2323> method_53969() {
        return PLAIN_CODEC;
    }

    public class_8177 method_51169() {
        return blockSetType;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10946, field_10938, field_10945, field_10941, field_10940);
    }

    public boolean method_30841(class_2680 state) {
        return state.method_11654(field_10945);
    }

    /** A 3-pixel slab on the closed side, or along the hinge side when open. */
    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        class_2350 facing = state.method_11654(field_10938);
        boolean open = state.method_11654(field_10945);
        boolean right = state.method_11654(field_10941) == class_2750.field_12586;
        class_2350 side = open ? (right ? facing.method_10160() : facing.method_10170()) : facing;
        return switch (side) {
            case field_11043 -> method_9541(0, 0, 13, 16, 16, 16);
            case field_11035 -> method_9541(0, 0, 0, 16, 16, 3);
            case field_11039 -> method_9541(13, 0, 0, 16, 16, 16);
            default -> method_9541(0, 0, 0, 3, 16, 16);
        };
    }

    /** Needs room for the upper half; faces the way the player looks. */
    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_2338 above = context.method_8037().method_10084();
        if (!context.method_8045().method_8320(above).method_45474()) return null;
        // Unlike the game's door, the hinge is left at its default and redstone power is not
        // checked, so a door placed beside a powered block starts closed; there is also no
        // world-height check for the upper half.
        return method_9564()
                .method_11657(field_10938, context.method_8042())
                .method_11657(field_10946, class_2756.field_12607)
                .method_11657(field_10945, false)
                .method_11657(field_10940, false);
    }

    /** Places the upper half above the lower one. */
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        world.method_8652(pos.method_10084(), state.method_11657(field_10946, class_2756.field_12609), 3);
    }

    /** Keeps the two halves together: a half whose partner is gone becomes air. */
    @Override
    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos,
                                     class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        class_2756 half = state.method_11654(field_10946);
        boolean towardsPartner = direction == (half == class_2756.field_12607 ? class_2350.field_11036 : class_2350.field_11033);
        // The game also turns a lower half into air when the block beneath it can no longer hold
        // the door; that check is absent here.
        if (!towardsPartner) return state;
        if (neighborState.method_27852(this) && neighborState.method_11654(field_10946) != half) {
            return neighborState.method_11657(field_10946, half);
        }
        return class_2246.field_10124.method_9564();
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!blockSetType.canOpenByHand()) return class_1269.field_5811;
        method_10033(player, world, state, pos, !method_30841(state));
        return class_1269.field_5812;
    }

    /** Redstone into either half opens the door; losing it closes the door (the partner half follows by its shape update). */
    @Override
    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                               @Nullable class_9904 orientation, boolean notify) {
        class_2338 partner = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        boolean powered = world.method_49803(pos) || world.method_49803(partner);
        if (sourceBlock != this && powered != state.method_11654(field_10940)) {
            world.method_8652(pos, state.method_11657(field_10940, powered).method_11657(field_10945, powered), 2);
        }
    }

    /** Opens or closes the door (both halves). */
    public void method_10033(@Nullable class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (!state.method_27852(this) || method_30841(state) == open) return;
        // Unlike the game's door, this sets the partner half directly and plays no sound or game
        // event; the game changes only this half and lets the partner follow through its shape
        // update.
        world.method_8652(pos, state.method_11657(field_10945, open), 10);
        class_2338 partner = state.method_11654(field_10946) == class_2756.field_12607 ? pos.method_10084() : pos.method_10074();
        class_2680 other = world.method_8320(partner);
        if (other.method_27852(this) && other.method_11654(field_10945) != open) {
            world.method_8652(partner, other.method_11657(field_10945, open), 10);
        }
    }
}
