/*
 * Runs a periodic server-tick check that may fire one of six market or staff events for each
 * online player, and also handles phone calls that bring a buyer or supplier to the caller. The
 * tick handler rolls a chance per player and passes a drawn Event to trigger. trigger then shifts
 * a category's prices through MarketConditions, asks ContractService for a big contract, changes
 * an employee's XP or loyalty, or spawns a premium buyer. Event buyers and phoned buyers are both
 * created by spawnBuyer and positioned by placeNear. Every message the player sees goes through
 * announce, and all randomness comes from the player's own random source.
 */
package com.dalmetia.empirelabs.npc;

import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.api.ProductCategory;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.progression.Contract;
import com.dalmetia.empirelabs.progression.ContractService;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Передышки и срывы: рынок и кадры «живут». Редкий тик-цикл с некоторым шансом
 * выбирает случайное событие для каждого игрока онлайн.
 */
public final class RandomEvents {
    /**
     * Gap between event cycles: the handler acts only when server.method_3780() is an exact
     * multiple of 6000, and every other tick returns at once.
     */
    private static final int INTERVAL = 6000;
    /**
     * Duration passed to MarketConditions.set for both demand spikes and competitor cuts.
     */
    private static final long ONE_DAY = 24000L;

    /**
     * The tick handler draws an index bounded by values().length, so a constant added here becomes
     * selectable at once; without its own case in trigger it falls into the empty default branch
     * and does nothing.
     */
    public enum Event {
        PREMIUM_BUYER, DEMAND_SPIKE, COMPETITOR_CUT, BIG_CONTRACT, STAFF_BREAKTHROUGH, STAFF_GRUMBLE
    }

    private RandomEvents() {
    }

