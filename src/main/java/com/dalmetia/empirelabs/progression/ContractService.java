/*
 * Builds, keeps and completes per-player customer orders, all stored in the profile through
 * EmpireData.setContracts. The day number comes from the overworld time counter divided by 24_000,
 * and expiry compares against it. refresh drops expired orders and tops the list up with generate;
 * deliver checks the order, counts matching units with unitsIn, removes items, pays, records
 * completion and reputation, awards advancements and finally calls refresh to refill the freed
 * slot.
 */
package com.dalmetia.empirelabs.progression;

import com.dalmetia.empirelabs.api.Quality;
import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.packaging.PackagingType;
import com.dalmetia.empirelabs.registry.BuiltinContent;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/** Generates, tracks and fulfils customer contracts. */
public final class ContractService {
	/** Maximum simultaneously open contracts per player. */
	public static final int MAX_OPEN = 3;

	private ContractService() {
	}

	/**
	 * Example: a time value of 50_000 gives day 2.
	 */
	private static long today(MinecraftServer server) {
		return server.method_30002().method_75260() / 24_000L;
	}

	/** Drops expired contracts and fills the open list back up to the configured count (at most {@link #MAX_OPEN}). */
	public static void refresh(MinecraftServer server, UUID player) {
		var data = EmpireData.get(server);
		var profile = data.profile(player);
		long today = today(server);
		var list = new ArrayList<Contract>();
		for (Contract c : profile.contracts()) {
			// An order whose expiry day equals today is still kept.
			if (c.expiresDay() >= today) {
				list.add(c);
			}
		}
		var random = server.method_30002().method_8409();
		// The multiplier is capped at 1.0 and the result floored at 1: 0.5 gives round(1.5) = 2,
		// 0.1 gives round(0.3) = 0 so 1, and 2.0 still gives 3.
		int wanted = (int) Math.max(1, Math.round(MAX_OPEN * Math.min(1.0, EmpireConfig.get().contractFrequencyMultiplier)));
		while (list.size() < wanted) {
			Contract c = generate(data, player, profile.rank(), random, today, false);
			// generate returns null only when there are no candidate products, so this break keeps
			// the loop from spinning forever.
			if (c == null) {
				break;
			}
			list.add(c);
		}
		data.setContracts(player, list);
	}

	/** Adds a large one-off order. */
	public static Contract addBigContract(MinecraftServer server, UUID player) {
		var data = EmpireData.get(server);
		var profile = data.profile(player);
		// No MAX_OPEN check here, so a big order is appended even to a full list.
		Contract c = generate(data, player, profile.rank(), server.method_30002().method_8409(), today(server), true);
		if (c == null) {
			return null;
		}
		var list = new ArrayList<>(profile.contracts());
		list.add(c);
		data.setContracts(player, list);
		return c;
	}

	private static Contract generate(EmpireData data, UUID player, ReputationRank rank, class_5819 random,
			long today, boolean big) {
		// candidate products: anything tradable that is not a raw material
		var candidates = new ArrayList<SellableEntry>();
		for (SellableEntry e : PriceManager.all().values()) {
			if (!e.categoryId().equals(BuiltinContent.CATEGORY_RAW_MATERIAL)) {
				candidates.add(e);
			}
		}
		if (candidates.isEmpty()) {
			return null;
		}
		SellableEntry product = candidates.get(random.method_43048(candidates.size()));
		int r = rank.ordinal();
		// Example: a draw of 4 at rank ordinal 2 gives (8 + 4) * 3 = 36 units, or 144 for a big
		// order.
		int units = (8 + random.method_43048(9)) * (r + 1) * (big ? 4 : 1);
		// Example: rank ordinal 2 with a draw of 5 gives 20 + 20 + 5 = 45; the result never
		// exceeds 90, and products without quality need 0.
		int minPurity = product.usesQuality() ? Math.min(90, 20 + r * 10 + random.method_43048(10)) : 0;
		int packaging = -1;
		// Packaging is only ever asked for from DEALER rank upward, and then only when the draw is
		// 0.
		if (r >= ReputationRank.DEALER.ordinal() && random.method_43048(3) == 0) {
			packaging = random.method_43056() ? PackagingType.SEALED.ordinal() : PackagingType.BULK.ordinal();
		}
		double quality = product.usesQuality() ? Quality.fromPurity(minPurity).priceMultiplier() : 1.0;
		// Example: base price 10, 36 units, quality multiplier 1.0, rank ordinal 2 (bonus 1.5) and
		// economyMultiplier 1.0 give reward 540 and reputation 540 / 40 = 13; rewards below 10 and
		// reputation below 5 are raised to those floors.
		double bonus = 1.3 + 0.1 * r;
		if (big) {
			bonus *= 1.25;
		}
		var cfg = EmpireConfig.get();
		long reward = Math.max(10, Math.round(product.basePrice() * units * quality * bonus * cfg.economyMultiplier));
		long reputation = Math.max(5, reward / 40);
		// Big orders get two extra days on top of the drawn span.
		long expires = today + 3 + random.method_43048(3) + (big ? 2 : 0);
		return new Contract(data.nextContractId(player), product.item(), units, minPurity, packaging,
				reward, reputation, expires, big);
	}

