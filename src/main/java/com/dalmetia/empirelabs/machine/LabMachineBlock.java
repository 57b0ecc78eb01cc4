/*
 * A machine block whose behaviour is set by a fixed MachineKind. It keeps a facing and a lit flag
 * in its block state and creates a LabMachineBlockEntity at its position, whose serverTick is
 * hooked only on a class_3218 level. When a class_3222 player uses it, it calls method_17355 with
 * the machine and grants advancements by tier. While lit, a random per-call routine plays
 * kind-specific sounds and spawns particles above the block.
 */
package com.dalmetia.empirelabs.machine;

import com.dalmetia.empirelabs.progression.Advancements;
import com.dalmetia.empirelabs.recipe.ProcessType;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2754;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

public class LabMachineBlock extends class_2237 {
    /**
     * CODEC rebuilds the block from a "kind" field plus the properties field from method_54096, so
     * the constructor must keep taking these two arguments in this order.
     */
    public static final MapCodec<LabMachineBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            MachineKind.CODEC.fieldOf("kind").forGetter(LabMachineBlock::kind),
            method_54096()).apply(i, LabMachineBlock::new));
    public static final class_2754<class_2350> FACING = class_2741.field_12481;
    public static final class_2746 LIT = class_2741.field_12548;

    private final MachineKind kind;

    public LabMachineBlock(MachineKind kind, class_4970.class_2251 properties) {
        super(properties);
        this.kind = kind;
        // The default state starts with LIT false, so a newly placed machine is unlit until
        // something changes LIT.
        method_9590(field_10647.method_11664().method_11657(FACING, class_2350.field_11043).method_11657(LIT, false));
    }

    public MachineKind kind() {
        return kind;
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Both properties are listed here so the method_11657 calls in the constructor and in
        // placement have them to set.
        builder.method_11667(FACING, LIT);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 context) {
        // Placement takes the context's direction and flips it with method_10153; LIT keeps its
        // default false.
        return method_9564().method_11657(FACING, context.method_8042().method_10153());
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new LabMachineBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Off a class_3218 level this returns null, so serverTick never runs for other level
        // types.
        return level instanceof class_3218 ? method_31618(type, ModBlockEntities.LAB_MACHINE, LabMachineBlockEntity::serverTick) : null;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Both checks must pass; for any other player type or block entity nothing happens, but
        // the use still returns field_5812.
        if (player instanceof class_3222 serverPlayer && level.method_8321(pos) instanceof LabMachineBlockEntity machine) {
            serverPlayer.method_17355(machine);
            // The tier checks are independent, so a kind whose tier level meets both thresholds
            // grants both awards on one use.
            if (kind.tier().level() >= LabTier.PROFESSIONAL.level()) {
                Advancements.award(serverPlayer, "professional_lab");
            }
            if (kind.tier().level() >= LabTier.INDUSTRIAL.level()) {
                Advancements.award(serverPlayer, "industrial_lab");
            }
            // super_lab needs the core kind and also cleanRoomReady() to be true at the moment of
            // use.
            if (kind == MachineKind.SUPER_LAB_CORE && machine.cleanRoomReady()) {
                Advancements.award(serverPlayer, "super_lab");
            }
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // Every sound and particle below needs LIT, so an unlit machine shows nothing.
        if (!state.method_11654(LIT)) {
            return;
        }
        // About 1 call in 80; pitch is 0.9 plus a random value from [0,1) times 0.2, so it falls
        // between 0.9 and 1.1.
        if (random.method_43048(80) == 0) {
            level.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, ModSounds.MACHINE_HUM, class_3419.field_15245, 0.35F, 0.9F + random.method_43057() * 0.2F, false);
        }
        // For mixing kinds, about 1 in 50, played 0.8 above the base with pitch from 0.9 to 1.3.
        if (kind.processes().contains(ProcessType.MIXING) && random.method_43048(50) == 0) {
            level.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.8, pos.method_10260() + 0.5, ModSounds.MACHINE_BUBBLE, class_3419.field_15245, 0.4F, 0.9F + random.method_43057() * 0.3F, false);
        }
        // About 1 in 140, fixed pitch, played at the top of the block.
        if ((kind == MachineKind.PRESSURE_CHAMBER || kind == MachineKind.SUPER_LAB_CORE) && random.method_43048(140) == 0) {
            level.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, ModSounds.PRESSURE_RELEASE, class_3419.field_15245, 0.5F, 1.0F, false);
        }
        if ((kind == MachineKind.COOLING_STATION || kind == MachineKind.INDUSTRIAL_DRYER) && random.method_43048(90) == 0) {
            level.method_8486(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, ModSounds.VENTILATION, class_3419.field_15245, 0.3F, 1.0F, false);
        }
        // The offset (r − 0.5) × 0.5 keeps x and z within 0.25 of the centre, for example r = 0.9
        // gives +0.2; y sits just above the top.
        double x = pos.method_10263() + 0.5 + (random.method_43058() - 0.5) * 0.5;
        double y = pos.method_10264() + 1.02;
        double z = pos.method_10260() + 0.5 + (random.method_43058() - 0.5) * 0.5;
        // Both particle kinds share this one jittered position; mixing kinds add one about every
        // third call.
        if (kind.processes().contains(ProcessType.MIXING) && random.method_43048(3) == 0) {
            level.method_8406(class_2398.field_11241, x, y, z, 0.0, 0.02, 0.0);
        }
        if (random.method_43048(4) == 0) {
            // About 1 in 4; the cooling station uses a different particle type from every other
            // kind.
            level.method_8406(kind == MachineKind.COOLING_STATION ? class_2398.field_11204 : class_2398.field_11251, x, y, z, 0.0, 0.03, 0.0);
        }
    }
}
