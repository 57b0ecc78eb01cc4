// Stand-in for JEI's IIngredientType: a kind of ingredient (e.g. item stacks).
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
}
