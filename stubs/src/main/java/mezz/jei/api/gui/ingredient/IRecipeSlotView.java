// Stand-in for JEI's IRecipeSlotView: one laid-out recipe slot.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();

    /** Everything the slot cycles through. */
    List<?> getAllIngredients();
}
