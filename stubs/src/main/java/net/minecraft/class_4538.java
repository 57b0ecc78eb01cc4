// Stand-in for Minecraft's WorldView (class_4538): a readable world (client flag, heights, air checks).
package net.minecraft;

public interface class_4538 extends class_1922 {
    /** isAir */
    default boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }
}
