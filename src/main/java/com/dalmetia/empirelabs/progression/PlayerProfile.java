/*
 * Holds one player's progression counters, hired staff, businesses, contracts and trusted players
 * as mutable package-visible fields, and converts them to and from saved data through CODEC. When
 * decoding, every value goes into the private constructor, which copies the maps and lists into
 * fresh HashMap, ArrayList and HashSet instances so code in the package can change them in place.
 * When encoding, the same fields are read back and the collections are snapshotted with copyOf.
 * Public accessors return counters directly and collections only as unmodifiable views, and rank()
 * derives the career rank from reputation.
 */
package com.dalmetia.empirelabs.progression;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.IntPredicate;

import net.minecraft.class_4844;

/**
 * The persistent core of a player's empire. Mutable, plain Java; every field is optional in the
 * codec and falls back to its default.
 */
public final class PlayerProfile {

    /**
     * Every key is optional and defaults to the value the no-arg constructor uses, so a save
     * missing any key still decodes. The UUID keys and the trusted list are handled by
     * class_4844.field_41525. Trusted players are stored as a list, so the set's order is not kept
     * across a save and load.
     */
    public static final Codec<PlayerProfile> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.LONG.optionalFieldOf("reputation", 0L).forGetter(p -> p.reputation),
            Codec.LONG.optionalFieldOf("lifetime_revenue", 0L).forGetter(p -> p.lifetimeRevenue),
            Codec.LONG.optionalFieldOf("units_sold", 0L).forGetter(p -> p.unitsSold),
            Codec.LONG.optionalFieldOf("sales", 0L).forGetter(p -> p.sales),
            Codec.LONG.optionalFieldOf("units_produced", 0L).forGetter(p -> p.unitsProduced),
            Codec.INT.optionalFieldOf("best_purity", 0).forGetter(p -> p.bestPurity),
            Codec.LONG.optionalFieldOf("workers_hired", 0L).forGetter(p -> p.workersHired),
            Codec.unboundedMap(class_4844.field_41525, Codec.INT)
                    .optionalFieldOf("employees", Map.<UUID, Integer>of())
                    .forGetter(p -> Map.copyOf(p.employees)),
            Codec.LONG.optionalFieldOf("clean_balance", 0L).forGetter(p -> p.cleanBalance),
            Codec.LONG.optionalFieldOf("total_laundered", 0L).forGetter(p -> p.totalLaundered),
            Codec.LONG.optionalFieldOf("business_income", 0L).forGetter(p -> p.businessIncome),
            Codec.unboundedMap(Codec.STRING, Codec.INT)
                    .optionalFieldOf("businesses", Map.<String, Integer>of())
                    .forGetter(p -> Map.copyOf(p.businesses)),
            Contract.CODEC.listOf()
                    .optionalFieldOf("contracts", List.of())
                    .forGetter(p -> List.copyOf(p.contracts)),
            Codec.LONG.optionalFieldOf("contracts_completed", 0L)
                    .forGetter(p -> p.contractsCompleted),
            Codec.INT.optionalFieldOf("next_contract_id", 1)
                    .forGetter(p -> p.nextContractId),
            class_4844.field_41525.listOf()
                    .optionalFieldOf("trusted", List.of())
                    .forGetter(p -> List.copyOf(p.trusted))
    ).apply(i, (rep, revenue, sold, sales, produced, bestPurity, hired, employees, clean, laundered, bizIncome, businesses, contracts, completed, nextId, trusted) -> new PlayerProfile(
            rep, revenue, sold, sales, produced, bestPurity, hired, employees, clean, laundered, bizIncome, businesses, contracts, completed, nextId, trusted)));

    long reputation;
    long lifetimeRevenue;
    long unitsSold;
    long sales;
    long unitsProduced;
    int bestPurity;
    long workersHired;
    /**
     * Maps an employee UUID to an int role value, which is the value countRoles tests.
     */
    final Map<UUID, Integer> employees;
    long cleanBalance;
    long totalLaundered;
    long businessIncome;
    final Map<String, Integer> businesses;
    /**
     * The final collections are changed in place and never replaced, so the views returned by the
     * accessors stay live.
     */
    final List<Contract> contracts;
    long contractsCompleted;
    /**
     * The constructor keeps this at 1 or above.
     */
    int nextContractId;
    final Set<UUID> trusted;

    /**
     * Starts every counter at zero, every collection empty and nextContractId at 1, matching what
     * the codec fills in for missing keys.
     */
    public PlayerProfile() {
        this(0, 0, 0, 0, 0, 0, 0, Map.of(), 0, 0, 0, Map.of(), List.of(), 0, 1, List.of());
    }

    private PlayerProfile(long rep, long revenue, long sold, long sales, long produced, int bestPurity, long hired, Map<UUID, Integer> employees, long clean, long laundered, long bizIncome, Map<String, Integer> businesses, List<Contract> contracts, long completed, int nextId, List<UUID> trusted) {
        this.reputation = rep;
        this.lifetimeRevenue = revenue;
        this.unitsSold = sold;
        this.sales = sales;
        this.unitsProduced = produced;
        this.bestPurity = bestPurity;
        this.workersHired = hired;
        this.employees = new HashMap<>(employees);
        this.cleanBalance = clean;
        this.totalLaundered = laundered;
        this.businessIncome = bizIncome;
        this.businesses = new HashMap<>(businesses);
        this.contracts = new ArrayList<>(contracts);
        this.contractsCompleted = completed;
        // Clamps zero or a negative stored id to 1; for example, next_contract_id 0 loads as 1.
        this.nextContractId = Math.max(1, nextId);
        // Duplicate UUIDs in the decoded list collapse to a single entry here.
        this.trusted = new HashSet<>(trusted);
    }

    public long reputation() {
        return reputation;
    }

    /**
     * Delegates to ReputationRank.of, so reputation 1_500 gives DEALER (threshold 1_000), and any
     * negative value gives UNKNOWN.
     */
    public ReputationRank rank() {
        return ReputationRank.of(reputation);
    }

    public long lifetimeRevenue() {
        return lifetimeRevenue;
    }

    public long unitsSold() {
        return unitsSold;
    }

    public long sales() {
        return sales;
    }

    public long unitsProduced() {
        return unitsProduced;
    }

    public int bestPurity() {
        return bestPurity;
    }

    public long workersHired() {
        return workersHired;
    }

    /** Hired staff: employee UUID to role ordinal. */
    public Map<UUID, Integer> employees() {
        // This is a read-only view backed by the live map, so later hires also appear in a view
        // returned earlier.
        return Collections.unmodifiableMap(employees);
    }

    public int employeeCount() {
        return employees.size();
    }

    public long cleanBalance() {
        return cleanBalance;
    }

    public long totalLaundered() {
        return totalLaundered;
    }

    /** Total income earned through the player's businesses. */
    public long businessIncome() {
        return businessIncome;
    }

    public int businessCount() {
        return businesses.size();
    }

    public List<Contract> contracts() {
        return Collections.unmodifiableList(contracts);
    }

    public long contractsCompleted() {
        return contractsCompleted;
    }

    /** Players this player trusts. */
    public Set<UUID> trusted() {
        return Collections.unmodifiableSet(trusted);
    }

    /**
     * Counts the employees whose role value passes the predicate. With roles {2, 2, 5} and r -> r
     * == 2 the result is 2, and an empty staff gives 0.
     */
    public long countRoles(IntPredicate roleOrdinal) {
        return employees.values().stream().filter(roleOrdinal::test).count();
    }
}
