// Stand-in for Minecraft's ExplosionImpl (class_9892): works out which blocks an explosion breaks, breaks them and hurts nearby entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public class class_9892 implements class_1927 {
    private final class_3218 world;
    @Nullable
    private final class_1297 entity;
    private final class_243 pos;
    private final float power;
    private final boolean breaksBlocks;
    private List<class_2338> destroyed = List.of();

    /** Host constructor. */
    public class_9892(class_3218 world, @Nullable class_1297 entity, double x, double y, double z, float power,
                      boolean breaksBlocks) {
        this.world = world;
        this.entity = entity;
        this.pos = new class_243(x, y, z);
        this.power = power;
        this.breaksBlocks = breaksBlocks;
    }

    @Override
    public class_3218 method_64504() {
        return world;
    }

    /**
     * getBlocksToDestroy: the non-air blocks within the radius whose blast resistance the
     * explosion's strength at that distance overcomes (strength falls off linearly with distance).
     */
    public List<class_2338> method_61740() {
        // A fixed sphere, unlike Minecraft, which casts rays of random strength.
        List<class_2338> out = new ArrayList<>();
        int r = (int) Math.ceil(power);
        int cx = (int) Math.floor(pos.field_1352), cy = (int) Math.floor(pos.field_1351), cz = (int) Math.floor(pos.field_1350);
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    class_2338 p = new class_2338(cx + dx, cy + dy, cz + dz);
                    double d = Math.sqrt(Math.pow(p.method_10263() + 0.5 - pos.field_1352, 2)
                            + Math.pow(p.method_10264() + 0.5 - pos.field_1351, 2)
                            + Math.pow(p.method_10260() + 0.5 - pos.field_1350, 2));
                    if (d > power) continue;
                    class_2680 state = world.method_8320(p);
                    if (state.method_26215()) continue;
                    float strength = power * 1.3F * (float) (1.0 - d / power);
                    float resistance = state.method_26204().method_9520();
                    if ((resistance + 0.3F) * 0.3F < strength) out.add(p);
                }
            }
        }
        return out;
    }

    /**
     * Host: runs the explosion: entities near it take damage; then, if the source breaks blocks,
     * each block in method_61740 gets its state's onExplosion (which removes it and hands its drops
     * over) and the drops land at their blocks.
     */
    public void explode() {
        double reach = power * 2.0;
        class_238 area = new class_238(pos.field_1352 - reach, pos.field_1351 - reach, pos.field_1350 - reach,
                pos.field_1352 + reach, pos.field_1351 + reach, pos.field_1350 + reach);
        class_1282 source = new class_1282("explosion", entity);
        for (class_1297 e : world.method_8333(entity, area, x -> true)) {
            double d = Math.sqrt(e.method_5707(pos)) / reach;
            if (d > 1.0) continue;
            // Blocks in between do not lower the damage and no knockback is given, unlike
            // Minecraft.
            double impact = 1.0 - d;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            e.method_64397(world, source, damage);
        }
        if (breaksBlocks) {
            destroyed = method_61740();
            List<class_1799> dropStacks = new ArrayList<>();
            List<class_2338> dropPositions = new ArrayList<>();
            for (class_2338 p : destroyed) {
                world.method_8320(p).method_55225(world, p, this, (stack, at) -> {
                    dropStacks.add(stack);
                    dropPositions.add(at);
                });
            }
            for (int i = 0; i < dropStacks.size(); i++) {
                class_2248.method_9577(world, dropPositions.get(i), dropStacks.get(i));
            }
        }
    }

    /** Host helper: the blocks this explosion broke. */
    public List<class_2338> destroyedBlocks() {
        return destroyed;
    }
}
