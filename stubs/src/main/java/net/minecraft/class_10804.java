// Stand-in for Minecraft's ModelVariantOperator (class_10804): a change applied to a block model variant (rotation, uv lock).
package net.minecraft;

@FunctionalInterface
public interface class_10804 {
    class_807.Model apply(class_807.Model model);
}
