// Stand-in for Minecraft's GameOptions (class_315): the few client options the mod reads and sets.
package net.minecraft;

public class class_315 {
    /** Whether the HUD is hidden (F1). */
    public boolean field_1842;

    private final class_7172<Integer> fov = class_7172.ofIntRange("options.fov", 70, 30, 110);

    /** Field of view in degrees. */
    public class_7172<Integer> method_41808() {
        return fov;
    }
}
