// Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908): a menu factory with a screen title.
package net.minecraft;

public interface class_3908 extends class_1270 {
    /** The screen title (getDisplayName). */
    class_2561 method_5476();
}
