// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod refers to, registered under their vanilla ids.
package net.minecraft;

import java.util.function.Function;

/**
 * Only these vanilla items exist in this stub. Minecraft's Items registers every vanilla item, and
 * its tags are filled from data packs with far more entries than the two bindings below.
 */
public final class class_1802 {
    private class_1802() {}

    /** The "nothing" item that empty stacks report (AIR). Registered first: the item registry defaults to it. */
    public static final class_1792 field_8162 = register("air", class_1792::new, new class_1792.class_1793());
    /**
     * The blocks from blast_furnace on that use method_63685 are plain class_1792 items here.
     * Minecraft registers each as a block item tied to its block, so placing it sets that block.
     * In this stub only short_grass and hopper are class_1747 block items.
     */
    public static final class_1792 field_16306 = register("blast_furnace", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_16307 = register("barrel", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_16309 = register("smoker", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_19044 = register("white_wool", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_19059 = register("black_wool", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_20389 = register("smooth_stone", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_20391 = register("stone", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_22020 = register("netherite_ingot", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_27022 = register("copper_ingot", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_27071 = register("copper_block", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8076 = register("iron_bars", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8081 = register("packed_ice", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8106 = register("chest", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8113 = register("spruce_planks", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8141 = register("glass_pane", class_1792::new, new class_1792.class_1793().method_63685());
    /**
     * Items such as feather, the dyes, book, ender_eye and glass_bottle are plain class_1792 here.
     * Minecraft gives the dyes, book, ender eye and glass bottle their own item classes with use
     * behaviour, and this stub keeps only the settings passed in.
     */
    public static final class_1792 field_8153 = register("feather", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8155 = register("quartz", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8187 = register("lava_bucket", class_1755::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8189 = register("spruce_slab", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8192 = register("yellow_dye", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8226 = register("black_dye", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8602 = register("short_grass", s -> new class_1747(class_2246.field_10479, s), new class_1792.class_1793().method_63685());
    public static final class_1792 field_8441 = register("zombie_spawn_egg", s -> new class_1786(class_1299.field_6051, s), new class_1792.class_1793());
    public static final class_1792 field_8239 = register("hopper", s -> new class_1747(class_2246.field_10312, s), new class_1792.class_1793().method_63685());
    public static final class_1792 field_8249 = register("piston", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8264 = register("red_dye", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8276 = register("string", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8280 = register("glass", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8320 = register("oak_slab", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8333 = register("gray_concrete", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8345 = register("blue_dye", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8366 = register("tripwire_hook", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8397 = register("gold_nugget", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8404 = register("dark_oak_planks", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8407 = register("paper", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8449 = register("ender_eye", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8465 = register("crafting_table", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8469 = register("glass_bottle", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8477 = register("diamond", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8479 = register("sugar", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8492 = register("orange_dye", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8529 = register("book", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8535 = register("sponge", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8550 = register("bucket", class_1755::new, new class_1792.class_1793().method_7889(16));
    /**
     * The potion is a plain item here. Minecraft's potion item is drinkable and carries default
     * potion contents, and neither is set in this stub.
     */
    public static final class_1792 field_8574 = register("potion", class_1792::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8600 = register("stick", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8603 = register("diamond_block", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8620 = register("iron_ingot", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8638 = register("cauldron", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8643 = register("note_block", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8675 = register("iron_nugget", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8687 = register("emerald", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8695 = register("gold_ingot", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8705 = register("water_bucket", class_1755::new, new class_1792.class_1793().method_7889(1));
    public static final class_1792 field_8713 = register("coal", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8725 = register("redstone", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8732 = register("furnace", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8745 = register("leather", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8759 = register("lapis_lazuli", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8773 = register("iron_block", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8777 = register("slime_ball", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8781 = register("stone_button", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8782 = register("anvil", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8794 = register("ink_sac", class_1792::new, new class_1792.class_1793());
    public static final class_1792 field_8797 = register("coal_block", class_1792::new, new class_1792.class_1793().method_63685());
    public static final class_1792 field_8801 = register("glowstone", class_1792::new, new class_1792.class_1793().method_63685());
    /**
     * Shears keep only their durability here. Minecraft uses a shears item class and also gives
     * the stack a tool component.
     */
    public static final class_1792 field_8868 = register("shears", class_1792::new, new class_1792.class_1793().method_7895(238));

    static {
        // The game's built-in tag data, limited to the items this stand-in has.
        class_7923.field_41178.bindTag(class_3489.field_15537, java.util.List.of(field_8113, field_8404));
        class_7923.field_41178.bindTag(class_3489.field_15534, java.util.List.of(field_8320, field_8189));
    }

    private static <T extends class_1792> T register(String path, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, class_2960.method_60656(path));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }
}
