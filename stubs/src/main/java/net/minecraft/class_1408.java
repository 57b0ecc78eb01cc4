// Stand-in for Minecraft's EntityNavigation (class_1408): walks a mob toward a point or entity in straight steps
// over the blocks of its world (steps up one block, drops down, gives up when stuck); no path search.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1408 {
    private final class_1308 mob;
    private final class_1937 world;
    @Nullable private class_243 target;
    @Nullable private class_1297 targetEntity;
    private double speed;
    private int stuckTicks;

    public class_1408(class_1308 mob, class_1937 world) {
        this.mob = mob;
        this.world = world;
    }

    /** startMovingTo(x, y, z, speed) */
    public boolean method_6337(double x, double y, double z, double speed) {
        this.target = new class_243(x, y, z);
        this.targetEntity = null;
        this.speed = speed;
        this.stuckTicks = 0;
        // Always true here, while the game's navigation returns false when it finds no path to the
        // point.
        return true;
    }

    /** startMovingTo(entity, speed): follows the entity while it moves. */
    public boolean method_6335(class_1297 entity, double speed) {
        this.targetEntity = entity;
        this.target = entity.method_73189();
        this.speed = speed;
        this.stuckTicks = 0;
        // Likewise always true here, even for an entity that cannot be reached.
        return true;
    }

    /** stop */
    public void method_6340() {
        target = null;
        targetEntity = null;
    }

    /** isIdle: no point to walk to. */
    public boolean method_6357() { return target == null; }

    /** isFollowingPath */
    public boolean method_23966() { return target != null; }

    private boolean isAir(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26215();
    }

    private boolean canStand(int x, int y, int z) {
        return isAir(x, y, z) && isAir(x, y + 1, z) && !isAir(x, y - 1, z);
    }

    private void stuck() {
        if (++stuckTicks > 40) {
            method_6340();
        }
    }

    /** tick: one step toward the destination. */
    public void method_6360() {
        if (target == null) {
            return;
        }
        if (targetEntity != null) {
            if (!targetEntity.method_5805()) {
                method_6340();
                return;
            }
            target = targetEntity.method_73189();
        }
        double x = mob.method_23317(), y = mob.method_23318(), z = mob.method_23321();
        double dx = target.field_1352 - x, dz = target.field_1350 - z;
        double flat = Math.sqrt(dx * dx + dz * dz);
        double reach = targetEntity != null ? mob.method_17681() + targetEntity.method_17681() : 0.5;
        if (flat <= reach) {
            method_6340();
            return;
        }
        double step = Math.min(flat, Math.min(0.6, mob.method_6029() * speed));
        double nx = x + dx / flat * step, nz = z + dz / flat * step;
        int bx = (int) Math.floor(nx), bz = (int) Math.floor(nz), by = (int) Math.floor(y);
        double ny;
        if (isAir(bx, by, bz) && isAir(bx, by + 1, bz)) {
            // walk on, dropping at most three blocks to the ground
            int ground = by;
            while (ground > by - 3 && isAir(bx, ground - 1, bz)) {
                ground--;
            }
            if (isAir(bx, ground - 1, bz)) {
                stuck();
                return;
            }
            ny = ground;
        } else if (canStand(bx, by + 1, bz)) {
            ny = by + 1; // step up one block
        } else {
            stuck();
            return;
        }
        stuckTicks = 0;
        float yaw = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        mob.method_36456(yaw);
        mob.method_5814(nx, ny, nz);
    }
}
