/*
 * Adds JEI categories for lab recipes on the client. A static table maps each process type except
 * PACKAGING to a JEI recipe type; registerCategories, registerRecipes and registerRecipeCatalysts
 * all read it, so a process missing from it gets no category, no recipes and no catalysts. Recipes
 * come from the client's synced data at registration time, grouped by process. Every hook returns
 * at once when recipeViewerIntegration is off.
 */
package com.dalmetia.empirelabs.compat.jei;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.client.ClientSyncedData;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.machine.LabMachineBlock;
import com.dalmetia.empirelabs.recipe.ProcessType;
import com.dalmetia.empirelabs.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * JEI integration for viewing synced lab recipes.
 */
@Environment(EnvType.CLIENT)
public class EmpireJeiPlugin implements IModPlugin {

    private static final Map<ProcessType, RecipeType<LabRecipeDisplay>> TYPES = new java.util.EnumMap<>(ProcessType.class);
    static {
        for (ProcessType p : ProcessType.values()) {
            if (p == ProcessType.PACKAGING) continue; // packaging gets no JEI category
            // Type ids use the "empirelabs" namespace and the lowercased enum name, e.g. MIXING
            // becomes "mixing".
            TYPES.put(p, RecipeType.create("empirelabs", p.name().toLowerCase(Locale.ROOT), LabRecipeDisplay.class));
        }
    }

    @Override
    public class_2960 getPluginUid() {
        return EmpireLabs.id("jei_plugin");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // recipeViewerIntegration switches the whole JEI integration off, like the other compat
        // toggles switch theirs.
        if (!EmpireConfig.get().recipeViewerIntegration) return;
        IGuiHelper gui = registration.getJeiHelpers().getGuiHelper();
        // Each category takes as its icon the machine block iconFor picks for that process.
        TYPES.forEach((process, type) ->
                registration.addRecipeCategories(new LabRecipeCategory(gui, process, type, iconFor(process))));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        if (!EmpireConfig.get().recipeViewerIntegration) return;
        Map<ProcessType, List<LabRecipeDisplay>> grouped = new java.util.EnumMap<>(ProcessType.class);
        // Reads whatever recipes are synced when JEI calls this hook; each recipe becomes a
        // display keyed by its id and appended to its process's list.
        ClientSyncedData.data().recipes().forEach((id, recipe) ->
                grouped.computeIfAbsent(recipe.process(), k -> new ArrayList<>()).add(new LabRecipeDisplay(id, recipe)));
        grouped.forEach((process, list) -> {
            RecipeType<LabRecipeDisplay> type = TYPES.get(process);
            // PACKAGING recipes have no type in TYPES and are dropped here.
            if (type != null) registration.addRecipes(type, list);
        });
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        if (!EmpireConfig.get().recipeViewerIntegration) return;
        for (LabMachineBlock machine : ModBlocks.machines()) {
            // A machine kind serving several processes becomes a catalyst in each of their
            // categories, except PACKAGING.
            for (ProcessType process : machine.kind().processes()) {
                RecipeType<LabRecipeDisplay> type = TYPES.get(process);
                if (type != null) registration.addRecipeCatalyst(new class_1799(machine), type);
            }
        }
    }

    /**
     * Exhaustive switch over ProcessType; the PACKAGING case is not reached from
     * registerCategories because TYPES leaves it out.
     */
    private static LabMachineBlock iconFor(ProcessType process) {
        return switch (process) {
            case MIXING -> ModBlocks.MIXING_STATION;
            case HEATING -> ModBlocks.HEATING_STATION;
            case COOLING -> ModBlocks.COOLING_STATION;
            case FILTERING -> ModBlocks.FILTRATION_UNIT;
            case REFINING -> ModBlocks.CONDENSER;
            case DRYING -> ModBlocks.DRYING_RACK;
            case PACKAGING -> ModBlocks.PACKAGING_STATION;
        };
    }
}