	// --- delivery ---

	/** Units of the player's inventory usable toward {@code c}. */
	public static int availableUnits(class_1661 inv, Contract c) {
		int total = 0;
		for (int i = 0; i < inv.method_5439(); i++) {
			total += unitsIn(inv.method_5438(i), c);
		}
		return total;
	}

	/**
	 * Returns how many order units one stack is worth, 0 when it does not qualify.
	 */
	private static int unitsIn(class_1799 stack, Contract c) {
		if (stack.method_7960()) {
			return 0;
		}
		Integer purity = stack.method_58694(ModComponents.PURITY);
		// A stack with no purity counts as 50, so it fails any order asking for more than 50.
		int p = purity == null ? 50 : purity;
		if (p < c.minPurity()) {
			return 0;
		}
		PackagedContents contents = stack.method_58694(ModComponents.PACKAGED_CONTENTS);
		if (contents != null) {
			if (contents.product() != c.product()) {
				return 0;
			}
			if (c.packaging() >= 0) {
				PackagingType type = PackagingType.byResult(stack.method_7909());
				if (type == null || type.ordinal() != c.packaging()) {
					return 0;
				}
			}
			// A packaged stack counts its contents times the stack size, e.g. 3 packages of 8
			// units give 24.
			return contents.units() * stack.method_7947();
		}
		// loose unpackaged items only count toward orders without a packaging requirement, one unit each
		if (c.packaging() < 0 && stack.method_31574(c.product())) {
			return stack.method_7947();
		}
		return 0;
	}

	/** Attempts to complete contract {@code contractId} from {@code player}'s inventory. */
	public static boolean deliver(class_3222 player, int contractId) {
		var server = player.method_51469().method_8503();
		var data = EmpireData.get(server);
		Contract contract = null;
		for (Contract c : data.profile(player.method_5667()).contracts()) {
			if (c.id() == contractId) {
				contract = c;
			}
		}
		if (contract == null) {
			return false;
		}
		// An expired order is not delivered; refresh then removes it and generates replacements.
		if (contract.expiresDay() < today(server)) {
			player.method_7353(class_2561.method_43471("message.empirelabs.contract.expired"), true);
			refresh(server, player.method_5667());
			return false;
		}
		class_1661 inv = player.method_31548();
		if (availableUnits(inv, contract) < contract.units()) {
			player.method_7353(
					class_2561.method_43469("message.empirelabs.contract.missing",
							contract.units() - availableUnits(inv, contract)), true);
			return false;
		}
		// consume items until the order is covered; a package is taken whole even if it overshoots
		int needed = contract.units();
		for (int i = 0; i < inv.method_5439() && needed > 0; i++) {
			class_1799 stack = inv.method_5438(i);
			// per is the unit value of a single item from this stack.
			int per = unitsIn(stack.method_46651(1), contract);
			if (per <= 0) {
				continue;
			}
			// Ceiling division takes whole packages: needing 20 with 8 per package takes (20 + 7)
			// / 8 = 3 packages, 24 units, and the 4 extra are lost.
			int take = Math.min(stack.method_7947(), (needed + per - 1) / per);
			stack.method_7934(take);
			needed -= take * per;
		}
		inv.method_5431();

		// Payment comes first; completeContract then removes the order and raises
		// contractsCompleted, and addReputation checks rank milestones.
		MoneyUtil.giveOrDrop(player, contract.reward());
		data.completeContract(player.method_5667(), contract.id());
		data.addReputation(server, player.method_5667(), contract.reputation());
		player.method_64398(class_2561.method_43469("message.empirelabs.contract.done",
				MoneyUtil.format(contract.reward()), contract.reputation()).method_27692(class_124.field_1060));
		Advancements.award(player, "first_contract");
		Advancements.checkMilestones(server, player.method_5667());
		refresh(server, player.method_5667());
		return true;
	}
}
