// Stand-in for JEI's IGuiHelper: makes drawables.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import net.minecraft.class_1799;

public interface IGuiHelper {
    /** A 16x16 drawable that shows an item stack. */
    IDrawable createDrawableItemStack(class_1799 stack);
}
