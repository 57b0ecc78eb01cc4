/*
 * Keeps the security log for each empire owner as saved data that the server saves with its other
 * persistent state. add appends an entry, trims to the configured cap and marks the data dirty,
 * entries reads it back, and wipe drops an owner's whole log. The codec stores one entry list per
 * owner UUID, with a missing type read as 0 and a missing camera read as an empty string.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_10741;
import net.minecraft.class_18;
import net.minecraft.class_4844;
import net.minecraft.server.MinecraftServer;

/**
 * Per-empire camera log, persisted on the overworld. Wiped when a server rack
 * of the empire is destroyed.
 */
public final class SecurityLogData extends class_18 {
    /**
     * Values for Entry.type; INFO (0) is also what an entry saved without a type decodes to.
     */
    public static final int INFO = 0;
    public static final int HOSTILE = 1;
    public static final int INTRUDER = 2;
    public static final int ATTACK = 3;

    /**
     * gameTime is world time in ticks, later turned into "Day N hh:mm" by SecurityNetwork.clock.
     */
    public record Entry(long gameTime, int type, String camera, String text) {
        public static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.LONG.fieldOf("t").forGetter(Entry::gameTime),
                Codec.INT.optionalFieldOf("type", 0).forGetter(Entry::type),
                Codec.STRING.optionalFieldOf("cam", "").forGetter(Entry::camera),
                Codec.STRING.fieldOf("text").forGetter(Entry::text)
        ).apply(i, Entry::new));
    }

    public static final Codec<SecurityLogData> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.unboundedMap(class_4844.field_41525, Entry.CODEC.listOf())
                    .optionalFieldOf("logs", Map.of()).forGetter(d -> d.logs)
    ).apply(i, SecurityLogData::new));

    /**
     * The default constructor supplies an empty log when nothing has been saved yet.
     */
    public static final class_10741<SecurityLogData> TYPE =
            new class_10741<>("empirelabs_security_log", SecurityLogData::new, CODEC, null);

    private final Map<UUID, List<Entry>> logs = new HashMap<>();

    public SecurityLogData() {
    }

    /**
     * Each loaded list is copied into an ArrayList so add and its trim loop can modify it whatever
     * list type the decoder produced.
     */
    private SecurityLogData(Map<UUID, List<Entry>> loaded) {
        loaded.forEach((k, v) -> this.logs.put(k, new ArrayList<>(v)));
    }

    public static SecurityLogData get(MinecraftServer server) {
        // Always reads the overworld's storage, so racks in any dimension share one log per owner.
        return server.method_30002().method_17983().method_17924(TYPE);
    }

    public void add(UUID owner, Entry entry) {
        List<Entry> list = logs.computeIfAbsent(owner, k -> new ArrayList<>());
        list.add(entry);
        // The cap never drops below 10. For example, serverLogSize 5 keeps 10 entries, and with
        // serverLogSize 50 a 51st entry removes the oldest one at index 0.
        int max = Math.max(10, EmpireConfig.get().serverLogSize);
        while (list.size() > max) list.remove(0);
        method_80();
    }

    public List<Entry> entries(UUID owner) {
        // Returns the stored list itself, not a copy. An owner with no log gets an immutable empty
        // list.
        return logs.getOrDefault(owner, List.of());
    }

    /** Footage lost — called when the owner's server rack is destroyed. */
    public void wipe(UUID owner) {
        // Marks the data dirty only when the owner actually had a log.
        if (logs.remove(owner) != null) method_80();
    }
}
