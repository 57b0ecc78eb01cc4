// Stand-in for JEI's VanillaTypes: the built-in ingredient types.
package mezz.jei.api.constants;

import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.class_1799;

public final class VanillaTypes {
    private VanillaTypes() {
    }

    public static final IIngredientType<class_1799> ITEM_STACK = new IIngredientType<>() {
        @Override public Class<? extends class_1799> getIngredientClass() { return class_1799.class; }
        @Override public String getUid() { return "item_stack"; }
        @Override public String toString() { return "VanillaTypes.ITEM_STACK"; }
    };
}
