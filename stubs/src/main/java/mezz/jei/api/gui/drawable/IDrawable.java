// Stand-in for JEI's IDrawable: something JEI can draw, such as a category's icon (the stand-in draws none).
package mezz.jei.api.gui.drawable;

public interface IDrawable {
}
