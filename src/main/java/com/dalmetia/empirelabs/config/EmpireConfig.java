/*
 * Loads the mod's tuning values from a JSON file in the Fabric config directory into one shared
 * Values object that other code reads through get(). load() parses the file with Gson and falls
 * back to defaults when the file is absent, empty or unparsable. Values.validate() then clamps
 * every numeric field and replaces null arrays and lists. A readable file is written back so new
 * keys and corrected values show up in it, while a file that fails to parse is never rewritten.
 */
package com.dalmetia.empirelabs.config;

import com.dalmetia.empirelabs.EmpireLabs;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/**
 * JSON config for balance + gameplay tuning, read from
 * {@code config/empirelabs.json}. A missing file is created with the defaults; an
 * unreadable one falls back to the defaults in memory and is left untouched so it
 * can be fixed by hand. Every value is clamped to a safe range after loading.
 */
public final class EmpireConfig {

    /**
     * Pretty printing keeps the rewritten file readable for hand edits, and with HTML escaping
     * disabled, characters such as < > = and ' in strings are written literally instead of as
     * unicode escapes.
     */
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static final String FILE_NAME = "empirelabs.json";

    /**
     * load() replaces this object rather than changing it, so a caller that kept a reference from
     * an earlier get() still sees the old values. Until load() runs it holds unvalidated defaults,
     * which already lie inside the clamp ranges.
     */
    private static Values values = new Values();

    private EmpireConfig() {
    }

    /** The current configuration values. */
    public static Values get() {
        // Returns the live shared object, not a copy, so a field written by one caller changes it
        // for all callers; such edits are never saved, because save() runs only inside load() on
        // freshly loaded values.
        return values;
    }

