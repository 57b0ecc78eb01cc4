// Stand-in for Minecraft's World (class_1937): block states, block entities and entities of one level, with game time and a random.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public abstract class class_1937 implements class_4538, class_10225, AutoCloseable {
    /** Key of the overworld. */
    public static final class_5321<class_1937> field_25179 = worldKey("overworld");

    /** Lowest block y of a level. */
    public static final int BOTTOM_Y = -64;
    /** One above the highest block y of a level. */
    public static final int TOP_Y = 320;

    /** isClient */
    public final boolean field_9236;
    /** random */
    public final class_5819 field_9229;

    private final class_5321<class_1937> registryKey;
    private final Map<Long, class_2680> states = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    protected long time;
    private final List<SoundPlay> sounds = new ArrayList<>();
    private final List<ParticleSpawn> particles = new ArrayList<>();

    /** A sound played in this level (recorded, never output). */
    public record SoundPlay(class_3414 sound) {}

    /** Particles spawned in this level at a point (recorded, never drawn). */
    public record ParticleSpawn(double x, double y, double z) {}

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient, long seed) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
        this.field_9229 = class_5819.method_43049(seed);
    }

    static class_5321<class_1937> worldKey(String path) {
        return class_5321.method_29179(class_5321.method_29180(class_2960.method_60656("dimension")),
                class_2960.method_60656(path));
    }

    // ---- identity, server, time, random ----

    /** getRegistryKey */
    public class_5321<class_1937> method_27983() {
        return registryKey;
    }

    /** getServer: the server this level belongs to (null on the client). */
    @Nullable
    public MinecraftServer method_8503() {
        return null;
    }

    /** isClient */
    public boolean method_8608() {
        return field_9236;
    }

    /** getRandom */
    public class_5819 method_8409() {
        return field_9229;
    }

    /** getTime: game time in ticks. */
    public long method_75260() {
        return time;
    }

    /** Host helper: sets the game time in ticks. */
    public void setTime(long ticks) {
        this.time = ticks;
    }

    // ---- blocks ----

    private static long key(class_2338 pos) {
        return pos.method_10063();
    }

    /** Host helper: whether y is inside the level's height. */
    public boolean isInHeightLimit(class_2338 pos) {
        // Every level shares the overworld's range of -64 up to 320 here, while in the game the
        // nether and the end have other heights.
        return pos.method_10264() >= BOTTOM_Y && pos.method_10264() < TOP_Y;
    }

    /** isChunkLoaded(pos): every chunk of the stand-in level is loaded. */
    public boolean method_22340(class_2338 pos) {
        return true;
    }

    /** isPosLoaded */
    public boolean method_8477(class_2338 pos) {
        return isInHeightLimit(pos);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = states.get(key(pos));
        return state != null ? state : class_2246.field_10124.method_9564();
    }

    /**
     * setBlockState: flags bit 1 notifies neighbours (neighborUpdate), bit 2 notifies listeners,
     * bit 16 skips the neighbours' shape updates, bit 64 marks a move.
     */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
        if (!isInHeightLimit(pos)) return false;
        pos = pos.method_10062();
        long k = key(pos);
        class_2680 old = method_8320(pos);
        if (old == state) return false;
        if (state.method_26215()) states.remove(k); else states.put(k, state);
        class_2248 oldBlock = old.method_26204();
        class_2248 newBlock = state.method_26204();
        class_2586 oldBe = blockEntities.get(k);
        boolean sameBlock = oldBlock == newBlock;
        if (oldBe != null && (!sameBlock || !(newBlock instanceof class_2343))) {
            if (!field_9236) oldBe.method_66473(pos, old);
            oldBe.method_11012();
            blockEntities.remove(k);
        } else if (oldBe != null) {
            oldBe.method_31664(state);
        }
        if (!sameBlock && newBlock instanceof class_2343 provider && !blockEntities.containsKey(k)) {
            class_2586 be = provider.method_10123(pos, state);
            if (be != null) method_8438(be);
        }
        if (!sameBlock && this instanceof class_3218 server) oldBlock.method_9536(old, server, pos, (flags & 64) != 0);
        if (!sameBlock) newBlock.method_9615(state, this, pos, old, (flags & 64) != 0);
        if ((flags & 2) != 0) method_8413(pos, old, state, flags);
        if ((flags & 1) != 0) method_8408(pos, newBlock);
        if ((flags & 16) == 0) updateNeighborShapes(pos, state, flags);
        return true;
    }

    /** removeBlock: sets air (or the fluid's block, which the stand-in does not model). */
    public boolean method_8650(class_2338 pos, boolean move) {
        return method_8652(pos, class_2246.field_10124.method_9564(), 3 | (move ? 64 : 0));
    }

    /** breakBlock with the breaking entity: replaces the block with air, dropping its drops when asked. */
    public boolean method_8651(class_2338 pos, boolean drop, @Nullable class_1297 breaker) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) return false;
        // The game also plays the block's break particles and sound at this point, which this stub
        // does not record.
        if (drop && this instanceof class_3218 server) {
            class_2248.method_9610(state, server, pos, method_8321(pos), breaker, class_1799.field_8037);
        }
        return method_8652(pos, class_2246.field_10124.method_9564(), 3);
    }

    /** updateNeighbors: every neighbour gets neighborUpdate from the changed block. */
    public void method_8408(class_2338 pos, class_2248 source) {
        // Neighbours update in the direction enum's order here; the game's order is west, east,
        // down, up, north, south.
        for (class_2350 dir : class_2350.values()) {
            updateNeighbor(pos.method_10093(dir), source, pos);
        }
    }

    /** The block at pos reacts to a change at sourcePos (its neighborUpdate). */
    private void updateNeighbor(class_2338 pos, class_2248 source, class_2338 sourcePos) {
        class_2680 state = method_8320(pos);
        state.method_26204().method_9612(state, this, pos, source, null, false);
    }

    private int shapeDepth;

    private void updateNeighborShapes(class_2338 pos, class_2680 state, int flags) {
        // Nested shape updates stop 65 levels deep here, while the game allows a depth of 512.
        if (shapeDepth > 64) return;
        shapeDepth++;
        try {
            for (class_2350 dir : class_2350.values()) {
                class_2338 npos = pos.method_10093(dir);
                class_2680 neighbor = method_8320(npos);
                if (neighbor.method_26215()) continue;
                class_2680 updated = neighbor.method_26204().method_9559(neighbor, this, this, npos,
                        dir.method_10153(), pos, state, field_9229);
                if (updated != neighbor) method_8652(npos, updated, flags & ~1);
            }
        } finally {
            shapeDepth--;
        }
    }

    /** updateListeners: tells listeners (clients) that the block at pos changed; the stand-in has none. */
    public void method_8413(class_2338 pos, class_2680 oldState, class_2680 newState, int flags) {
    }

    /** getTopY(heightmap, x, z): one above the highest block that the heightmap counts, or the bottom. */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        for (int y = TOP_Y - 1; y >= BOTTOM_Y; y--) {
            if (type.counts(method_8320(new class_2338(x, y, z)))) return y + 1;
        }
        return BOTTOM_Y;
    }

    // ---- block entities ----

    @Override
    @Nullable
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(key(pos));
    }

    /** addBlockEntity */
    public void method_8438(class_2586 be) {
        long k = key(be.method_11016());
        class_2586 old = blockEntities.put(k, be);
        if (old != null && old != be) old.method_11012();
        be.method_31662(this);
        be.method_10996();
    }

    /** Host helper: the block entities of this level, in insertion order. */
    public List<class_2586> blockEntities() {
        return new ArrayList<>(blockEntities.values());
    }

    // ---- redstone ----

    /** The power the block at pos gives towards direction (its weak power). */
    private int emittedPower(class_2338 pos, class_2350 direction) {
        class_2680 state = method_8320(pos);
        return state.method_26204().method_9524(state, this, pos, direction);
    }

    /** Host helper: the largest power any neighbour gives into pos. */
    public int receivedPower(class_2338 pos) {
        int max = 0;
        // Only each neighbour's weak power counts here; where the neighbour is a solid block, the
        // game takes the strong power that block receives instead.
        for (class_2350 dir : class_2350.values()) {
            max = Math.max(max, emittedPower(pos.method_10093(dir), dir));
            if (max >= 15) return 15;
        }
        return max;
    }

    /** isReceivingRedstonePower */
    public boolean method_49803(class_2338 pos) {
        return receivedPower(pos) > 0;
    }

    // ---- entities ----

    /** spawnEntity: adds the entity to this level. */
    public boolean method_8649(class_1297 entity) {
        if (entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    /** Host helper: removes an entity from the level's list. */
    public void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }

    /** Host helper: a copy of the entities in this level that are not removed. */
    public List<class_1297> entities() {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : entities) if (!e.method_31481()) out.add(e);
        return out;
    }

    /** getEntityById */
    @Nullable
    public class_1297 method_8469(int id) {
        for (class_1297 e : entities()) if (e.method_5628() == id) return e;
        return null;
    }

    /** getEntity by uuid */
    @Nullable
    public class_1297 method_66347(UUID uuid) {
        for (class_1297 e : entities()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    /** getEntitiesByClass: entities of the class whose box meets the box and that pass the predicate. */
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> out = new ArrayList<>();
        for (class_1297 e : entities()) {
            if (type.isInstance(e) && e.method_5829().method_994(box)) {
                T t = type.cast(e);
                if (predicate.test(t)) out.add(t);
            }
        }
        return out;
    }

    /** getNonSpectatingEntities */
    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !e.method_7325());
    }

    /** getOtherEntities: entities (other than except) whose box meets the box and pass the predicate. */
    public List<class_1297> method_8333(@Nullable class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }

    /** getPlayers */
    public List<? extends class_1657> method_18456() {
        List<class_1657> out = new ArrayList<>();
        for (class_1297 e : entities()) if (e instanceof class_1657 p) out.add(p);
        return out;
    }

    /** getClosestPlayer: the nearest player within maxDistance of the entity (any distance if negative), or null. */
    @Nullable
    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 best = null;
        double bestSq = Double.MAX_VALUE;
        for (class_1657 p : method_18456()) {
            if (p.method_7325()) continue;
            double sq = p.method_5649(entity.method_23317(), entity.method_23318(), entity.method_23321());
            if ((maxDistance < 0 || sq < maxDistance * maxDistance) && sq < bestSq) {
                best = p;
                bestSq = sq;
            }
        }
        return best;
    }

    /** getPlayerByUuid */
    @Nullable
    public class_1657 method_18470(@Nullable UUID uuid) {
        if (uuid == null) return null;
        for (class_1657 p : method_18456()) if (uuid.equals(p.method_5667())) return p;
        return null;
    }

    private final class_9895 fuelRegistry = class_9895.createDefault();

    /** getFuelRegistry: which items burn as fuel and for how long. */
    public class_9895 method_61269() {
        return fuelRegistry;
    }

    private final class_8109 damageSources = new class_8109();

    /** getDamageSources */
    public class_8109 method_48963() {
        return damageSources;
    }

    private final Map<Long, Integer> breakingProgress = new HashMap<>();

    /** setBlockBreakingInfo: shows crack stage 0..9 at pos (anything else clears it); recorded per position. */
    public void method_8517(int entityId, class_2338 pos, int progress) {
        if (progress >= 0 && progress < 10) breakingProgress.put(key(pos), progress);
        else breakingProgress.remove(key(pos));
    }

    /** Host helper: the crack stage shown at pos, or -1. */
    public int breakingProgress(class_2338 pos) {
        return breakingProgress.getOrDefault(key(pos), -1);
    }

    // ---- sounds, particles, explosions ----

    /** playSound at a position for everyone except the given player (recorded only). */
    public void method_8396(@Nullable class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                            float volume, float pitch) {
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
                sound, category, volume, pitch);
    }

    /** playSound at coordinates (recorded only). */
    public void method_43128(@Nullable class_1657 except, double x, double y, double z, class_3414 sound,
                             class_3419 category, float volume, float pitch) {
        sounds.add(new SoundPlay(sound));
    }

    /** playSound at coordinates, heard by this (client) level only (recorded only). */
    public void method_8486(double x, double y, double z, class_3414 sound, class_3419 category, float volume,
                            float pitch, boolean useDistance) {
        sounds.add(new SoundPlay(sound));
    }

    /** Host helper: the sounds played in this level. */
    public List<SoundPlay> playedSounds() {
        return Collections.unmodifiableList(sounds);
    }

    /** addParticle (client effect; recorded only). */
    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new ParticleSpawn(x, y, z));
    }

    /** Host helper: records spawned particles. */
    protected void recordParticles(ParticleSpawn spawn) {
        particles.add(spawn);
    }

    /** Host helper: the particles spawned in this level. */
    public List<ParticleSpawn> spawnedParticles() {
        return Collections.unmodifiableList(particles);
    }

    /** The source type of an explosion, deciding whether it breaks blocks. */
    public enum class_7867 {
        /** NONE: blocks are kept. */
        field_40888(false),
        /** TNT: blocks break. */
        field_40891(true);

        /**
         * Only NONE and TNT exist here; the game also has BLOCK, MOB and TRIGGER.
         */
        private final boolean breaksBlocks;

        class_7867(boolean breaksBlocks) {
            this.breaksBlocks = breaksBlocks;
        }

        /** Host helper: whether this source breaks blocks. */
        public boolean breaksBlocks() {
            return breaksBlocks;
        }
    }

    // ---- scheduled ticks ----

    /** A block tick waiting for its time. */
    protected record ScheduledTick(class_2338 pos, class_2248 block, long dueTime, long order) {}

    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long tickOrder;

    public void method_64310(class_2338 pos, class_2248 block, int delay) {
        if (isTickScheduled(pos, block)) return;
        scheduledTicks.add(new ScheduledTick(pos.method_10062(), block, time + Math.max(0, delay), tickOrder++));
    }

    /** Host helper: whether a tick for this block at pos is waiting. */
    public boolean isTickScheduled(class_2338 pos, class_2248 block) {
        for (ScheduledTick t : scheduledTicks) if (t.pos().equals(pos) && t.block() == block) return true;
        return false;
    }

    // ---- ticking ----

    /** Host helper: runs one tick of the level's block-entity tickers. */
    protected void tickBlockEntities() {
        for (class_2586 be : blockEntities()) {
            if (be.method_11015()) continue;
            class_2680 state = be.method_11010();
            if (state.method_26204() instanceof class_2343 provider) {
                tickOne(provider, be, state);
            }
        }
    }

    /** Host helper: random ticks, at the game's default rate (3 per 16x16x16 section per tick, so 3 in 4096 per block). */
    protected void tickRandomBlocks() {
        if (!(this instanceof class_3218 server)) return;
        // Each stored block is rolled on its own here, so a section can tick any number of blocks;
        // the game picks three random positions per section, which may repeat.
        for (Map.Entry<Long, class_2680> e : new ArrayList<>(states.entrySet())) {
            class_2680 state = e.getValue();
            if (!state.method_26229() || field_9229.method_43048(4096) >= 3) continue;
            class_2338 pos = class_2338.method_10092(e.getKey());
            if (method_8320(pos) == state) state.method_26204().method_9514(state, server, pos, field_9229);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends class_2586> void tickOne(class_2343 provider, T be, class_2680 state) {
        class_5558<T> ticker = provider.method_31645(this, state, (class_2591<T>) be.method_11017());
        if (ticker != null) ticker.method_31703(this, be.method_11016(), state, be);
    }

    @Override
    public void close() {
    }
}
