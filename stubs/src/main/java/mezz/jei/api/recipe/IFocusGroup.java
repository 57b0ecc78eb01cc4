// Stand-in for JEI's IFocusGroup: the ingredients the user is looking up (the stand-in only has "none").
package mezz.jei.api.recipe;

public interface IFocusGroup {
    IFocusGroup EMPTY = () -> true;

    boolean isEmpty();
}
