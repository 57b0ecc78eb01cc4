// Stand-in for Minecraft's RenderCommandQueue (class_11683): nothing is drawn; submitted labels are dropped.
package net.minecraft;

public class class_11683 {
    /** Queues a text label at a position relative to the current pose. */
    public void method_73482(class_4587 matrices, class_243 position, int yOffset, class_2561 text, boolean seeThrough,
                             int light, double squaredDistanceToCamera, class_12075 camera) {
    }
}
