// Stand-in for Minecraft's EntityRendererFactory (class_5617): builds a renderer from the renderer context.
package net.minecraft;

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> create(class_5618 context);

    /** What renderers are built with: model parts by layer. */
    class class_5618 {
        /** A fresh part tree for the layer's registered definition. */
        public class_630 method_32167(class_5601 layer) {
            return class_5602.definition(layer).method_32109();
        }
    }
}
