/*
 * Spawns BuyerEntity instances near players from a server tick hook. On each INTERVAL-th tick,
 * every player for whom method_7325() is false passes through four steps: a rate-scaled chance
 * roll, a cap on buyers already nearby, a reputation-based BuyerType pick from EmpireData, and a
 * findSpot search. A failure at any step skips that player until the next interval.
 */
package com.dalmetia.empirelabs.npc;

import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.progression.EmpireData;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/**
 * Spawns traveling buyers near players on a timer. Cap: at most
 * {@value MAX_NEARBY} buyers within 64 blocks of any one player.
 */
public final class BuyerSpawner {
    /**
     * 1200 ticks; tick only proceeds when the server tick count is an exact multiple of this.
     */
    private static final int INTERVAL = 20 * 60; // once a minute
    private static final int MAX_NEARBY = 2;

    private BuyerSpawner() {
    }

    public static void init() {
        ServerTickEvents.END_SERVER_TICK.register(BuyerSpawner::tick);
    }

    private static void tick(MinecraftServer server) {
        if (server.method_3780() % INTERVAL != 0) {
            return;
        }
        double rate = EmpireConfig.get().buyerSpawnRateMultiplier;
        if (rate <= 0) {
            return;
        }
        EmpireData data = EmpireData.get(server);
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_7325()) {
                continue;
            }
            class_3218 level = player.method_51469();
            class_5819 random = level.method_8409();
            // Scales the base 0.35 threshold: at rate 1 a roll above 0.35 skips the player, and at
            // rate 2 only a roll above 0.7 does.
            if (random.method_43058() > 0.35 * rate) {
                continue;
            }
            class_238 area = player.method_5829().method_1014(64);
            if (level.method_18467(BuyerEntity.class, area).size() >= MAX_NEARBY) {
                continue;
            }
            // Harder buyers show up as the player's reputation grows: pick from the
            // types the player qualifies for, favoring the last one listed.
            long reputation = data.profile(player.method_5667()).reputation();
            // "Last" follows the order EmpireApi.buyerTypes() returns among qualifying types, not
            // their minReputation values.
            List<BuyerType> eligible = new ArrayList<>();
            for (BuyerType t : EmpireApi.buyerTypes()) {
                if (t.minReputation() <= reputation) eligible.add(t);
            }
            if (eligible.isEmpty()) continue;
            // When method_43048(3) returns 0, the last eligible type is picked outright; otherwise
            // an index from method_43048(eligible.size()) is used, which can also land on the last
            // one.
            BuyerType type = random.method_43048(3) == 0
                    ? eligible.get(eligible.size() - 1)
                    : eligible.get(random.method_43048(eligible.size()));
            class_2338 spot = findSpot(level, player.method_24515(), random);
            if (spot == null) {
                continue;
            }
            BuyerEntity buyer = ModEntities.BUYER.method_5883(level, class_3730.field_16467);
            if (buyer == null) {
                continue;
            }
            buyer.method_5808(spot.method_10263() + 0.5, spot.method_10264(), spot.method_10260() + 0.5,
                    random.method_43057() * 360f, 0f);
            // The third argument is 3600 plus a random amount with bound 2400, in the same
            // 20*60-per-minute units as INTERVAL.
            buyer.setup(type, SalesService.rollBudget(type, random), 20 * 60 * 3 + random.method_43048(20 * 60 * 2));
            level.method_8649(buyer);
        }
    }

    /** A point 12-25 blocks off on each axis: loaded, near the player's height, solid floor under and air at feet and head. */
    private static class_2338 findSpot(class_3218 level, class_2338 center, class_5819 random) {
        // Up to eight random tries. Each axis offset is 12 plus method_43048(14) with a random
        // sign; for example, 12+13 gives 25 blocks.
        for (int attempt = 0; attempt < 8; attempt++) {
            int dx = (random.method_43056() ? 1 : -1) * (12 + random.method_43048(14));
            int dz = (random.method_43056() ? 1 : -1) * (12 + random.method_43048(14));
            int x = center.method_10263() + dx;
            int z = center.method_10260() + dz;
            // The chunk is tested at the player's height before the heightmap is read, so unloaded
            // columns are skipped.
            if (!level.method_22340(new class_2338(x, center.method_10264(), z))) {
                continue;
            }
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            class_2338 pos = new class_2338(x, y, z);
            if (Math.abs(y - center.method_10264()) > 12) {
                continue;
            }
            // The block under pos must pass method_51367, and both pos and the block above must be
            // air, leaving a two-high gap for the buyer.
            if (level.method_8320(pos.method_10074()).method_51367()
                    && level.method_22347(pos)
                    && level.method_22347(pos.method_10084())) {
                return pos;
            }
        }
        return null;
    }
}
