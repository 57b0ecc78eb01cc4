/*
 * Awards this mod's advancements by path and turns a player's saved profile totals into milestone
 * advancements. Joining awards "root" and runs the milestone check, so thresholds crossed while
 * the player was offline are picked up then. Both award overloads end in the player-based one,
 * which resolves the path through EmpireLabs.id and hands each criterion name of the progress to
 * method_12878.
 */
package com.dalmetia.empirelabs.progression;

import com.dalmetia.empirelabs.EmpireLabs;

import java.util.ArrayList;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_167;
import net.minecraft.class_3222;
import net.minecraft.class_8779;
import net.minecraft.server.MinecraftServer;

/** Thin helper over advancement awarding plus lifetime-milestone checks. */
public final class Advancements {
	private Advancements() {
	}

	public static void init() {
		// grant the root advancement and catch up on milestones whenever a player joins
		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			var player = handler.method_32311();
			award(player, "root");
			checkMilestones(server, player.method_5667());
		});
	}

	/**
	 * Looks the player up by UUID; when that lookup returns null nothing is awarded and the call
	 * is silently dropped.
	 */
	public static void award(MinecraftServer server, UUID playerId, String path) {
		var player = server.method_3760().method_14602(playerId);
		if (player != null) {
			award(player, path);
		}
	}

	public static void award(class_3222 player, String path) {
		MinecraftServer server = player.method_51469().method_8503();
		if (server == null) {
			return;
		}
		// An unknown path gives a null holder and returns without error, so a misspelled id fails
		// quietly.
		class_8779 holder = server.method_3851()
				.method_12896(EmpireLabs.id(path));
		if (holder == null) {
			return;
		}
		class_167 progress = player.method_14236().method_12882(holder);
		// When method_740 reports true on the progress, nothing is handed out again.
		if (progress.method_740()) {
			return;
		}
		// The criterion names are copied into a list first, so the loop runs over a fixed snapshot
		// while the same holder is being updated.
		var remaining = new ArrayList<String>();
		progress.method_731().forEach(remaining::add);
		for (String criterion : remaining) {
			player.method_14236().method_12878(holder, criterion);
		}
	}

	/**
	 * Thresholds are cumulative and checked independently: lifetimeRevenue 150_000 awards both
	 * money_1k and money_100k, and a KINGPIN rank also gets rank_dealer and rank_distributor
	 * through atLeast.
	 */
	public static void checkMilestones(MinecraftServer server, UUID playerId) {
		class_3222 player = server.method_3760().method_14602(playerId);
		if (player == null) {
			return;
		}
		PlayerProfile p = EmpireData.get(server).profile(playerId);
		if (p.lifetimeRevenue() >= 1_000L) {
			award(player, "money_1k");
		}
		if (p.lifetimeRevenue() >= 100_000L) {
			award(player, "money_100k");
		}
		if (p.lifetimeRevenue() >= 1_000_000L) {
			award(player, "money_1m");
		}
		if (p.rank().atLeast(ReputationRank.DEALER)) {
			award(player, "rank_dealer");
		}
		if (p.rank().atLeast(ReputationRank.DISTRIBUTOR)) {
			award(player, "rank_distributor");
		}
		if (p.rank().atLeast(ReputationRank.KINGPIN)) {
			award(player, "rank_kingpin");
		}
		if (p.rank().atLeast(ReputationRank.EMPIRE)) {
			award(player, "rank_empire");
		}
		if (p.totalLaundered() > 0) {
			award(player, "first_launder");
		}
		if (p.contractsCompleted() >= 10) {
			award(player, "contracts_10");
		}
	}
}
