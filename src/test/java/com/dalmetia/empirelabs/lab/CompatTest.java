/*
 * Checks the mod's integrations with a recipe viewer and with another mod through the test
 * runtimes. The JEI test has a player join, loads a simple runtime and inspects its categories,
 * catalysts, recipe layout and drawn text. It then loads the runtime again with the config flag
 * off. The smokeables test starts the test host, reads CompatManager's detection results and
 * reloads server data. It then checks the prices and the compat recipe that result from
 * SmokeablesStandIn's plugin and config line.
 */
package com.dalmetia.empirelabs.lab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.api.SellableEntry;
import com.dalmetia.empirelabs.compat.CompatManager;
import com.dalmetia.empirelabs.compat.jei.LabRecipeDisplay;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.recipe.LabIngredient;
import com.dalmetia.empirelabs.recipe.LabRecipe;
import com.dalmetia.empirelabs.recipe.LabRecipeManager;
import com.dalmetia.empirelabs.registry.BuiltinContent;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.SimpleJeiRuntime;
import net.minecraft.class_1799;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class CompatTest {
    // the JEI plugin shows a category per process but packaging, the synced recipes, and
    // each machine as a catalyst of its processes; recipeViewerIntegration switches it off.
    @Test
    void jeiShowsSyncedRecipesPerProcessWithTheirMachines() {
        MinecraftServer server = TestHost.server();
        // A player joins before the runtime loads, since the recipes checked are the ones synced
        // to a player.
        TestHost.join(server, "Alice");
        SimpleJeiRuntime jei = SimpleJeiRuntime.load();
        // Categories are compared as an ordered list of uid paths, so their order matters and
        // packaging must be missing from it.
        assertEquals(List.of("mixing", "heating", "cooling", "filtering", "refining", "drying"),
                jei.categories().stream().map(c -> c.getRecipeType().getUid().method_12832()).toList());
        RecipeType<LabRecipeDisplay> mixing = RecipeType.create("empirelabs", "mixing", LabRecipeDisplay.class);
        // The catalyst items are compared in order, so adding a mixing machine or reordering the
        // machines fails this check.
        assertEquals(List.of(ModBlocks.CHEMISTRY_TABLE.method_8389(), ModBlocks.MIXING_STATION.method_8389(),
                        ModBlocks.INDUSTRIAL_REACTOR.method_8389(), ModBlocks.SUPER_LAB_CORE.method_8389()),
                jei.catalysts(mixing).stream().map(class_1799::method_7909).toList());
        LabRecipeDisplay crude = jei.recipes(mixing).stream()
                .filter(d -> d.id().equals(EmpireLabs.id("crude_mixture"))).findFirst().orElseThrow();
        List<SimpleJeiRuntime.Slot> slots = jei.layout(mixing, crude);
        assertEquals(3, slots.size());
        // The layout must keep ingredient counts: the first slot's first stack holds 2.
        assertEquals(2, ((class_1799) slots.get(0).ingredients().get(0)).method_7947());
        // A fresh graphics recorder collects every drawn string so that showsText can search them,
        // and the failure message dumps them all.
        class_332 g = new class_332();
        jei.draw(mixing, crude, g);
        assertTrue(g.showsText("Time: 8.0s") && g.showsText(TestHost.english("jei.empirelabs.needs_fuel")) && g.showsText("Min. tier: 1")
                && g.showsText("Purity +0"), g.drawnStrings().toString());

        // The flag lives on the shared config instance and is restored in finally, so later tests
        // still see the integration switched on.
        EmpireConfig.get().recipeViewerIntegration = false;
        try {
            SimpleJeiRuntime off = SimpleJeiRuntime.load();
            // With the flag off, the runtime must show no categories, no recipes and no catalysts
            // for mixing.
            assertTrue(off.categories().isEmpty() && off.recipes(mixing).isEmpty() && off.catalysts(mixing).isEmpty());
        } finally {
            EmpireConfig.get().recipeViewerIntegration = true;
        }
    }

    // the test mod "smokeables" is detected, its empirelabs plugin runs although another one
    // fails, and after a reload its goods carry compat prices (the config line overriding the
    // scan) and the leaf blend recipe takes its leaf.
    @Test
    void smokeablesIsDetectedAndItsGoodsAndRecipeAppear() {
        // start must run first so that the test mod's initializer and its plugin entrypoints, the
        // broken one included, have run.
        TestHost.start();
        assertEquals("smokeables", CompatManager.smokeablesModId().orElseThrow());
        assertFalse(CompatManager.isHigherHarvestLoaded());
        assertTrue(SmokeablesStandIn.registered);
        MinecraftServer server = TestHost.server();
        // Compat prices and recipes are checked only after a data reload, and the reload must
        // report success.
        assertTrue(server.reloadData());
        // The cigar's 99 comes from the config line the plugin adds, and it wins over the value
        // the scan finds.
        assertPrice(99, BuiltinContent.CATEGORY_TOBACCO, "cigar");
        assertPrice(60, BuiltinContent.CATEGORY_TOBACCO, "cigarette_pack");
        assertPrice(5, BuiltinContent.CATEGORY_TOBACCO, "tobacco_leaf");
        assertPrice(7, BuiltinContent.CATEGORY_TOBACCO, "lighter"); // from the plugin; the scan skips tools
        LabRecipe blend = LabRecipeManager.get(EmpireLabs.id("compat/leaf_blend"));
        // The leaf blend takes 3 tobacco leaves from smokeables and 1 clearwater solvent, in that
        // order, and yields 2 leaf blend.
        assertEquals(List.of(LabIngredient.of(SmokeablesStandIn.item("tobacco_leaf"), 3), LabIngredient.of(ModItems.CLEARWATER_SOLVENT, 1)),
                blend.inputs());
        assertEquals(new LabRecipe.Result(ModItems.LEAF_BLEND, 2), blend.result());
        assertNull(LabRecipeManager.get(EmpireLabs.id("compat/herbal_extract")));
    }

    /**
     * Fails with the item name when no sellable entry exists, and otherwise checks both the base
     * price and the category, with each message naming the item.
     */
    private static void assertPrice(long price, net.minecraft.class_2960 category, String item) {
        SellableEntry entry = PriceManager.get(SmokeablesStandIn.item(item)).orElseThrow(() -> new AssertionError(item));
        assertEquals(price, entry.basePrice(), item);
        assertEquals(category, entry.categoryId(), item);
    }
}
