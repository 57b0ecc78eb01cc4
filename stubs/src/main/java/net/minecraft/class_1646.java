// Stand-in for Minecraft's VillagerEntity (class_1646): a merchant mob (professions and trades are not modelled).
package net.minecraft;

public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }

    /** Villagers never despawn for distance. */
    @Override
    public boolean method_5974(double distanceSquared) {
        return false;
    }

    @Override
    protected void method_7237(class_3218 world) {
    }
}
