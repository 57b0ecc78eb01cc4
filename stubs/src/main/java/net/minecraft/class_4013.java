// Stand-in for Minecraft's SynchronousResourceReloader (class_4013): a reload listener that runs in one step.
package net.minecraft;

public interface class_4013 {
    void method_14491(class_3300 manager);
}
