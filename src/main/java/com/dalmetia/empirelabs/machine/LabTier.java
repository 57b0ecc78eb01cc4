package com.dalmetia.empirelabs.machine;

/**
 * The four lab tiers. Improvised stations fail often; the Super Lab is the
 * only place purity can cap at 100.
 */
public enum LabTier {
    /**
     * Columns are level, speed, failure chance, purity bonus, purity variance and purity cap. The
     * bonus may be negative, as at IMPROVISED with -6.
     */
    IMPROVISED(1, 1.00, 0.12, -6, 10, 70),
    PROFESSIONAL(2, 1.60, 0.04, 0, 6, 88),
    INDUSTRIAL(3, 2.50, 0.01, 4, 3, 96),
    /**
     * The only tier with zero failure chance and a cap of 100.
     */
    SUPER_LAB(4, 4.00, 0.00, 8, 1, 100);

    private final int level;
    private final double speed;
    /** Per-batch failure chance. */
    private final double failureChance;
    private final int purityBonus;
    private final int purityVariance;
    /** Hard ceiling for purity at this tier. */
    private final int purityCap;

    LabTier(int level, double speed, double failureChance, int purityBonus, int purityVariance, int purityCap) {
        this.level = level;
        this.speed = speed;
        this.failureChance = failureChance;
        this.purityBonus = purityBonus;
        this.purityVariance = purityVariance;
        this.purityCap = purityCap;
    }

    public int level() { return level; }
    public double speed() { return speed; }
    public double failureChance() { return failureChance; }
    public int purityBonus() { return purityBonus; }
    public int purityVariance() { return purityVariance; }
    public int purityCap() { return purityCap; }
}
