// Host side of the stand-in's JEI: runs the JEI plugins and keeps their categories, recipes and catalysts.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_332;

/**
 * Plugins come from the "jei_mod_plugin" entrypoint (as JEI's Fabric build reads them) or are passed in.
 * Categories are registered first, then recipes, then catalysts.
 */
public final class SimpleJeiRuntime {
    /** One laid-out slot of a recipe. */
    public record Slot(RecipeIngredientRole role, int x, int y, List<Object> ingredients) implements IRecipeSlotView {
    }

    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<class_1799>> catalysts = new LinkedHashMap<>();

    /**
     * Drawables it makes show nothing, unlike JEI's GUI helper, which draws the given item stack.
     */
    private static final IGuiHelper GUI_HELPER = stack -> new IDrawable() {
    };

    /** Runs every "jei_mod_plugin" entrypoint. */
    public static SimpleJeiRuntime load() {
        return new SimpleJeiRuntime(FabricLoader.getInstance().getEntrypoints("jei_mod_plugin", IModPlugin.class));
    }

    public SimpleJeiRuntime(List<? extends IModPlugin> plugins) {
        IJeiHelpers helpers = () -> GUI_HELPER;
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(new IRecipeCategoryRegistration() {
                @Override
                public void addRecipeCategories(IRecipeCategory<?>... added) {
                    for (IRecipeCategory<?> c : added) {
                        if (categories.containsKey(c.getRecipeType())) {
                            throw new IllegalArgumentException("duplicate recipe category " + c.getRecipeType());
                        }
                        categories.put(c.getRecipeType(), c);
                    }
                }

                @Override
                public IJeiHelpers getJeiHelpers() {
                    return helpers;
                }
            });
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(new IRecipeRegistration() {
                @Override
                public <T> void addRecipes(RecipeType<T> type, List<T> list) {
                    requireCategory(type);
                    recipes.computeIfAbsent(type, k -> new ArrayList<>()).addAll(list);
                }
            });
        }
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipeCatalysts((stack, types) -> {
                for (RecipeType<?> type : types) {
                    requireCategory(type);
                    catalysts.computeIfAbsent(type, k -> new ArrayList<>()).add(stack);
                }
            });
        }
    }

    private void requireCategory(RecipeType<?> type) {
        if (!categories.containsKey(type)) throw new IllegalArgumentException("no recipe category for " + type);
    }

    public List<IRecipeCategory<?>> categories() {
        return List.copyOf(categories.values());
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> category(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> recipes(RecipeType<T> type) {
        return Collections.unmodifiableList((List<T>) (List<?>) recipes.getOrDefault(type, List.of()));
    }

    public List<class_1799> catalysts(RecipeType<?> type) {
        return Collections.unmodifiableList(catalysts.getOrDefault(type, List.of()));
    }

    /** Lays out one recipe through its category and returns the slots it asked for. */
    public <T> List<Slot> layout(RecipeType<T> type, T recipe) {
        List<Slot> slots = new ArrayList<>();
        IRecipeLayoutBuilder builder = (role, x, y) -> {
            Slot slot = new Slot(role, x, y, new ArrayList<>());
            slots.add(slot);
            return new IRecipeSlotBuilder() {
                @Override
                public <I> IRecipeSlotBuilder addIngredients(IIngredientType<I> ingredientType, List<I> ingredients) {
                    slot.ingredients().addAll(ingredients);
                    return this;
                }

                @Override
                public IRecipeSlotBuilder addItemStack(class_1799 stack) {
                    slot.ingredients().add(stack);
                    return this;
                }
            };
        };
        // The layout always gets an empty focus group; JEI passes the ingredients the user is
        // looking up.
        category(type).setRecipe(builder, recipe, IFocusGroup.EMPTY);
        return slots;
    }

    /** Lays out and draws one recipe into {@code graphics} (slot contents first, then the category's own drawing). */
    public <T> void draw(RecipeType<T> type, T recipe, class_332 graphics) {
        List<Slot> slots = layout(type, recipe);
        for (Slot slot : slots) {
            // Only a slot's first ingredient is drawn, and only if it is an item stack; JEI cycles
            // through a slot's ingredients.
            if (!slot.ingredients().isEmpty() && slot.ingredients().get(0) instanceof class_1799 stack) {
                graphics.method_51427(stack, slot.x(), slot.y());
            }
        }
        List<IRecipeSlotView> views = List.copyOf(slots);
        IRecipeSlotsView slotsView = () -> views;
        // The mouse is always reported at 0,0, whereas JEI passes the cursor position.
        category(type).draw(recipe, slotsView, graphics, 0, 0);
    }
}