    /**
     * Each call registers one more listener, so this belongs in one-time startup. The config is
     * read again on every tick, so changes to randomEventsEnabled or the multiplier apply from the
     * next cycle.
     */
    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            EmpireConfig.Values cfg = EmpireConfig.get();
            if (!cfg.randomEventsEnabled || server.method_3780() % INTERVAL != 0) {
                return;
            }
            for (class_3222 player : server.method_3760().method_14571()) {
                // Players for whom method_7325() is true are skipped and get no roll.
                if (player.method_7325()) {
                    continue;
                }
                // The per-player chance each cycle is 0.15 times randomEventChanceMultiplier; with
                // a multiplier of 2, the roll must fall below 0.3.
                if (player.method_59922().method_43058() < 0.15 * cfg.randomEventChanceMultiplier) {
                    Event[] all = Event.values();
                    trigger(server, player, all[player.method_59922().method_43048(all.length)]);
                }
            }
        });
    }

    /**
     * Can also be called directly to force a given event. A branch that finds nothing to act on
     * returns without sending a message: no category, no contract, no owned staff, or no buyer
     * spawned.
     */
    public static void trigger(MinecraftServer server, class_3222 player, Event event) {
        class_5819 random = player.method_59922();
        switch (event) {
            case PREMIUM_BUYER -> premiumBuyer(server, player, random);
            case DEMAND_SPIKE -> {
                ProductCategory c = randomCategory(random);
                if (c == null) return;
                // SalesService.appraise scales unit values by the category's market multiplier;
                // while it is 1.25, a unit valued at 80 is appraised at 100.
                MarketConditions.set(c.id(), 1.25, ONE_DAY);
                announce(player, "event.empirelabs.demand_spike", class_124.field_1060,
                        class_2561.method_43471(c.translationKey()));
            }
            case COMPETITOR_CUT -> {
                ProductCategory c = randomCategory(random);
                if (c == null) return;
                // The 0.8 multiplier lowers appraisals in the same way, so a unit valued at 80 is
                // appraised at 64.
                MarketConditions.set(c.id(), 0.8, ONE_DAY);
                announce(player, "event.empirelabs.competitor", class_124.field_1061,
                        class_2561.method_43471(c.translationKey()));
            }
            case BIG_CONTRACT -> {
                Contract c = ContractService.addBigContract(server, player.method_5667());
                if (c != null) {
                    announce(player, "event.empirelabs.big_contract", class_124.field_1065,
                            MoneyUtil.format(c.reward()));
                }
            }
            // Both staff events share this lookup. Only EmployeeEntity instances in the 96.0 area
            // around the player for which isOwnedBy returns true are candidates, and one of them
            // is picked at random.
            case STAFF_BREAKTHROUGH, STAFF_GRUMBLE -> {
                List<EmployeeEntity> staff = player.method_51469().method_8390(
                        EmployeeEntity.class, player.method_5829().method_1014(96.0),
                        e -> e.isOwnedBy(player));
                if (staff.isEmpty()) return;
                EmployeeEntity e = staff.get(random.method_43048(staff.size()));
                // A breakthrough adds 60 XP and a grumble removes 15 loyalty; either message names
                // the chosen employee.
                if (event == Event.STAFF_BREAKTHROUGH) {
                    e.addXp(60);
                    announce(player, "event.empirelabs.staff_breakthrough", class_124.field_1075,
                            e.method_5477());
                } else {
                    e.addLoyalty(-15);
                    announce(player, "event.empirelabs.staff_grumble", class_124.field_1054,
                            e.method_5477());
                }
            }
            default -> {
            }
        }
    }

    /**
     * A premium buyer gets twice the rolled budget and a lifetime of 2400, shorter than the 3600 a
     * phoned buyer gets.
     */
    private static void premiumBuyer(MinecraftServer server, class_3222 player, class_5819 random) {
        BuyerEntity buyer = spawnBuyer(player, random, 2L, 2400);
        if (buyer != null) {
            announce(player, "event.empirelabs.premium_buyer", class_124.field_1065, buyer.method_5477());
        }
    }

    /** Phone call: a buyer of the best type the caller qualifies for comes over; false if none can. */
    public static boolean callBuyer(class_3222 player) {
        // Three minutes, the shortest stay BuyerSpawner gives a buyer.
        BuyerEntity buyer = spawnBuyer(player, player.method_59922(), 1L, 20 * 60 * 3);
        if (buyer == null) {
            player.method_7353(class_2561.method_43471("message.empirelabs.phone.no_answer")
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        announce(player, "message.empirelabs.phone.buyer_coming", class_124.field_1060, buyer.method_5477());
        return true;
    }

    /** Phone call: a supplier turns up nearby for 5 minutes, as long as the phone's cooldown. */
    public static boolean callSupplier(class_3222 player) {
        class_3218 level = player.method_51469();
        SupplierEntity supplier = ModEntities.SUPPLIER.method_5883(level, class_3730.field_16467);
        if (supplier == null) {
            player.method_7353(class_2561.method_43471("message.empirelabs.phone.no_answer")
                    .method_27692(class_124.field_1061), true);
            return false;
        }
        placeNear(player, supplier, player.method_59922());
        supplier.setup(6000);
        level.method_8649(supplier);
        announce(player, "message.empirelabs.phone.supplier_coming", class_124.field_1060,
                supplier.baseNameOrDefault());
        return true;
    }

    /**
     * Spawns a buyer of the last type in buyerTypes() the player's reputation reaches, with the
     * rolled budget times {@code budgetFactor}; null when no type qualifies or spawning fails.
     */
    private static BuyerEntity spawnBuyer(class_3222 player, class_5819 random, long budgetFactor, int lifetime) {
        // Reputation is read from the player's profile in the server's EmpireData, not from
        // anything tied to the current level.
        long rep = EmpireData.get(player.method_51469().method_8503()).profile(player.method_5667()).reputation();
        // Последний в списке тип покупателя, до которого игрок уже дорос.
        BuyerType best = null;
        // The list order decides the pick, not the highest threshold. With thresholds 0, 500 and
        // 200 and a reputation of 600, the type at 200 wins because it comes last.
        for (BuyerType t : EmpireApi.buyerTypes()) {
            if (t.minReputation() <= rep) {
                best = t;
            }
        }
        if (best == null) {
            return null;
        }
        class_3218 level = player.method_51469();
        BuyerEntity buyer = ModEntities.BUYER.method_5883(level, class_3730.field_16467);
        if (buyer == null) {
            return null;
        }
        placeNear(player, buyer, random);
        // A rolled budget of 150 becomes 300 for a premium buyer and stays 150 for a phoned one.
        // setup runs before the level.method_8649 call, so the buyer is configured before it is
        // handed to the level.
        buyer.setup(best, SalesService.rollBudget(best, random) * budgetFactor, lifetime);
        level.method_8649(buyer);
        return buyer;
    }

    /** Moves the NPC to the surface within 8 blocks of the player, facing a random way. */
    private static void placeNear(class_3222 player, class_1297 npc, class_5819 random) {
        class_3218 level = player.method_51469();
        class_2338 p = player.method_24515();
        // Both offsets use a bound of 17 shifted down by 8, which gives the 8-block spread
        // described above.
        int x = p.method_10263() + random.method_43048(17) - 8;
        int z = p.method_10260() + random.method_43048(17) - 8;
        int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
        // When the surface column differs from the player's height by more than 10, the player's
        // own height is used. For example, a player at 40 in a cave under a surface at 70 gets 40.
        if (Math.abs(y - p.method_10264()) > 10) {
            y = p.method_10264();
        }
        // Adding 0.5 centres the NPC in the block column.
        npc.method_5808(x + 0.5, y, z + 0.5, random.method_43057() * 360.0F, 0.0F);
    }

    private static ProductCategory randomCategory(class_5819 random) {
        // Copying into a list allows indexing whatever collection categories() returns. An empty
        // result gives null, which both market events treat as nothing to do.
        List<ProductCategory> list = new ArrayList<>(EmpireApi.categories());
        return list.isEmpty() ? null : list.get(random.method_43048(list.size()));
    }

    /**
     * Each announcement carries exactly one argument (a translatable category name, a formatted
     * reward or an entity name), and the whole message is styled in one colour.
     */
    private static void announce(class_3222 player, String key, class_124 color, Object arg) {
        player.method_64398(class_2561.method_43469(key, arg).method_27692(color));
    }
}
