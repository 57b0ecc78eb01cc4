package com.dalmetia.empirelabs.datagen;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.datagen.v1.provider.FabricModelProvider;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.minecraft.class_10410;
import net.minecraft.class_10804;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2350;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2960;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_4925;
import net.minecraft.class_4926;
import net.minecraft.class_7923;
import net.minecraft.class_807;

/**
 * Emits blockstate definitions (facing-, axis- or state-aware where needed) and item
 * models for the {@link com.dalmetia.empirelabs.registry.ModBlocks} blocks and the
 * {@link com.dalmetia.empirelabs.registry.ModItems} items.
 */
@Environment(EnvType.CLIENT)
public class ModModelProvider extends FabricModelProvider {

    /** Rotations applied per horizontal facing. */
    private static final class_4926<class_10804> FACING_ROTATION = class_4926.method_67869(
            class_2741.field_12481)
            .method_25794(class_2350.field_11043, class_4910.field_56780)
            .method_25794(class_2350.field_11034, class_4910.field_56785)
            .method_25794(class_2350.field_11035, class_4910.field_56786)
            .method_25794(class_2350.field_11039, class_4910.field_56787);

    public ModModelProvider(FabricDataOutput output) {
        super(output);
    }

    @Override
    public void generateBlockStateModels(class_4910 generators) {
        // Plain cube_all blocks.
        for (class_2248 block : ModBlocks.decoration()) {
            generators.method_25641(block);
        }
        for (class_2248 block : ModBlocks.ores()) {
            generators.method_25641(block);
        }
        // Machines and businesses: facing rotation plus lit/unlit models.
        for (class_2248 block : ModBlocks.machines()) {
            litRotated(generators, block);
        }
        for (class_2248 block : ModBlocks.businesses()) {
            litRotated(generators, block);
        }
        rotated(generators, ModBlocks.MONEY_COUNTER);
        rotated(generators, ModBlocks.CONTRACT_BOARD);
        for (class_2248 block : ModBlocks.furniture()) {
            rotated(generators, block);
        }
        // Pipes rotate by their axis.
        for (class_2248 block : ModBlocks.pipes()) {
            axis(generators, block);
        }
        rotated(generators, ModBlocks.SECURITY_CAMERA);
        rotated(generators, ModBlocks.SECURITY_MONITOR);
        litRotated(generators, ModBlocks.ALARM);
        // Keypad switches to its _on model on the given boolean state.
        boolRotated(generators, ModBlocks.KEYPAD, class_2741.field_12484);
        rotated(generators, ModBlocks.SERVER_RACK);
        boolRotated(generators, ModBlocks.MOTION_SENSOR, class_2741.field_12484);
        boolRotated(generators, ModBlocks.LASER_EMITTER, class_2741.field_12484);
        rotated(generators, ModBlocks.SECURITY_DOOR);
        rotated(generators, ModBlocks.TOOL_CUPBOARD);
        // The shop counter has no facing: one model for every state.
        class_2960 counter = EmpireLabs.id("block/shop_counter");
        generators.field_22830.accept(class_4925.method_67853(ModBlocks.SHOP_COUNTER, class_4910.method_67835(counter)));
        generators.method_25623(ModBlocks.SHOP_COUNTER, counter);
        // Duskroot crop: the eight ages share four stage models.
        int[] stageForAge = {0, 0, 1, 1, 2, 2, 2, 3};
        // The crop variant map is keyed on the crop's integer age state.
        class_4926.class_4927<class_807, Integer> crop = class_4926.method_67864(class_2741.field_12550);
        // Every age from 0 to 7 needs an entry, or the blockstate has no model for that age. For
        // example, age 5 maps to stage 2 through stageForAge.
        for (int age = 0; age <= 7; age++) {
            crop.method_25794(
                    age, class_4910.method_67835(EmpireLabs.id("block/duskroot_crop_stage" + stageForAge[age])));
        }
        // The crop gets no item model here; the seeds item model comes from generateItemModels.
        generators.field_22830.accept(class_4925.method_67852(ModBlocks.DUSKROOT_CROP).method_67859(crop));
        for (class_2248 block : ModBlocks.storage()) {
            rotated(generators, block);
        }
        for (class_2248 block : ModBlocks.warehouse()) {
            rotated(generators, block);
        }
    }

