/*
 * Tests the duskroot crop and the world generation setup. dropped counts and removes the item
 * entities of one item within two blocks, so repeated breaks at the same spot never count earlier
 * drops twice. The crop test breaks fresh grass 300 times, then plants a seed and ticks until the
 * crop is fully grown. The worldgen test checks the ore feature and the structures pack against
 * the biome contexts that biome builds, then reruns the init methods with config flags off and
 * restores the flags in a finally block.
 */
package com.dalmetia.empirelabs.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.block.DuskrootCropBlock;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.worldgen.ModStructures;
import com.dalmetia.empirelabs.worldgen.ModWorldgen;

import java.io.IOException;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class WorldTest {
    /** Removes the dropped items near pos and returns how many of item there were. */
    private static int dropped(class_3218 world, class_2338 pos, class_1792 item) {
        int n = 0;
        // The search box is the block grown by 2 in each direction.
        for (class_1542 e : world.method_8390(class_1542.class, new class_238(pos).method_1014(2), e -> true)) {
            if (!e.method_6983().method_31574(item)) continue;
            n += e.method_6983().method_7947();
            // Removing each counted entity keeps it out of the next count.
            e.method_31472();
        }
        return n;
    }

    // short grass now and then drops duskroot seeds; the seeds plant the crop, which grows 0-7 and
    // drops duskroot and seeds when harvested.
    @Test
    void duskrootGrowsFromGrassSeeds() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.joinOnStoneFloor(server, "Alice", 0, 1);
        class_3218 world = alice.method_51469();
        class_2338 grass = new class_2338(1, 1, 1);
        int seeds = 0;
        for (int i = 0; i < 300; i++) {
            // Puts the grass back with method_8652 before each break, so all 300 breaks hit grass.
            world.method_8652(grass, class_2246.field_10479.method_9564(), 3);
            assertTrue(alice.breakBlock(grass));
            seeds += dropped(world, grass, ModItems.DUSKROOT_SEEDS);
        }
        // Loose bounds around the 4% rate: 300 breaks should give about 12 seeds, so one to 59
        // passes and a drop rate gone wrong fails.
        assertTrue(seeds > 0 && seeds < 60, "4% of 300: " + seeds);

        class_2338 crop = TestHost.placeOnTop(alice, ModItems.DUSKROOT_SEEDS, new class_2338(1, 0, 0));
        assertEquals(0, world.method_8320(crop).method_11654(DuskrootCropBlock.field_10835));
        // Alice carries none after planting.
        assertEquals(0, TestHost.carriedCount(alice, ModItems.DUSKROOT_SEEDS));
        int age = 0;
        // Capped at 200000 ticks. Each tick the age may stay the same or go up by exactly one, so
        // no stage is skipped.
        for (int t = 0; t < 200_000 && age < 7; t++) {
            server.tickServer();
            int now = world.method_8320(crop).method_11654(DuskrootCropBlock.field_10835);
            assertTrue(now == age || now == age + 1);
            age = now;
        }
        assertEquals(7, age);
        assertTrue(alice.breakBlock(crop));
        assertTrue(dropped(world, crop, ModItems.DUSKROOT) > 0);
        // A grown crop drops both duskroot and seeds.
        assertTrue(dropped(world, crop, ModItems.DUSKROOT_SEEDS) > 0);
        server.stop(); // ends the market events its ticks may have rolled
    }

    // the prism salt ore (its placed feature shipped) goes into overworld biomes only and the structures pack
    // is registered; with worldgen or structures off in the config nothing is added.
    @Test
    void oreAndStructuresOnlyWhenEnabled() throws IOException {
        TestHost.start();
        // Both contexts report the plains id and differ only in the dimension name that
        // canGenerateIn accepts.
        BiomeSelectionContext plains = biome("overworld"), nether = biome("the_nether");
        class_2893.class_2895 ores = class_2893.class_2895.field_13176;
        // The overworld context gets exactly the prism salt ore among the ore features, and the
        // nether context gets none.
        assertEquals(List.of(ModWorldgen.PRISM_SALT_ORE), BiomeModifications.featuresFor(plains, ores));
        assertTrue(BiomeModifications.featuresFor(nether, ores).isEmpty());
        assertTrue(WorldTest.class.getResource("/data/empirelabs/worldgen/placed_feature/prism_salt_ore.json") != null);
        String feature = new String(WorldTest.class.getResourceAsStream("/data/empirelabs/worldgen/configured_feature/prism_salt_ore.json").readAllBytes());
        // The configured feature names the deepslate ore id, and that block is registered, so it
        // differs from class_2246.field_10124.
        assertTrue(feature.contains("\"" + EmpireLabs.id("deepslate_prism_salt_ore") + "\"") && ModBlocks.DEEPSLATE_PRISM_SALT_ORE != class_2246.field_10124);
        ResourceManagerHelper.BuiltinPack pack = structures();
        assertTrue(pack.container().findPath(pack.subPath() + "/pack.mcmeta").isPresent());

        EmpireConfig.Values cfg = EmpireConfig.get();
        try {
            // With structures off, init adds no new pack, and structures() still finds the same
            // object.
            cfg.structuresEnabled = false;
            ModStructures.init();
            assertSame(pack, structures());
            cfg.worldgenEnabled = false;
            cfg.structuresEnabled = true;
            // With worldgen off, init adds no second ore feature, so the count stays 1.
            ModWorldgen.init();
            ModStructures.init();
            assertEquals(1, BiomeModifications.featuresFor(plains, ores).size());
            assertSame(pack, structures());
        } finally {
            cfg.worldgenEnabled = true;
            cfg.structuresEnabled = true;
        }
    }

    private static ResourceManagerHelper.BuiltinPack structures() {
        // Finds the built-in pack registered under the structures id; orElseThrow fails the test
        // if it is not there.
        return ResourceManagerHelper.builtinPacks().stream().filter(p -> p.id().equals(EmpireLabs.id("structures"))).findFirst().orElseThrow();
    }

    private static BiomeSelectionContext biome(String dimension) {
        // Builds a context that always reports the plains id and accepts only a dimension whose id
        // path matches the given name.
        return new BiomeSelectionContext() {
            public class_2960 getBiomeId() { return class_2960.method_60655("minecraft", "plains"); }
            public boolean canGenerateIn(class_2960 id) { return id.method_12832().equals(dimension); }
        };
    }
}
