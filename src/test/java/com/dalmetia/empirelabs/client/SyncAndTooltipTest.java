/*
 * Reads tooltip lines off item stacks while a player is connected, checking which translation keys
 * appear and the dollar arguments they carry. Market value lines depend on prices the connected
 * player received. The test therefore joins a player first and disconnects at the end to show that
 * the line disappears. A config change followed by a data reload doubles the shown value, and the
 * multiplier is restored afterward.
 */
package com.dalmetia.empirelabs.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dalmetia.empirelabs.TestHost;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.security.KeycardData;

import java.util.List;

import net.fabricmc.fabric.impl.networking.LocalNetwork;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class SyncAndTooltipTest {
    /**
     * Drops the first line, the item name, so callers index from the first tooltip entry; subList
     * returns a view of the original list.
     */
    private static List<class_2561> tooltip(class_1799 stack) {
        List<class_2561> lines = stack.tooltipLines(class_1792.class_9635.field_51353, class_1836.field_41070);
        return lines.subList(1, lines.size()); // after the name
    }

    private static List<String> keys(class_1799 stack) {
        return tooltip(stack).stream().map(class_2561::translationKey).toList();
    }

    /**
     * Takes alternating component type and value pairs; an odd count would index past the end and
     * throw.
     */
    private static class_1799 stack(class_1935 item, Object... components) {
        class_1799 stack = new class_1799(item);
        for (int i = 0; i < components.length; i += 2) {
            stack.method_57379((net.minecraft.class_9331<Object>) components[i], components[i + 1]);
        }
        return stack;
    }

    // prices synced in the configuration phase show as market value (scaled by the synced multiplier after
    // a reload); cash, containers, packages, purity, keycards and upgrades get their lines; a disconnect drops the prices.
    @Test
    void tooltipsShowSyncedMarketValueUntilDisconnect() {
        MinecraftServer server = TestHost.server();
        class_3222 alice = TestHost.join(server, "Alice");
        class_1799 crystal = stack(ModItems.AZURE_CRYSTAL, ModComponents.PURITY, 90);
        assertEquals(List.of("tooltip.empirelabs.purity", "tooltip.empirelabs.market_value"), keys(crystal));
        // Purity 90 on an azure crystal reads as $60 at the default multiplier; the doubled figure
        // below is checked against this base.
        assertArrayEquals(new Object[] {"$60"}, tooltip(crystal).get(1).translationArgs());

        EmpireConfig.Values cfg = EmpireConfig.get();
        double before = cfg.economyMultiplier;
        try {
            cfg.economyMultiplier = before * 2;
            server.reloadData();
        } finally {
            cfg.economyMultiplier = before;
        }
        // Doubling the multiplier turns $60 into $120.
        assertArrayEquals(new Object[] {"$120"}, tooltip(crystal).get(1).translationArgs());

        assertEquals(List.of("tooltip.empirelabs.cash_value"), keys(new class_1799(ModItems.CASH_100)));
        class_1799 wallet = stack(ModItems.WALLET, ModComponents.STORED_CASH, 500L);
        assertEquals(List.of("tooltip.empirelabs.stored_cash", "tooltip.empirelabs.cash_container_hint"), keys(wallet));
        assertEquals("$500", tooltip(wallet).get(0).translationArgs()[0]);
        class_1799 bag = stack(ModItems.BASIC_BAG, ModComponents.PACKAGED_CONTENTS,
                new PackagedContents(ModItems.AZURE_CRYSTAL, 4), ModComponents.PURITY, 20);
        assertEquals(List.of("tooltip.empirelabs.package_contents", "tooltip.empirelabs.purity",
                "tooltip.empirelabs.market_value"), keys(bag));
        // The second argument of the purity line is a quality text; purity 20 maps to poor.
        assertEquals("quality.empirelabs.poor", ((class_2561) tooltip(bag).get(1).translationArgs()[1]).translationKey());
        assertEquals(List.of("tooltip.empirelabs.keycard_blank"), keys(new class_1799(ModItems.KEYCARD)));
        class_1799 card = stack(ModItems.KEYCARD, ModComponents.KEYCARD, new KeycardData(alice.method_5667(), "Alice"));
        assertArrayEquals(new Object[] {"Alice"}, tooltip(card).get(0).translationArgs());
        assertEquals(List.of("tooltip.empirelabs.speed_upgrade"), keys(new class_1799(ModItems.SPEED_UPGRADE)));

        LocalNetwork.disconnect(alice);
        // After the disconnect only the purity line is left, because no synced prices remain for
        // the market value line.
        assertEquals(List.of("tooltip.empirelabs.purity"), keys(crystal));
    }
}
