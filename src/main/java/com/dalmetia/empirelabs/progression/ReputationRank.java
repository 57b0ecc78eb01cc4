package com.dalmetia.empirelabs.progression;

import java.util.Locale;

/**
 * Career ranks. Every rank is a threshold of reputation with its own translated name.
 */
public enum ReputationRank {
    /**
     * Thresholds must stay ascending in declaration order, because of() keeps the last match and
     * atLeast() compares ordinals.
     */
    UNKNOWN(0),
    STREET_SELLER(100),
    DEALER(1_000),
    SUPPLIER(5_000),
    DISTRIBUTOR(20_000),
    KINGPIN(75_000),
    EMPIRE(250_000);

    private final long threshold;

    ReputationRank(long threshold) {
        this.threshold = threshold;
    }

    public long threshold() {
        return threshold;
    }

    /** Translation key for this rank's display name. */
    public String translationKey() {
        return "rank.empirelabs." + name().toLowerCase(Locale.ROOT);
    }

    /**
     * Returns the highest rank whose threshold is reached. For example, 4,999 gives DEALER and
     * 5,000 gives SUPPLIER. Negative reputation stays UNKNOWN.
     */
    public static ReputationRank of(long reputation) {
        ReputationRank result = UNKNOWN;
        for (ReputationRank r : values()) {
            if (reputation >= r.threshold) {
                result = r;
            }
        }
        return result;
    }

    /**
     * Compares declaration order, not thresholds.
     */
    public boolean atLeast(ReputationRank other) {
        return ordinal() >= other.ordinal();
    }
}
