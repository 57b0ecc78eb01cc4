// Stand-in for Minecraft's AbstractBlock (class_4970) with Settings (class_2251) and AbstractBlockState (class_4971):
// the overridable block behaviour this mod uses, with plain defaults.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import org.jetbrains.annotations.Nullable;

/**
 * Default block behaviour with block states forwarding to it; several settings are ignored, and
 * breaking speed, solidity, full faces and explosions are simpler here than in Minecraft.
 */
public abstract class class_4970 {
    protected final class_2251 field_23155;

    public class_4970(class_2251 settings) {
        this.field_23155 = settings;
    }

    // ---- codecs ----

    protected abstract MapCodec<? extends class_2248> method_53969();

    /** A block codec that only carries the settings (which are not saved: a fresh default is made on decode). */
    public static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return RecordCodecBuilder.mapCodec(i -> i.group(method_54096()).apply(i, factory));
    }

    public static <B extends class_4970> RecordCodecBuilder<B, class_2251> method_54096() {
        return class_2251.SETTINGS_CODEC.fieldOf("properties").forGetter(class_4970::settings);
    }

    /** Host-only: the settings the block was made with. */
    public class_2251 settings() {
        return field_23155;
    }

    // ---- plain properties ----

    public float method_9520() { return field_23155.resistance; }

    /** The key of this block's loot table: loot_table "namespace:blocks/path", or empty when it drops nothing. */
    public Optional<class_5321<class_52>> method_26162() {
        // A null registry key gives no loot table here, where Minecraft already fails when the
        // block is built without an id.
        if (field_23155.dropsNothing || field_23155.registryKey == null) return Optional.empty();
        class_2960 id = field_23155.registryKey.method_29177();
        return Optional.of(class_5321.method_29179(class_7924.field_50079,
                class_2960.method_60655(id.method_12836(), "blocks/" + id.method_12832())));
    }

    // ---- overridable behaviour (called through the block state) ----

    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_52423;
    }

    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return class_259.method_1077();
    }

    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return field_23155.collidable ? state.method_26172(world, pos, context) : class_259.method_1073();
    }

    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    protected void method_9588(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {
    }

    protected boolean method_9542(class_2680 state) {
        return field_23155.randomTicks;
    }

    /** Fraction of the block broken per tick: 1 / (hardness * 30), instant at hardness 0, never when unbreakable. */
    protected float method_9594(class_2680 state, class_1657 player, class_1922 world, class_2338 pos) {
        float hardness = state.method_26214(world, pos);
        if (hardness < 0) return 0.0F;
        if (hardness == 0) return 1.0F;
        // Ignores the player: Minecraft divides the player's breaking speed by hardness and by 30,
        // or by 100 when the player cannot harvest the block.
        return 1.0F / hardness / 30.0F;
    }

    protected int method_9524(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    protected int method_9603(class_2680 state, class_1922 world, class_2338 pos, class_2350 direction) {
        return 0;
    }

    protected boolean method_9506(class_2680 state) {
        return false;
    }

    protected void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
    }

    protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock,
                               @Nullable class_9904 orientation, boolean notify) {
    }

    protected class_2680 method_9559(class_2680 state, class_4538 world, class_10225 tickView, class_2338 pos,
                                     class_2350 direction, class_2338 neighborPos, class_2680 neighborState, class_5819 random) {
        return state;
    }

    protected void method_9536(class_2680 state, class_3218 world, class_2338 pos, boolean moved) {
    }

    protected boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) {
        return true;
    }

    // ---- settings ----

    /** Stand-in for AbstractBlock.Settings (class_2251): the builder a block is made from. */
    public static class class_2251 {
        /** Settings are not saved; decoding gives fresh default settings. */
        static final Codec<class_2251> SETTINGS_CODEC =
                Codec.unit(Boolean.TRUE).xmap(ignored -> method_9637(), settings -> Boolean.TRUE);

        float hardness;
        float resistance;
        boolean collidable = true;
        boolean isAir;
        boolean replaceable;
        boolean randomTicks;
        boolean dropsNothing;
        @Nullable class_5321<class_2248> registryKey;

        private class_2251() {}

        public static class_2251 method_9637() {
            return new class_2251();
        }

        /**
         * method_31710, method_9626, method_22488, method_29292, method_9631 and method_50012
         * store nothing, unlike Minecraft, where they set map colour, sounds, non-opacity, tool
         * need, light level and piston behaviour.
         */
        public class_2251 method_31710(class_3620 color) { return this; }
        public class_2251 method_9629(float hardness, float resistance) { this.hardness = hardness; this.resistance = Math.max(0, resistance); return this; }
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }
        public class_2251 method_9618() { return method_9632(0.0F); }
        public class_2251 method_9626(class_2498 group) { return this; }
        public class_2251 method_22488() { return this; }
        public class_2251 method_9634() { collidable = false; return this; }
        public class_2251 method_29292() { return this; }
        public class_2251 method_9631(ToIntFunction<class_2680> fn) { return this; }
        public class_2251 method_9640() { randomTicks = true; return this; }
        public class_2251 method_50012(class_3619 behavior) { return this; }
        public class_2251 method_26250() { isAir = true; return this; }
        public class_2251 method_51371() { replaceable = true; return this; }
        public class_2251 method_16229() { dropsNothing = true; return this; }
        public class_2251 method_63500(class_5321<class_2248> key) { registryKey = key; return this; }
    }

    // ---- block state ----

    /** Stand-in for AbstractBlock.AbstractBlockState (class_4971): a block's state, forwarding behaviour to the block. */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, Map<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        protected abstract class_2680 method_26233();

        public class_2248 method_26204() { return field_24739; }
        public boolean method_27852(class_2248 block) { return field_24739 == block; }
        public boolean method_26215() { return field_24739.field_23155.isAir; }
        /** Solid ground: a collidable block that is neither air nor replaceable. */
        public boolean method_51367() {
            class_2251 s = field_24739.field_23155;
            // Judged from the settings alone, where Minecraft derives it from the collision
            // shape's size unless the block is forced solid or not solid.
            return !s.isAir && !s.replaceable && s.collidable;
        }

        public boolean method_45474() { return field_24739.field_23155.replaceable; }
        public float method_26214(class_1922 world, class_2338 pos) { return field_24739.field_23155.hardness; }
        public boolean method_26229() { return field_24739.method_9542(method_26233()); }

        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9530(method_26233(), world, pos, context);
        }

        public class_265 method_26218(class_1922 world, class_2338 pos) {
            return method_26172(world, pos, class_3726.method_16194());
        }

        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) {
            return field_24739.method_9549(method_26233(), world, pos, context);
        }

        public class_265 method_26220(class_1922 world, class_2338 pos) {
            return method_26194(world, pos, class_3726.method_16194());
        }

        /** True when the collision shape covers the whole face on that side. */
        public boolean method_26206(class_1922 world, class_2338 pos, class_2350 side) {
            for (class_238 b : method_26220(world, pos).method_1090()) {
                boolean atFace = switch (side) {
                    case field_11033 -> b.field_1322 <= 0;
                    case field_11036 -> b.field_1325 >= 1;
                    case field_11043 -> b.field_1321 <= 0;
                    case field_11035 -> b.field_1324 >= 1;
                    case field_11039 -> b.field_1323 <= 0;
                    case field_11034 -> b.field_1320 >= 1;
                };
                boolean spansX = b.field_1323 <= 0 && b.field_1320 >= 1;
                boolean spansY = b.field_1322 <= 0 && b.field_1325 >= 1;
                boolean spansZ = b.field_1321 <= 0 && b.field_1324 >= 1;
                boolean covers = switch (side.method_10166()) {
                    case field_11048 -> spansY && spansZ;
                    case field_11052 -> spansX && spansZ;
                    case field_11051 -> spansX && spansY;
                };
                // Only a single box covering the whole face counts, where Minecraft also counts a
                // face filled by several boxes together.
                if (atFace && covers) return true;
            }
            return false;
        }

        public float method_26165(class_1657 player, class_1922 world, class_2338 pos) {
            return field_24739.method_9594(method_26233(), player, world, pos);
        }

        public boolean method_26184(class_4538 world, class_2338 pos) {
            return field_24739.method_9558(method_26233(), world, pos);
        }

        public class_1269 method_55781(class_1937 world, class_1657 player, class_3965 hit) {
            return field_24739.method_55766(method_26233(), world, hit.method_17777(), player, hit);
        }

        public class_1269 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) {
            return field_24739.method_55765(stack, method_26233(), world, hit.method_17777(), player, hand, hit);
        }

        /** An explosion destroys this block: its drops go to the drop collector and the block becomes air. */
        public void method_55225(class_3218 world, class_2338 pos, class_1927 explosion, BiConsumer<class_1799, class_2338> drops) {
            // Does not look at the explosion, where Minecraft leaves the block in place for
            // explosions that keep blocks and gives no drops for blocks that should not drop on
            // explosion.
            if (method_26215()) return;
            for (class_1799 stack : class_2248.dropsOf(method_26233(), world)) {
                drops.accept(stack, pos);
            }
            world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }
}
