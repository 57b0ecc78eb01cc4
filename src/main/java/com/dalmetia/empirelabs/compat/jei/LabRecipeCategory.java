/*
 * Lays out and draws one lab recipe in a JEI category bound to a single process type. setRecipe
 * places input slots left to right and the result slot at a fixed x, expanding tag inputs into
 * every matching item via stacksFor. draw then paints the arrow and up to three rows of text from
 * the same recipe: time and fuel need, minimum tier, then purity gain and maximum input purity.
 * All positions are fixed pixel offsets inside a 150 by 58 area.
 */
package com.dalmetia.empirelabs.compat.jei;

import com.dalmetia.empirelabs.recipe.LabIngredient;
import com.dalmetia.empirelabs.recipe.LabRecipe;
import com.dalmetia.empirelabs.recipe.ProcessType;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

/**
 * One JEI category per process type. Draws inputs → arrow → result plus the
 * gating/bonus info that actually matters (time, fuel, tier, purity gain, max
 * input purity), and lists tag-driven inputs across their matches.
 */
@Environment(EnvType.CLIENT)
public class LabRecipeCategory implements IRecipeCategory<LabRecipeDisplay> {

    /**
     * Fixed size; the result slot at x 120, the arrow at 94 and the right text column at 80 are
     * placed to fit inside it.
     */
    private static final int WIDTH = 150;
    private static final int HEIGHT = 58;

    private final ProcessType process;
    private final RecipeType<LabRecipeDisplay> type;
    private final IDrawable icon;

    public LabRecipeCategory(IGuiHelper gui, ProcessType process,
                             RecipeType<LabRecipeDisplay> type, class_1935 iconItem) {
        this.process = process;
        this.type = type;
        // Builds the icon once from the item given by the plugin.
        this.icon = gui.createDrawableItemStack(new class_1799(iconItem));
    }

    @Override
    public RecipeType<LabRecipeDisplay> getRecipeType() { return type; }

    @Override
    public class_2561 getTitle() {
        return class_2561.method_43471(process.translationKey());
    }

    @Override
    public IDrawable getIcon() { return icon; }

    @Override
    public int getWidth() { return WIDTH; }

    @Override
    public int getHeight() { return HEIGHT; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, LabRecipeDisplay display, IFocusGroup focuses) {
        LabRecipe recipe = display.recipe();

        for (int i = 0; i < recipe.inputs().size(); i++) {
            // Input slots sit 18 pixels apart on the top row: three inputs land at x 1, 19 and 37.
            builder.addSlot(RecipeIngredientRole.INPUT, 1 + i * 18, 1)
                    .addIngredients(VanillaTypes.ITEM_STACK, stacksFor(recipe.inputs().get(i)));
        }
        // The result stack carries the recipe's output count, e.g. 2 for the leaf blend.
        builder.addSlot(RecipeIngredientRole.OUTPUT, 120, 1)
                .addItemStack(new class_1799(recipe.result().item(), recipe.result().count()));
    }

    private static List<class_1799> stacksFor(LabIngredient ingredient) {
        List<class_1799> stacks = new ArrayList<>();
        // An item input gives one stack; otherwise the ingredient must carry a tag, which is
        // expanded into one stack per tag member, each with the same count. A tag with no members
        // yields an empty list and so an empty slot.
        if (ingredient.item().isPresent()) {
            stacks.add(new class_1799(ingredient.item().get(), ingredient.count()));
        } else {
            for (class_6880<class_1792> holder : class_7923.field_41178.method_40286(ingredient.tag().get())) {
                stacks.add(new class_1799(holder.comp_349(), ingredient.count()));
            }
        }
        return stacks;
    }

    @Override
    public void draw(LabRecipeDisplay display, IRecipeSlotsView slots, class_332 g, double mouseX, double mouseY) {
        LabRecipe recipe = display.recipe();
        // Uses the client's default font for all text in this category.
        class_327 font = class_310.method_1551().field_1772;

        // Arrow between input row and the result slot.
        g.method_51433(font, "\u2192", 94, 5, 0xFF808080, false);

        // Text rows start below the slot row and step 11 pixels, giving y 22, 33 and 44.
        int y = 22;
        // Time is stored in ticks and shown in seconds at 20 ticks each: 200 ticks shows as
        // "10.0".
        g.method_51439(font, class_2561.method_43469("jei.empirelabs.time",
                String.format("%.1f", recipe.time() / 20.0)), 0, y, 0xFF404040, false);
        // The fuel note shares the first row, in the right column, and appears only when energy is
        // above zero.
        if (recipe.energy() > 0) {
            g.method_51439(font, class_2561.method_43471("jei.empirelabs.needs_fuel"), 80, y, 0xFFB05A00, false);
        }
        y += 11;
        g.method_51439(font, class_2561.method_43469("jei.empirelabs.min_tier", recipe.minTier()), 0, y, 0xFF404040, false);
        y += 11;
        // The purity row is drawn at y 44 directly rather than from y; a non-negative gain gets a
        // "+", so 5 shows "+5", 0 shows "+0" and -3 shows "-3".
        recipe.purity().ifPresent(rule -> g.method_51439(font,
                class_2561.method_43469("jei.empirelabs.purity_gain",
                        (rule.gain() >= 0 ? "+" : "") + rule.gain()), 0, 44, 0xFF2A6FA0, false));
        // Drawn only when the recipe sets a maximum input purity, in the right column of the
        // purity row.
        recipe.maxInputPurity().ifPresent(max -> g.method_51439(font,
                class_2561.method_43469("jei.empirelabs.max_purity", max), 80, 44, 0xFF2A6FA0, false));
    }
}