    /** Loads (or creates) the config file. Never throws for bad input. */
    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
        // Stays null when the file is absent; Gson also returns null for an empty file, and both
        // cases fall through to defaults on the assignment below.
        Values loaded = null;
        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
                // Gson builds Values through its no-argument constructor, so keys missing from the
                // file keep their field defaults and unknown keys are ignored; a value of the
                // wrong type throws a JsonParseException subtype and lands in the catch.
                loaded = GSON.fromJson(reader, Values.class);
            } catch (IOException | JsonParseException e) {
                EmpireLabs.LOGGER.error("[EmpireLabs] Could not read {} - using defaults. Fix or delete the file. ({})", path, e.getMessage());
                // Returning here skips save(), so the unreadable file is left as it was instead of
                // being overwritten with defaults.
                values = new Values();
                values.validate();
                return;
            }
        }
        values = loaded != null ? loaded : new Values();
        values.validate();
        // Saving after validate() stores the clamped values and adds any keys the file lacked; a
        // file holding only maxWorkersPerPlayer 5000 is rewritten with 1024 plus every other
        // default.
        save(path);
    }

    /**
     * Creates the config directory if needed and overwrites the whole file; an I/O failure is only
     * logged, so load() still ends with the in-memory values in place.
     */
    private static void save(Path path) {
        try {
            Files.createDirectories(path.getParent());
            try (Writer writer = Files.newBufferedWriter(path, StandardCharsets.UTF_8)) {
                GSON.toJson(values, writer);
            }
        } catch (IOException e) {
            EmpireLabs.LOGGER.warn("[EmpireLabs] Could not write config {}: {}", path, e.getMessage());
        }
    }

    /** The raw values. Public mutable fields so GSON can fill them. */
    public static final class Values {

        // Economy
        public double economyMultiplier = 1.0;

        // Products
        public double productPriceMultiplier = 1.0;

        // Businesses / workers
        public double businessIncomeMultiplier = 1.0;
        public double workerSalaryMultiplier = 1.0;

        // Machines / dealers
        public double machineSpeedMultiplier = 1.0;
        public double dealerSpeedMultiplier = 1.0;

        // Buyers
        public double buyerSpawnRateMultiplier = 1.0;

        // Limits, reputation, contracts and events
        public int maxWorkersPerPlayer = 32;
        public int maxDealersPerPlayer = 8;
        public boolean villagerCustomers = true;
        public double reputationGainMultiplier = 1.0;
        public double contractFrequencyMultiplier = 1.0;
        public boolean randomEventsEnabled = true;
        public double randomEventChanceMultiplier = 1.0;

        // Rivals: King Pin, PvP reputation and bounties
        public boolean kingpinEnabled = true;
        public long pvpKillReputation = 25;
        public long kingpinBountyPer10Min = 1_000;

        // Claims: full side lengths per level, upgrade costs between levels, upkeep per day
        public boolean claimsEnabled = true;
        /**
         * Four levels by default but three upgrade costs, one per step between neighbouring
         * levels; validate() clamps each entry without checking that the two lengths match.
         */
        public int[] claimSizes = {16, 24, 32, 48};
        public double claimStarterDays = 1.0;
        public long claimUpkeepPerDay = 100;
        public long[] claimUpgradeCosts = {5_000, 15_000, 40_000};
        public int claimMaxPrepaidDays = 7;
        public int maxCupboardsPerPlayer = 3;

        // Raiding: charge damage in block hit points
        public boolean raidingEnabled = true;
        public boolean raidOfflineProtection = true;
        public int breachDamage = 60;
        public int c4Damage = 200;

        // Security servers
        public boolean camerasRequireServer = true;
        public int serverHubRange = 32;
        public int serverRangeBonusPerRack = 5;
        public int serverHackSeconds = 30;
        public int serverOfflineSeconds = 120;
        public int serverLogSize = 100;

        // World
        public boolean worldgenEnabled = true;
        public boolean structuresEnabled = true;

        // Compat
        public boolean higherHarvestIntegration = true;
        public List<String> higherHarvestModIds = new ArrayList<>(List.of("higherharvest", "higher_harvest", "freakshemp"));
        public boolean smokeablesIntegration = true;
        public List<String> smokeablesModIds = new ArrayList<>(List.of("smokeables", "freaks-cigar", "freakscigar"));
        public boolean recipeViewerIntegration = true;
        public List<String> compatSellables = new ArrayList<>(List.of());

        /**
         * Ints and longs go through the double clamp and are cast back, and every bound fits its
         * type, so the casts cannot overflow. For example, maxWorkersPerPlayer -3 becomes 0,
         * serverHubRange 4 becomes 8 and claimMaxPrepaidDays 0 becomes 1.
         */
        void validate() {
            economyMultiplier = clamp(economyMultiplier, 0.01, 100.0);
            productPriceMultiplier = clamp(productPriceMultiplier, 0.01, 100.0);
            businessIncomeMultiplier = clamp(businessIncomeMultiplier, 0.0, 100.0);
            workerSalaryMultiplier = clamp(workerSalaryMultiplier, 0.0, 100.0);
            machineSpeedMultiplier = clamp(machineSpeedMultiplier, 0.1, 20.0);
            dealerSpeedMultiplier = clamp(dealerSpeedMultiplier, 0.1, 20.0);
            buyerSpawnRateMultiplier = clamp(buyerSpawnRateMultiplier, 0.0, 20.0);
            reputationGainMultiplier = clamp(reputationGainMultiplier, 0.0, 100.0);
            contractFrequencyMultiplier = clamp(contractFrequencyMultiplier, 0.0, 20.0);
            randomEventChanceMultiplier = clamp(randomEventChanceMultiplier, 0.0, 20.0);
            maxWorkersPerPlayer = (int) clamp(maxWorkersPerPlayer, 0, 1024);
            maxDealersPerPlayer = (int) clamp(maxDealersPerPlayer, 0, 256);
            pvpKillReputation = (long) clamp(pvpKillReputation, 0, 100_000);
            kingpinBountyPer10Min = (long) clamp(kingpinBountyPer10Min, 0, 1_000_000_000);
            claimStarterDays = clamp(claimStarterDays, 0.0, 365.0);
            claimUpkeepPerDay = (long) clamp(claimUpkeepPerDay, 0, 1_000_000_000);
            claimMaxPrepaidDays = (int) clamp(claimMaxPrepaidDays, 1, 365);
            maxCupboardsPerPlayer = (int) clamp(maxCupboardsPerPlayer, 0, 256);
            breachDamage = (int) clamp(breachDamage, 0, 10_000);
            c4Damage = (int) clamp(c4Damage, 0, 10_000);
            serverHubRange = (int) clamp(serverHubRange, 8, 256);
            serverRangeBonusPerRack = (int) clamp(serverRangeBonusPerRack, 0, 64);
            serverHackSeconds = (int) clamp(serverHackSeconds, 5, 3600);
            serverOfflineSeconds = (int) clamp(serverOfflineSeconds, 5, 3600);
            serverLogSize = (int) clamp(serverLogSize, 10, 10_000);
            // A null ladder or cost list becomes empty, which the claim code reads as one level.
            if (claimSizes == null) claimSizes = new int[0];
            if (claimUpgradeCosts == null) claimUpgradeCosts = new long[0];
            // Entries are clamped in place, so sizes {2, 600} become {4, 512}, and each cost is
            // held between 0 and one trillion.
            for (int k = 0; k < claimSizes.length; k++) claimSizes[k] = (int) clamp(claimSizes[k], 4, 512);
            for (int k = 0; k < claimUpgradeCosts.length; k++) claimUpgradeCosts[k] = (long) clamp(claimUpgradeCosts[k], 0, 1_000_000_000_000L);
            // An explicit JSON null leaves these lists null, and they come back as empty lists
            // rather than the default mod ids, so readers can iterate without null checks.
            if (higherHarvestModIds == null) higherHarvestModIds = new ArrayList<>();
            if (smokeablesModIds == null) smokeablesModIds = new ArrayList<>();
            if (compatSellables == null) compatSellables = new ArrayList<>();
        }

        /**
         * The NaN check is needed because Math.min and Math.max return NaN when either argument is
         * NaN. NaN therefore maps to min: a NaN economyMultiplier becomes 0.01, while infinities
         * clamp to the bounds normally.
         */
        private static double clamp(double v, double min, double max) {
            if (Double.isNaN(v)) {
                return min;
            }
            return Math.max(min, Math.min(max, v));
        }
    }
}
