// Stand-in for Minecraft's BlockEntityType (class_2591): one kind of block entity (its blocks make their own).
package net.minecraft;

public class class_2591<T extends class_2586> {
    public static final class_2591<class_2614> field_11888 = class_2378.method_10230(class_7923.field_41181,
            class_2960.method_60656("hopper"), new class_2591<>());
}
