// Stand-in for Minecraft's MobEntity (class_1308): AI-driven living entity with goals, navigation and a target.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_1308 extends class_1309 {
    /** goalSelector */
    protected final class_1355 field_6201 = new class_1355();
    /** targetSelector */
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation;
    private final class_1333 lookControl;
    @Nullable private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        this.navigation = new class_1408(this, world);
        this.lookControl = new class_1333(this);
        if (world != null && !world.method_8608()) {
            method_5959();
        }
    }

    /** createMobAttributes */
    public static class_5132.class_5133 method_26828() {
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26867(class_5134.field_23719)
                .method_26867(class_5134.field_23724)
                .method_26868(class_5134.field_23717, 16.0);
    }

    /** initGoals: subclasses add their goals here. */
    protected void method_5959() {
    }

    public class_1408 method_5942() { return navigation; }

    public class_1333 method_5988() { return lookControl; }

    @Nullable public class_1309 method_5968() { return target; }

    public void method_5980(@Nullable class_1309 target) { this.target = target; }

    /**
     * Does nothing here, while the game stores the chance that the item in this slot drops on
     * death.
     */
    public void method_5946(class_1304 slot, float chance) { }

    public void method_5971() { this.persistent = true; }

    /** canImmediatelyDespawn: true unless a subclass keeps it. */
    public boolean method_5974(double distanceSquared) { return true; }

    @Nullable
    protected class_3414 method_5994() { return null; }

    /** interactMob: what a right-click does to this mob. */
    protected class_1269 method_5992(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (!method_5805()) {
            return class_1269.field_5811;
        }
        return method_5992(player, hand);
    }

    /** tryAttack: hits the target for this mob's attack damage. */
    public boolean method_6121(class_3218 world, class_1297 target) {
        float damage = (float) attributeValue(class_5134.field_23721);
        // This only deals damage, while the game's attack also applies knockback and enchantment
        // effects.
        return target.method_64397(world, world.method_48963().method_48812(this), damage);
    }

    /** Host: within melee reach (its own width twice plus the target's). */
    public boolean inAttackRange(class_1309 target) {
        double reach = method_17681() * 2.0 + target.method_17681();
        return method_5858(target) <= reach * reach;
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (method_73183().method_8608() || !method_5805()) {
            return;
        }
        if (method_5805() && !persistent) {
            // This stub only has the far case, with a fixed 128 blocks for every type, while the
            // game takes its ranges from the spawn group and also despawns at random beyond 32
            // blocks.
            class_1657 closest = method_73183().method_18460(this, -1.0);
            if (closest != null) {
                double d = method_5858(closest);
                if (d > 128.0 * 128.0 && method_5974(d)) {
                    method_31472();
                    return;
                }
            }
        }
        if (target != null && (!target.method_5805() || target.method_73183() != method_73183())) {
            target = null;
        }
        field_6185.method_6275();
        field_6201.method_6275();
        navigation.method_6360();
        method_5958();
        lookControl.method_6231();
    }

    /** mobTick: per-tick hook after the AI ran. */
    protected void method_5958() {
    }
}
