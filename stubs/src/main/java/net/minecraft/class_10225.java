// Stand-in for Minecraft's ScheduledTickView (class_10225): what schedules block ticks; here only a parameter type.
package net.minecraft;

public interface class_10225 {
}
