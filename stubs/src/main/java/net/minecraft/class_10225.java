// Stand-in for Minecraft's ScheduledTickView (class_10225): schedules block ticks.
package net.minecraft;

public interface class_10225 {
    /** scheduleBlockTick: the block at pos gets its scheduled tick after delay ticks. */
    void method_64310(class_2338 pos, class_2248 block, int delay);
}
