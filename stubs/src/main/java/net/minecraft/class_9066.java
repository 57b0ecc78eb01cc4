// Stand-in for Minecraft's EntityAttachments (class_9066): attachment points of an entity, from its height.
package net.minecraft;

public class class_9066 {
    private final float height;

    public class_9066(float height) {
        this.height = height;
    }

    /** Point of the given attachment type, relative to the entity's feet, turned by yaw (degrees). */
    public class_243 method_55675(class_9064 type, int index, float yaw) {
        double y = switch (type) {
            case field_47745 -> height + 0.5;
            case field_47744 -> height;
            case field_47746 -> 0.0;
            case field_47747 -> height * 0.5;
        };
        return new class_243(0.0, y, 0.0);
    }
}
