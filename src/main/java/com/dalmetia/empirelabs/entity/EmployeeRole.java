package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.progression.ReputationRank;

import java.util.Locale;

/**
 * The jobs an employee can be hired for. The behaviour tells the entity what logic to run;
 * the salary is the day's wage, and the commission is the share of each sale the employee
 * keeps (only positive for the dealer roles).
 */
public enum EmployeeRole {
    /**
     * The declaration order is the wire and save id used by byId, so appending is the only
     * reorder-free change.
     */
    WAREHOUSE_WORKER(Behaviour.COURIER, 20, 16, 0.0, ReputationRank.UNKNOWN),
    LAB_WORKER(Behaviour.COURIER, 30, 16, 0.0, ReputationRank.UNKNOWN),
    PACKAGER(Behaviour.COURIER, 25, 16, 0.0, ReputationRank.STREET_SELLER),
    TRANSPORTER(Behaviour.COURIER, 35, 64, 0.0, ReputationRank.DEALER),
    SECURITY_GUARD(Behaviour.GUARD, 40, 0, 0.0, ReputationRank.DEALER),
    /**
     * Dealer roles draw no daily wage; their pay is the commission, e.g. 0.12 of a 500 sale is 60.
     */
    DEALER(Behaviour.DEALER, 0, 16, 0.12, ReputationRank.STREET_SELLER),
    DISTRIBUTOR(Behaviour.DEALER, 0, 64, 0.07, ReputationRank.DISTRIBUTOR),
    CASHIER(Behaviour.STAFF, 25, 0, 0.0, ReputationRank.UNKNOWN);

    /** Which kind of logic the employee entity runs. */
    public enum Behaviour {
        COURIER,
        GUARD,
        DEALER,
        STAFF
    }

    private final Behaviour behaviour;
    private final long dailySalary;
    private final int carryLimit;
    private final double commission;
    private final ReputationRank requiredRank;

    EmployeeRole(Behaviour behaviour, long dailySalary, int carryLimit, double commission,
                 ReputationRank requiredRank) {
        this.behaviour = behaviour;
        this.dailySalary = dailySalary;
        this.carryLimit = carryLimit;
        this.commission = commission;
        this.requiredRank = requiredRank;
    }

    public Behaviour behaviour() { return behaviour; }

    public long dailySalary() { return dailySalary; }

    public int carryLimit() { return carryLimit; }

    public double commission() { return commission; }

    public ReputationRank requiredRank() { return requiredRank; }

    public String translationKey() {
        return "role.empirelabs." + name().toLowerCase(Locale.ROOT);
    }

    /**
     * Any id outside the declared range, including negative ones, falls back to WAREHOUSE_WORKER
     * instead of throwing.
     */
    public static EmployeeRole byId(int id) {
        EmployeeRole[] values = values();
        return id >= 0 && id < values.length ? values[id] : WAREHOUSE_WORKER;
    }

    /** Cycles to the next role, skipping roles whose required rank is not yet reached. */
    public EmployeeRole nextAllowed(ReputationRank rank) {
        EmployeeRole[] values = values();
        // Starting at 1 and running to values.length tries every other role once and finally this
        // role itself.
        for (int i = 1; i <= values.length; i++) {
            EmployeeRole candidate = values[(ordinal() + i) % values.length];
            if (rank.atLeast(candidate.requiredRank)) {
                return candidate;
            }
        }
        // Reached only if even this role's own required rank is above the given rank.
        return this;
    }
}
