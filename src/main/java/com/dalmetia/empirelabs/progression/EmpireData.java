package com.dalmetia.empirelabs.progression;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.util.MoneyUtil;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_10741;
import net.minecraft.class_124;
import net.minecraft.class_18;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_4844;
import net.minecraft.server.MinecraftServer;

/**
 * Saved per-player progression: reputation, lifetime stats, clean balance,
 * open contracts, next contract id. Managed singleton for the overworld.
 */
public final class EmpireData extends class_18 {
	public static final Codec<EmpireData> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.unboundedMap(class_4844.field_41525, PlayerProfile.CODEC)
					.optionalFieldOf("players", Map.of()).forGetter(d -> d.profiles)
	).apply(i, EmpireData::new));

	/**
	 * Stored on the overworld, so all dimensions share one instance through get.
	 */
	public static final class_10741<EmpireData> TYPE = new class_10741<>("empirelabs_empire",
			EmpireData::new, CODEC, null);

	private final Map<UUID, PlayerProfile> profiles;

	public EmpireData() {
		this(Map.of());
	}

	private EmpireData(Map<UUID, PlayerProfile> loaded) {
		this.profiles = new HashMap<>(loaded);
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

	// --- camera status (in-memory only, not saved) ---

	/** Last reported state of a camera. */
	public record CameraStatus(String key, int status, String detail, long gameTime) {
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
