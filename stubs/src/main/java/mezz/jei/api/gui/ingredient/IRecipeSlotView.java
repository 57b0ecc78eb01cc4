// Stand-in for JEI's IRecipeSlotView: one laid-out recipe slot.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotView {
}