    /**
     * A directional block that swaps between {@code name} (off) and {@code name_on}
     * models on a boolean state {@code property}, plus the facing rotation.
     */
    private static void boolRotated(class_4910 generators, class_2248 block,
            class_2746 property) {
        // The model name comes from the registry path, so each block's model file must share its
        // registry name.
        class_2960 id = class_7923.field_41175.method_10221(block);
        String name = id.method_12832();
        class_807 off = class_4910.method_67835(EmpireLabs.id("block/" + name));
        class_807 on = class_4910.method_67835(EmpireLabs.id("block/" + name + "_on"));
        // The on and off models both pass through the same facing rotation, so both must be drawn
        // facing the unrotated direction.
        generators.field_22830.accept(class_4925.method_67852(block)
                .method_67859(class_4910.method_25565(property, on, off))
                .method_25775(FACING_ROTATION));
        // The in-hand model always shows the off model.
        generators.method_25623(block, EmpireLabs.id("block/" + name));
    }

    /**
     * A directional block that swaps between {@code name} (off) and {@code name_on}
     * models on its {@code lit} state, plus the facing rotation.
     */
    private static void litRotated(class_4910 generators, class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        String name = id.method_12832();
        class_807 off = class_4910.method_67835(EmpireLabs.id("block/" + name));
        class_807 on = class_4910.method_67835(EmpireLabs.id("block/" + name + "_on"));
        // This only works for blocks that have both the lit state and the facing state, since both
        // are read here.
        generators.field_22830.accept(class_4925.method_67852(block)
                .method_67859(class_4910.method_25565(class_2741.field_12548, on, off))
                .method_25775(FACING_ROTATION));
        generators.method_25623(block, EmpireLabs.id("block/" + name));
    }

    /**
     * An axis-aligned block: one base model, rotated to lie along the block's
     * {@code axis} state.
     */
    private static void axis(class_4910 generators, class_2248 block) {
        class_2960 model = EmpireLabs.id(
                "block/" + class_7923.field_41175.method_10221(block).method_12832());
        class_807 base = class_4910.method_67835(model);
        generators.field_22830.accept(class_4925.method_67852(block)
                .method_67859(class_4926.method_67864(class_2741.field_12496)
                        .method_25794(class_2350.class_2351.field_11052, base)
                        .method_25794(class_2350.class_2351.field_11051, base.method_67929(class_4910.field_56782))
                        .method_25794(class_2350.class_2351.field_11048,
                                base.method_67929(class_4910.field_56782).method_67929(class_4910.field_56785))));
        // Item model parents the base model.
        generators.method_25623(block, model);
    }

    /**
     * A simple directional block: one base model rotated by its {@code facing}.
     */
    private static void rotated(class_4910 generators, class_2248 block) {
        class_2960 model = EmpireLabs.id(
                "block/" + class_7923.field_41175.method_10221(block).method_12832());
        // A single model used for every facing; only the rotation changes per state.
        generators.field_22830.accept(class_4925.method_67853(block, class_4910.method_67835(model))
                .method_25775(FACING_ROTATION));
        // Item model parents the base model (rotations don't apply in-hand).
        generators.method_25623(block, model);
    }

    @Override
    public void generateItemModels(class_4915 generators) {
        // Flat item models for every mod item except block items; the duskroot seeds
        // are a block item but still get a flat item model.
        for (class_1792 item : class_7923.field_41178) {
            // Walks the whole item registry, so items from other namespaces are filtered out
            // below.
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (!id.method_12836().equals("empirelabs")
                    || item instanceof class_1747 && item != ModItems.DUSKROOT_SEEDS) {
                continue;
            }
            // Each flat model points at item/<path>, so a texture or model with that name must
            // exist for every item kept here.
            generators.field_55245.method_75343(item, class_10410.method_65481(EmpireLabs.id("item/" + id.method_12832())));
        }
    }

}
