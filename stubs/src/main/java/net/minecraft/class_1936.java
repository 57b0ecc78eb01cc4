// Stand-in for Minecraft's WorldAccess (class_1936): a world that can be read, changed and ticked.
package net.minecraft;

public interface class_1936 extends class_4538, class_10225 {
    /** setBlockState with update flags */
    boolean method_8652(class_2338 pos, class_2680 state, int flags);
}
