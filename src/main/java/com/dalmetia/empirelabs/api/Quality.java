package com.dalmetia.empirelabs.api;

import java.util.Locale;

/**
 * Quality grades derived from purity. Declared from worst to best, so ordinals can be compared.
 */
public enum Quality {
    /**
     * Columns are the lowest purity of the grade and the price multiplier. Thresholds must stay
     * ascending, because fromPurity() keeps the last grade reached.
     */
    POOR(0, 0.6),
    /**
     * Each grade runs from its threshold to one below the next, e.g. AVERAGE covers 40 to 74.
     */
    AVERAGE(40, 1.0),
    GOOD(75, 1.25),
    PREMIUM(90, 1.5),
    PERFECT(95, 2.0);

    private final int minPurity;
    private final double priceMultiplier;

    Quality(int minPurity, double priceMultiplier) {
        this.minPurity = minPurity;
        this.priceMultiplier = priceMultiplier;
    }

    /** For example, 87 gives GOOD and 95 gives PERFECT; negative purity stays POOR. */
    public static Quality fromPurity(int purity) {
        Quality result = POOR;
        // There is no early exit: with ascending thresholds, the last match is the highest grade.
        for (Quality q : values()) {
            if (purity >= q.minPurity) {
                result = q;
            }
        }
        return result;
    }

    public double priceMultiplier() {
        return priceMultiplier;
    }

    public String translationKey() {
        return "quality.empirelabs." + name().toLowerCase(Locale.ROOT);
    }
}
