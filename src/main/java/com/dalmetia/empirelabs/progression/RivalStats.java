/*
 * Mutable per-player counters with a Codec for saving and loading. Every field has package access,
 * so classes in this package can change it, while other code reads through the getters.
 */
package com.dalmetia.empirelabs.progression;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Persistent rival record: kills, deaths, raids, bounty and King Pin time. */
public final class RivalStats {
    /**
     * Every key is optional with a default of 0, so a stored record missing, say, kingpin_time
     * decodes with that counter at zero.
     */
    public static final Codec<RivalStats> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.LONG.optionalFieldOf("kills", 0L).forGetter(r -> r.kills),
            Codec.LONG.optionalFieldOf("deaths", 0L).forGetter(r -> r.deaths),
            Codec.LONG.optionalFieldOf("raids", 0L).forGetter(r -> r.raids),
            Codec.LONG.optionalFieldOf("bounty", 0L).forGetter(r -> r.bounty),
            Codec.LONG.optionalFieldOf("kingpin_time", 0L).forGetter(r -> r.kingpinTime)
    ).apply(i, RivalStats::new));

    long kills;
    long deaths;
    long raids;
    long bounty;
    /** Total minutes spent as King Pin. */
    long kingpinTime;

    /**
     * A fresh record has every counter at zero.
     */
    public RivalStats() {
        this(0, 0, 0, 0, 0);
    }

    /**
     * Private; reached through the public constructor and CODEC's RivalStats::new.
     */
    private RivalStats(long kills, long deaths, long raids, long bounty, long kingpinTime) {
        this.kills = kills;
        this.deaths = deaths;
        this.raids = raids;
        this.bounty = bounty;
        this.kingpinTime = kingpinTime;
    }

    public long kills() { return kills; }
    public long deaths() { return deaths; }
    public long raids() { return raids; }
    public long bounty() { return bounty; }
    public long kingpinTime() { return kingpinTime; }
}
