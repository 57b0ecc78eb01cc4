// Stand-in for Minecraft's EntityModel (class_583): a root part posed from a render state; nothing is drawn.
package net.minecraft;

public abstract class class_583<S extends class_10017> {
    private final class_630 root;

    protected class_583(class_630 root) {
        this.root = root;
    }

    /** Poses the parts for the given state; starts from the default pose. */
    public void method_17087(S state) {
        root.resetTransformTree();
    }
}
