package com.dalmetia.empirelabs.registry;

import net.minecraft.class_2498;

/**
 * Material sound profiles for the mod's blocks, mapped onto vanilla sound types.
 */
public final class ModSoundTypes {

    private ModSoundTypes() {}

    /**
     * Mod material names mapped onto existing vanilla sound types; no new sound events are
     * registered here.
     */
    public static final class_2498 STEEL = class_2498.field_11533;
    public static final class_2498 HEAVY_STEEL = class_2498.field_22150;
    public static final class_2498 LAB_TILE = class_2498.field_42771;
    public static final class_2498 CASH = class_2498.field_11543;
}
