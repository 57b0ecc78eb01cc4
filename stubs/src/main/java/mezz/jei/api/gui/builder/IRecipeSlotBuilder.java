// Stand-in for JEI's IRecipeSlotBuilder: fills one recipe slot with ingredients.
package mezz.jei.api.gui.builder;

import java.util.List;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.class_1799;

public interface IRecipeSlotBuilder {
    <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> type, List<I> ingredients);

    IRecipeSlotBuilder addItemStack(class_1799 stack);
}
