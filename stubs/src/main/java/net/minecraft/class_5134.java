// Stand-in for Minecraft's EntityAttributes (class_5134): the attributes the mod's mobs use.
package net.minecraft;

public final class class_5134 {
    private class_5134() {
    }

    /** MAX_HEALTH */
    public static final class_1320 field_23716 = new class_1320("attribute.name.max_health", 20.0, 1.0, 1024.0);
    /** FOLLOW_RANGE */
    public static final class_1320 field_23717 = new class_1320("attribute.name.follow_range", 32.0, 0.0, 2048.0);
    /** MOVEMENT_SPEED */
    public static final class_1320 field_23719 = new class_1320("attribute.name.movement_speed", 0.7, 0.0, 1024.0);
    /** ATTACK_DAMAGE */
    public static final class_1320 field_23721 = new class_1320("attribute.name.attack_damage", 2.0, 0.0, 2048.0);
    /** ARMOR */
    public static final class_1320 field_23724 = new class_1320("attribute.name.armor", 0.0, 0.0, 30.0);
}
