// Stand-in for Minecraft's MeleeAttackGoal (class_1366): chases the mob's target and hits it when in reach.
package net.minecraft;

import java.util.EnumSet;

public class class_1366 extends class_1352 {
    private final class_1314 mob;
    private final double speed;
    private final boolean pauseWhenMobIdle;
    private int repathTicks;
    private int cooldown;

    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        this.pauseWhenMobIdle = pauseWhenMobIdle;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override
    public boolean method_6264() {
        // This starts whenever the target lives and is no spectator, while the game also waits 20
        // ticks between start checks and needs a path to the target.
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && !target.method_7325();
    }

    @Override
    public boolean method_6266() {
        class_1309 target = mob.method_5968();
        if (target == null || !target.method_5805() || target.method_7325()) {
            return false;
        }
        return pauseWhenMobIdle || !mob.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        mob.method_5942().method_6335(mob.method_5968(), speed);
        repathTicks = 0;
        cooldown = 0;
    }

    @Override
    public void method_6270() {
        class_1309 target = mob.method_5968();
        if (target instanceof class_1657 p && (p.method_7325() || p.method_68878())) {
            mob.method_5980(null);
        }
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) {
            return;
        }
        mob.method_5988().method_6226(target, 30.0F, 30.0F);
        if (--repathTicks <= 0) {
            repathTicks = 4 + mob.method_59922().method_43048(7);
            mob.method_5942().method_6335(target, speed);
        }
        if (cooldown > 0) {
            cooldown--;
        }
        if (cooldown <= 0 && mob.inAttackRange(target) && mob.method_73183() instanceof class_3218 world) {
            cooldown = 20;
            mob.method_6121(world, target);
        }
    }
}
