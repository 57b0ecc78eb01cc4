package com.dalmetia.empirelabs.compat.jei;

import com.dalmetia.empirelabs.recipe.LabRecipe;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/** JEI display wrapper around a synced {@link LabRecipe}. */
@Environment(EnvType.CLIENT)
public record LabRecipeDisplay(class_2960 id, LabRecipe recipe) {}
