// Stand-in for Minecraft's PropertyDelegate (class_3913): a few ints a menu shows (progress, fuel, ...).
package net.minecraft;

public interface class_3913 {
    /** The value at an index (get). */
    int method_17390(int index);

    /** Sets the value at an index (set). */
    void method_17391(int index, int value);

    /** Number of values (size). */
    int method_17389();
}
