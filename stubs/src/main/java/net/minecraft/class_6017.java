// Stand-in for Minecraft's IntProvider (class_6017): a source of int values in a range.
package net.minecraft;

public abstract class class_6017 {
    /** get(random) */
    public abstract int method_35008(class_5819 random);
    /** getMin */
    public abstract int method_35009();
    /** getMax */
    public abstract int method_35011();
}
