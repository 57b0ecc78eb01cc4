package com.dalmetia.empirelabs.progression;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.util.MoneyUtil;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_10741;
import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4844;
import net.minecraft.server.MinecraftServer;

/**
 * Saved per-player progression: reputation, lifetime stats, clean balance,
 * open contracts, next contract id, rival records, last known names, companies and
 * phone cooldowns. Managed singleton for the overworld.
 */
public final class EmpireData extends class_18 {
	public static final Codec<EmpireData> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.unboundedMap(class_4844.field_41525, PlayerProfile.CODEC)
					.optionalFieldOf("players", Map.of()).forGetter(d -> d.profiles),
			Codec.unboundedMap(class_4844.field_41525, RivalStats.CODEC)
					.optionalFieldOf("rivals", Map.of()).forGetter(d -> d.rivals),
			Codec.unboundedMap(class_4844.field_41525, Codec.STRING)
					.optionalFieldOf("names", Map.of()).forGetter(d -> d.names),
			Codec.unboundedMap(class_4844.field_41525, Codec.STRING)
					.optionalFieldOf("companies", Map.of()).forGetter(d -> d.companies),
			Codec.unboundedMap(class_4844.field_41525, Codec.LONG)
					.optionalFieldOf("phone_cooldowns", Map.of()).forGetter(d -> d.phoneCooldowns)
	).apply(i, EmpireData::new));

	/**
	 * Stored on the overworld, so all dimensions share one instance through get.
	 */
	public static final class_10741<EmpireData> TYPE = new class_10741<>("empirelabs_empire",
			EmpireData::new, CODEC, null);

	private final Map<UUID, PlayerProfile> profiles;
	private final Map<UUID, RivalStats> rivals;
	private final Map<UUID, String> names;
	private final Map<UUID, String> companies;
	/** Game time until which the player's phone is busy. */
	private final Map<UUID, Long> phoneCooldowns;

	public EmpireData() {
		this(Map.of(), Map.of(), Map.of(), Map.of(), Map.of());
	}

	private EmpireData(Map<UUID, PlayerProfile> loaded, Map<UUID, RivalStats> rivals, Map<UUID, String> names,
			Map<UUID, String> companies, Map<UUID, Long> phoneCooldowns) {
		this.profiles = new HashMap<>(loaded);
		this.rivals = new HashMap<>(rivals);
		this.names = new HashMap<>(names);
		this.companies = new HashMap<>(companies);
		this.phoneCooldowns = new HashMap<>(phoneCooldowns);
	}

	public static EmpireData get(MinecraftServer server) {
		return server.method_30002().method_17983().method_17924(TYPE);
	}

	// --- profile access/mutation (every mutation marks dirty) ---

	public PlayerProfile profile(UUID player) {
		// Looking up an unknown player creates an empty profile without marking dirty.
		return profiles.computeIfAbsent(player, p -> new PlayerProfile());
	}

	public Map<UUID, PlayerProfile> all() {
		return Collections.unmodifiableMap(profiles);
	}

	/** Adds reputation (scaled by config) and notifies the player if their rank changes. */
	public void addReputation(MinecraftServer server, UUID player, long base) {
		if (base <= 0) {
			return;
		}
		PlayerProfile p = profile(player);
		ReputationRank before = p.rank();
		// Any positive base yields at least 1 reputation even with a small multiplier.
		long gain = Math.max(1, Math.round(base * EmpireConfig.get().reputationGainMultiplier));
		// Reputation is capped at half of Long.MAX_VALUE so the sum cannot overflow.
		p.reputation = Math.min(Long.MAX_VALUE / 2, p.reputation + gain);
		method_80();
		ReputationRank after = p.rank();
		// Milestones run before the rank-up message so rank advancements fire together with it.
		Advancements.checkMilestones(server, player);
		if (after != before) {
			class_3222 online = server.method_3760().method_14602(player);
			if (online != null) {
				online.method_64398(class_2561.method_43469("message.empirelabs.rank_up",
						class_2561.method_43471(after.translationKey())).method_27692(class_124.field_1065));
			}
		}
	}

	/** Takes reputation away, never below zero; no rank message is sent for a drop. */
	public void loseReputation(UUID player, long amount) {
		if (amount <= 0) {
			return;
		}
		PlayerProfile p = profile(player);
		p.reputation = Math.max(0, p.reputation - amount);
		method_80();
	}

	/** Records a completed sale from {@code player}. */
	public void recordSale(MinecraftServer server, UUID player, long revenue, long units, int purity) {
		PlayerProfile p = profile(player);
		p.lifetimeRevenue += Math.max(0, revenue);
		p.unitsSold += Math.max(0, units);
		p.sales++;
		if (purity > p.bestPurity) {
			p.bestPurity = purity;
		}
		method_80();
		Advancements.award(server, player, "first_sale");
		Advancements.checkMilestones(server, player);
		// Negative purity means no quality and gives factor 1; purity 80 gives 1.3, so revenue
		// 1,000 yields round(40 × 1.3) = 52 base reputation.
		double qualityFactor = purity < 0 ? 1.0 : 0.5 + purity / 100.0;
		addReputation(server, player, Math.round((revenue / 25.0) * qualityFactor));
	}

	public void recordProduction(UUID player, long units, int purity) {
		PlayerProfile p = profile(player);
		p.unitsProduced += Math.max(0, units);
		if (purity > p.bestPurity) {
			p.bestPurity = purity;
		}
		method_80();
	}

	public void addEmployee(MinecraftServer server, UUID player, UUID employee, int roleOrdinal) {
		PlayerProfile p = profile(player);
		// Re-adding an existing employee updates the role without counting another hire.
		if (p.employees.put(employee, roleOrdinal) == null) {
			p.workersHired++;
		}
		method_80();
		if (server != null) {
			Advancements.award(server, player, "first_worker");
		}
	}

	/** Adds clean money from business income or laundering. */
	public void addClean(UUID player, long amount, boolean laundered) {
		if (amount <= 0) {
			return;
		}
		PlayerProfile p = profile(player);
		p.cleanBalance = MoneyUtil.saturatedAdd(p.cleanBalance, amount);
		if (laundered) {
			p.totalLaundered = MoneyUtil.saturatedAdd(p.totalLaundered, amount);
		} else {
			p.businessIncome = MoneyUtil.saturatedAdd(p.businessIncome, amount);
		}
		method_80();
	}

	public boolean spendClean(UUID player, long amount) {
		PlayerProfile p = profile(player);
		if (amount < 0 || p.cleanBalance < amount) {
			return false;
		}
		p.cleanBalance -= amount;
		method_80();
		return true;
	}

	/** Removes up to {@code amount} of clean money, returning what was actually charged. */
	public long chargeUpkeep(UUID player, long amount) {
		PlayerProfile p = profile(player);
		// Negative amounts charge nothing; the balance never goes below zero and only a real
		// charge marks dirty.
		long charged = Math.min(Math.max(0, amount), p.cleanBalance);
		p.cleanBalance -= charged;
		if (charged > 0) {
			method_80();
		}
		return charged;
	}

	public void setContracts(UUID player, List<Contract> list) {
		PlayerProfile p = profile(player);
		p.contracts.clear();
		p.contracts.addAll(list);
		method_80();
	}

	/**
	 * Marks dirty before returning so the incremented counter is saved and ids are not reused.
	 */
	public int nextContractId(UUID player) {
		PlayerProfile p = profile(player);
		method_80();
		return p.nextContractId++;
	}

	public void completeContract(UUID player, int contractId) {
		PlayerProfile p = profile(player);
		// Only counts a completion when a contract was actually removed, so a repeated call does
		// not inflate contractsCompleted.
		if (p.contracts.removeIf(c -> c.id() == contractId)) {
			p.contractsCompleted++;
			method_80();
		}
	}

	// --- direct setters ---

	public void setReputation(MinecraftServer server, UUID player, long value) {
		profile(player).reputation = Math.max(0, value);
		method_80();
		Advancements.checkMilestones(server, player);
	}

	public void setClean(UUID player, long value) {
		profile(player).cleanBalance = Math.max(0, value);
		method_80();
	}

	// --- trusted players ---

	/** Adds a trusted player. */
	public boolean trust(UUID owner, UUID friend) {
		boolean added = profile(owner).trusted.add(friend);
		if (added) {
			method_80();
		}
		return added;
	}

	public boolean untrust(UUID owner, UUID friend) {
		boolean removed = profile(owner).trusted.remove(friend);
		if (removed) {
			method_80();
		}
		return removed;
	}

	public boolean isTrusted(UUID owner, UUID player) {
		// Uses get instead of profile so checking trust never creates a profile.
		PlayerProfile p = profiles.get(owner);
		return p != null && p.trusted.contains(player);
	}

	// --- rivals: kills, deaths, raids, bounties and King Pin time ---

	/** The player's rival record; like profile, an unknown player gets an empty one without marking dirty. */
	public RivalStats rival(UUID player) {
		return rivals.computeIfAbsent(player, p -> new RivalStats());
	}

	/** Everyone with a profile or a rival record, as a copy that callers may iterate while data changes. */
	public Set<UUID> knownPlayers() {
		Set<UUID> known = new HashSet<>(profiles.keySet());
		known.addAll(rivals.keySet());
		return known;
	}

	/** Reputation plus 100 per kill and 250 per raid; the King Pin is the most notorious player. */
	public long notoriety(UUID player) {
		RivalStats r = rival(player);
		return profile(player).reputation + 100 * r.kills + 250 * r.raids;
	}

	public void recordKill(UUID killer, UUID victim) {
		rival(killer).kills++;
		rival(victim).deaths++;
		method_80();
	}

	public void recordRaid(UUID raider) {
		rival(raider).raids++;
		method_80();
	}

	public void addKingpinMinutes(UUID player, int minutes) {
		rival(player).kingpinTime += Math.max(0, minutes);
		method_80();
	}

	public void addBounty(UUID player, long amount) {
		if (amount <= 0) {
			return;
		}
		RivalStats r = rival(player);
		r.bounty = MoneyUtil.saturatedAdd(r.bounty, amount);
		method_80();
	}

	/** Clears the bounty on {@code victim} and returns what it was worth (0 when none). */
	public long claimBounty(UUID victim) {
		RivalStats r = rivals.get(victim);
		if (r == null || r.bounty <= 0) {
			return 0;
		}
		long bounty = r.bounty;
		r.bounty = 0;
		method_80();
		return bounty;
	}

	// --- names, companies and the phone ---

	/** Remembers the name a player joined with, so lists can name players who are offline. */
	public void rememberName(UUID player, String name) {
		if (!name.equals(names.put(player, name))) {
			method_80();
		}
	}

	/** Last known name; a player never seen shows as the first 8 characters of the UUID. */
	public String nameOf(UUID player) {
		return names.getOrDefault(player, player.toString().substring(0, 8));
	}

	/** The player's company name, or "" when none is set. */
	public String companyOf(UUID player) {
		return companies.getOrDefault(player, "");
	}

	/** An empty name clears the company. */
	public void setCompany(UUID player, String name) {
		if (name.isEmpty()) {
			companies.remove(player);
		} else {
			companies.put(player, name);
		}
		method_80();
	}

	/** Ticks left before the player's phone can call again; 0 when free. */
	public long phoneCooldown(UUID player, long now) {
		return Math.max(0, phoneCooldowns.getOrDefault(player, 0L) - now);
	}

	/** Keeps the phone busy until game time {@code until}, shared by buyer and supplier calls. */
	public void setPhoneCooldown(UUID player, long until) {
		phoneCooldowns.put(player, until);
		method_80();
	}

	// --- camera and server rack status (in-memory only, not saved) ---

	/** Last reported state of a camera. */
	public record CameraStatus(String key, int status, String detail, long gameTime) {
		/** Read back from the key, {@code "<dimension> x, y, z"} as CameraBlockEntity.key builds it. */
		public class_2338 pos() {
			String[] xyz = key.substring(key.indexOf(' ') + 1).split(", ");
			return new class_2338(Integer.parseInt(xyz[0]), Integer.parseInt(xyz[1]), Integer.parseInt(xyz[2]));
		}

		/**
		 * The dimension id as the level key prints it; a key holding only the path (as
		 * CameraBlockEntity.key writes it) is taken to be in the minecraft namespace.
		 */
		public String dimension() {
			String dim = key.substring(0, key.indexOf(' '));
			return dim.indexOf(':') < 0 ? "minecraft:" + dim : dim;
		}
	}

	/** Last report of a server rack; hackedUntil is 0 when it was never hacked. */
	public record RackStatus(String key, class_2338 pos, String dimension, long lastSeen, long hackedUntil) {
	}

	/** Renewed by each rack every second, so like cameras it is not saved. */
	private final transient Map<UUID, Map<String, RackStatus>> racks = new ConcurrentHashMap<>();

	public void reportRack(UUID owner, RackStatus status) {
		racks.computeIfAbsent(owner, k -> new ConcurrentHashMap<>())
				.put(status.key(), status);
	}

	public void removeRack(UUID owner, String key) {
		Map<String, RackStatus> m = racks.get(owner);
		if (m != null) {
			m.remove(key);
		}
	}

	public Collection<RackStatus> racks(UUID owner) {
		return racks.getOrDefault(owner, Map.of()).values();
	}

	/**
	 * Transient and absent from CODEC, so camera reports are lost on restart; concurrent maps
	 * allow reports from other threads.
	 */
	private final transient Map<UUID, Map<String, CameraStatus>> cameras = new ConcurrentHashMap<>();

	public void reportCamera(UUID owner, CameraStatus status) {
		cameras.computeIfAbsent(owner, k -> new ConcurrentHashMap<>())
				.put(status.key(), status);
	}

	public void removeCamera(UUID owner, String key) {
		Map<String, CameraStatus> m = cameras.get(owner);
		if (m != null) {
			m.remove(key);
		}
	}

	public Collection<CameraStatus> cameras(UUID owner) {
		return cameras.getOrDefault(owner, Map.of()).values();
	}

	// --- business registry ---

	public void registerBusiness(UUID player, String key, int kindOrdinal) {
		profile(player).businesses.put(key, kindOrdinal);
		method_80();
	}

	public void unregisterBusiness(UUID player, String key) {
		if (profile(player).businesses.remove(key) != null) {
			method_80();
		}
	}

	/** Removes the employee record for {@code employee}. */
	public void removeEmployee(UUID player, UUID employee) {
		if (profile(player).employees.remove(employee) != null) {
			method_80();
		}
	}
}
