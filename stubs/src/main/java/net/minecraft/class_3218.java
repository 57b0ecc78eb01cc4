// Stand-in for Minecraft's ServerWorld (class_3218): the server's level; the host ticks it (scheduled ticks, block entities, entities, time).
package net.minecraft;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final List<class_1927> explosions = new ArrayList<>();

    /** Host constructor: saved data is written under dataDirectory (null keeps it in memory). */
    public class_3218(MinecraftServer server, class_5321<class_1937> key, @Nullable Path dataDirectory, long seed) {
        super(key, false, seed);
        this.server = server;
        this.persistentStateManager = new class_26(dataDirectory);
    }

    /** getServer */
    @Override
    public MinecraftServer method_8503() {
        return server;
    }

    /** getPersistentStateManager */
    public class_26 method_17983() {
        return persistentStateManager;
    }

    /** getPlayers: the server players in this level. */
    @Override
    public List<class_3222> method_18456() {
        List<class_3222> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_3222 p) out.add(p);
        return out;
    }

    /** spawnParticles for all players watching (recorded only). */
    public void method_65096(class_2394 effect, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        // Only the position is recorded; the effect, count, spread and speed are ignored, whereas
        // the game sends particle packets to nearby players.
        recordParticles(new ParticleSpawn(x, y, z));
    }

    /** createExplosion: runs the explosion now (breaking blocks only if the source type does). */
    public void method_8437(@Nullable class_1297 entity, double x, double y, double z, float power,
                            class_7867 sourceType) {
        class_9892 explosion = new class_9892(this, entity, x, y, z, power, sourceType.breaksBlocks());
        explosions.add(explosion);
        explosion.explode();
    }

    /** Host helper: the explosions that happened in this level. */
    public List<class_1927> explosions() {
        return List.copyOf(explosions);
    }

    /**
     * Host: one tick of this level, as the server's tick loop runs it: time advances, due scheduled
     * block ticks run (in the order they were scheduled), random block ticks run, block-entity
     * tickers run, then entities tick.
     */
    public void tickWorld() {
        time++;
        runScheduledTicks();
        tickRandomBlocks();
        // Block entities tick before entities here; the game ticks them after the entities.
        tickBlockEntities();
        for (class_1297 e : new ArrayList<>(entities)) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }

    private void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick t : scheduledTicks) if (t.dueTime() <= time) due.add(t);
        if (due.isEmpty()) return;
        scheduledTicks.removeAll(due);
        due.sort(Comparator.comparingLong(ScheduledTick::dueTime).thenComparingLong(ScheduledTick::order));
        for (ScheduledTick t : due) {
            class_2680 state = method_8320(t.pos());
            if (state.method_26204() == t.block()) {
                t.block().method_9588(state, this, t.pos(), field_9229);
            }
        }
    }

    /** Host: saves the level's saved data. */
    public void save() {
        persistentStateManager.save();
    }

    @Override
    public String toString() {
        return "ServerLevel[" + method_27983().method_29177() + "]";
    }
}
