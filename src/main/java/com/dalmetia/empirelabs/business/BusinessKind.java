/*
 * Defines each laundering business kind as a row of fixed stats and derives per-level figures from
 * them. Capacity grows by half the base per level, income and upkeep grow linearly, and upgrade
 * cost grows with the square of the level. Both the serialized name and the translation key come
 * from the lowercase constant name, and byId maps an index in declaration order back to a kind.
 */
package com.dalmetia.empirelabs.business;

import com.dalmetia.empirelabs.progression.ReputationRank;
import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.class_3542;

/**
 * The lawful cover businesses, upgradable up to {@value #MAX_LEVEL} and laundering dirty
 * money into the owner's clean balance.
 */
public enum BusinessKind implements class_3542 {
    /**
     * Columns in order: base daily capacity, fee as a fraction, base daily income, base daily
     * upkeep, upgrade cost base, and the reputation rank required.
     */
    CONVENIENCE_STORE(3_000, 0.18, 120, 40, 1_500, ReputationRank.UNKNOWN),
    LAUNDROMAT(5_000, 0.15, 150, 50, 2_000, ReputationRank.STREET_SELLER),
    REPAIR_SHOP(8_000, 0.14, 250, 80, 4_000, ReputationRank.STREET_SELLER),
    CAR_WASH(12_000, 0.12, 300, 100, 5_000, ReputationRank.DEALER),
    RESTAURANT(30_000, 0.10, 600, 200, 12_000, ReputationRank.SUPPLIER),
    SMOKE_SHOP(6_000, 0.13, 220, 70, 3_000, ReputationRank.STREET_SELLER);

    public static final Codec<BusinessKind> CODEC = class_3542.method_28140(BusinessKind::values);

    public static final int MAX_LEVEL = 5;

    private final long baseCapacity;
    private final double fee;
    private final long baseIncome;
    private final long baseUpkeep;
    private final long upgradeBase;
    private final ReputationRank requiredRank;

    BusinessKind(long baseCapacity, double fee, long baseIncome, long baseUpkeep,
                 long upgradeBase, ReputationRank requiredRank) {
        this.baseCapacity = baseCapacity;
        this.fee = fee;
        this.baseIncome = baseIncome;
        this.baseUpkeep = baseUpkeep;
        this.upgradeBase = upgradeBase;
        this.requiredRank = requiredRank;
    }

    public long capacityPerDay(int level) {
        // Level 1 gives the base amount. CONVENIENCE_STORE at level 3 gives 3000 × (1 + 0.5 × 2) =
        // 6000, and at MAX_LEVEL it gives 9000. Level is not clamped here.
        return Math.round(baseCapacity * (1.0 + 0.5 * (level - 1)));
    }

    public double fee() {
        return fee;
    }

    public long incomePerDay(int level) {
        return baseIncome * level;
    }

    public long upkeepPerDay(int level) {
        return baseUpkeep * level;
    }

    /** Upgrade cost at the given level; grows with the square of the level. */
    public long upgradeCost(int level) {
        // REPAIR_SHOP at level 4: 4000 × 4 × 4 = 64000.
        return upgradeBase * level * level;
    }

    public ReputationRank requiredRank() {
        return requiredRank;
    }

    public String id() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String translationKey() {
        return "business.empirelabs." + id();
    }

    @Override
    public String method_15434() {
        return id();
    }

    public static BusinessKind byId(int id) {
        BusinessKind[] values = values();
        // Indexes by declaration order, so reordering constants remaps ids. Any out-of-range id
        // falls back to CONVENIENCE_STORE instead of throwing.
        return id < 0 || id >= values.length ? CONVENIENCE_STORE : values[id];
    }
}
