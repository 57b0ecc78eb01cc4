/*
 * Writes a throwaway datapack of recipe and price files next to the compiled test classes, starts
 * the server and checks which files loaded. It then deletes the files and reloads, checking that
 * the loaded data follows. Only one recipe and one price are valid. The other files are broken,
 * ambiguous or refer to unknown items or categories, so each assertion pins down which file was
 * accepted or skipped. A finally block removes the files, so other tests on the same classpath
 * never load them.
 */
package com.dalmetia.empirelabs.lab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.recipe.LabRecipeManager;
import com.dalmetia.empirelabs.recipe.ProcessType;
import com.dalmetia.empirelabs.registry.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class LabDataTest {
    // recipes and prices under data/ load at server start and again on /reload; files that
    // don't parse, don't decode or name an unknown item or category are skipped.
    @Test
    void recipesAndPricesLoadAtStartAndReloadSkippingBadFiles() throws Exception {
        // The pack lives under the compiled test classes, in namespace labtest, where the server's
        // data scan finds it.
        Path data = Path.of(LabDataTest.class.getProtectionDomain().getCodeSource().getLocation().toURI())
                .resolve("data/labtest/empirelabs");
        // Each bad file covers one rejection: truncated JSON, an input that names both an item and
        // a tag, an unknown item, an unknown price category, and a price file holding only an open
        // bracket. Map.of keeps no order, and nothing here depends on the write order.
        Map<String, String> files = Map.of(
                "lab_recipe/sub/good.json", "{\"process\":\"drying\",\"inputs\":[{\"item\":\"empirelabs:catalyst_shard\",\"count\":5}],"
                        + "\"result\":{\"item\":\"empirelabs:frost_shard\"},\"min_tier\":2}",
                "lab_recipe/broken.json", "{\"process\":",
                "lab_recipe/both.json", "{\"process\":\"drying\",\"inputs\":[{\"item\":\"empirelabs:duskroot\",\"tag\":\"minecraft:planks\"}],"
                        + "\"result\":{\"item\":\"empirelabs:frost_shard\"}}",
                "lab_recipe/unknown.json", "{\"process\":\"drying\",\"inputs\":[{\"item\":\"labtest:nothing\"}],\"result\":{\"item\":\"empirelabs:frost_shard\"}}",
                "product_price/good.json", "{\"item\":\"empirelabs:crude_mixture\",\"base_price\":15,\"category\":\"empirelabs:lab_product\"}",
                "product_price/no_category.json", "{\"item\":\"empirelabs:heated_mixture\",\"base_price\":15,\"category\":\"labtest:none\"}",
                "product_price/broken.json", "[");
        try {
            for (var f : files.entrySet()) {
                // Parent directories such as lab_recipe/sub are created first, because writeString
                // does not create them.
                Files.createDirectories(data.resolve(f.getKey()).getParent());
                Files.writeString(data.resolve(f.getKey()), f.getValue());
            }
            // The server starts only after the files exist, so they load at start rather than on
            // reload.
            MinecraftServer server = com.dalmetia.empirelabs.TestHost.server();
            assertNotNull(LabRecipeManager.get(EmpireLabs.id("crude_mixture")));
            // The subdirectory becomes part of the id path, giving labtest:sub/good with its
            // min_tier of 2.
            assertEquals(2, LabRecipeManager.get(class_2960.method_60655("labtest", "sub/good")).minTier());
            // Every drying recipe in the labtest namespace must be sub/good; recipes from other
            // namespaces pass unchecked.
            assertTrue(LabRecipeManager.recipesFor(ProcessType.DRYING).stream().allMatch(e -> e.id().method_12836().equals("labtest")
                    ? e.id().method_12832().equals("sub/good") : true));
            assertEquals(15, PriceManager.get(ModItems.CRUDE_MIXTURE).orElseThrow().basePrice());
            // heated_mixture has no price, because its only file names an unknown category.
            assertTrue(PriceManager.get(ModItems.HEATED_MIXTURE).isEmpty());
            // Built-in prices still load alongside the test pack.
            assertTrue(PriceManager.get(ModItems.AZURE_CRYSTAL).isPresent());

            for (String f : files.keySet()) Files.delete(data.resolve(f));
            // After the files are deleted, the reload must drop the test recipe and price while
            // the built-in recipes remain.
            assertTrue(server.reloadData());
            assertNull(LabRecipeManager.get(class_2960.method_60655("labtest", "sub/good")));
            assertTrue(PriceManager.get(ModItems.CRUDE_MIXTURE).isEmpty());
            assertNotNull(LabRecipeManager.get(EmpireLabs.id("crude_mixture")));
        } finally {
            // deleteIfExists tolerates files that were already deleted above or never written.
            for (String f : files.keySet()) Files.deleteIfExists(data.resolve(f));
        }
    }
}
