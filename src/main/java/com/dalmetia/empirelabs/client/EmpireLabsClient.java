/*
 * Wires up everything the client needs at start-up. Menu types get their screen factories, blocks
 * get one of two render layer constants, and entities get renderers. Network receivers either open
 * a screen, refresh an open one, or push a snapshot into the matching open menu. Economy data
 * arrives through the same sync payload during configuration and during play, is held in
 * ClientSyncedData for tooltip prices, and is emptied on disconnect. A claim outline payload sets
 * two static fields that a client tick handler counts down while drawing particles, and the
 * tooltip handler appends cash, package, purity, price, keycard and upgrade lines in a fixed
 * order.
 */
package com.dalmetia.empirelabs.client;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.Quality;
import com.dalmetia.empirelabs.business.BusinessSyncPayload;
import com.dalmetia.empirelabs.claim.ClaimPayloads;
import com.dalmetia.empirelabs.client.render.EmpirePersonModel;
import com.dalmetia.empirelabs.client.render.EmpirePersonRenderer;
import com.dalmetia.empirelabs.client.render.NpcLooks;
import com.dalmetia.empirelabs.client.render.NpcRenderer;
import com.dalmetia.empirelabs.client.screen.BusinessScreen;
import com.dalmetia.empirelabs.client.screen.ContractBoardScreen;
import com.dalmetia.empirelabs.client.screen.EmpireScreen;
import com.dalmetia.empirelabs.client.screen.EmployeeScreen;
import com.dalmetia.empirelabs.client.screen.KeypadScreen;
import com.dalmetia.empirelabs.client.screen.LabMachineScreen;
import com.dalmetia.empirelabs.client.screen.PhoneScreen;
import com.dalmetia.empirelabs.client.screen.SecurityScreen;
import com.dalmetia.empirelabs.client.screen.ServerLogScreen;
import com.dalmetia.empirelabs.client.screen.ShopScreen;
import com.dalmetia.empirelabs.client.screen.SupplierShopScreen;
import com.dalmetia.empirelabs.client.screen.ToolCupboardScreen;
import com.dalmetia.empirelabs.client.screen.VaultScreen;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.entity.SupplierEntity;
import com.dalmetia.empirelabs.item.CashContainerItem;
import com.dalmetia.empirelabs.machine.UpgradeItem;
import com.dalmetia.empirelabs.menu.BusinessMenu;
import com.dalmetia.empirelabs.menu.ContractBoardMenu;
import com.dalmetia.empirelabs.menu.EmployeeMenu;
import com.dalmetia.empirelabs.menu.VaultMenu;
import com.dalmetia.empirelabs.network.ContractBoardPayloads;
import com.dalmetia.empirelabs.network.EmpireOverviewPayload;
import com.dalmetia.empirelabs.network.EmpireSyncPayload;
import com.dalmetia.empirelabs.network.EmployeeSyncPayload;
import com.dalmetia.empirelabs.network.VaultSyncPayload;
import com.dalmetia.empirelabs.npc.SupplierPayloads;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModMenus;
import com.dalmetia.empirelabs.security.KeycardData;
import com.dalmetia.empirelabs.security.KeycardItem;
import com.dalmetia.empirelabs.security.KeypadPayloads;
import com.dalmetia.empirelabs.security.SecurityPayload;
import com.dalmetia.empirelabs.security.ServerLogPayload;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientConfigurationNetworking;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_11515;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3929;
import net.minecraft.class_6344;
import net.minecraft.class_746;

/** Client setup: screens, block render layers, entity renderers, networking and tooltips. */
@Environment(EnvType.CLIENT)
public final class EmpireLabsClient implements ClientModInitializer {
    /** The claim outline being shown and the client ticks it has left. */
    private static ClaimPayloads.Outline outline;
    /**
     * Counts down once per client tick from seconds × 20. Zero or below means no outline is drawn,
     * and outline is only read while this is positive.
     */
    private static int outlineTicks;

    @Override
    public void onInitializeClient() {
        // Menus and screens.
        class_3929.method_17542(ModMenus.VAULT, VaultScreen::new);
        class_3929.method_17542(ModMenus.LAB_MACHINE, LabMachineScreen::new);
        // Crop, pipe, reinforced glass and contract board blocks use this layer constant.
        // Machines, warehouse, business, money counter, furniture, keypad and security blocks use
        // the other one.
        BlockRenderLayerMap.putBlock(ModBlocks.DUSKROOT_CROP, class_11515.field_60925);
        ModBlocks.machines().forEach(
                block -> BlockRenderLayerMap.putBlock(block, class_11515.field_60926));
        ModBlocks.warehouse().forEach(
                block -> BlockRenderLayerMap.putBlock(block, class_11515.field_60926));
        class_3929.method_17542(ModMenus.EMPLOYEE, EmployeeScreen::new);
        class_3929.method_17542(ModMenus.BUSINESS, BusinessScreen::new);
        class_3929.method_17542(ModMenus.CONTRACT_BOARD, ContractBoardScreen::new);
        // Contracts go into the player's open menu only when it is a ContractBoardMenu with the
        // payload's container id. A packet that arrives after that menu closed or was replaced is
        // dropped.
        ClientPlayNetworking.registerGlobalReceiver(ContractBoardPayloads.Sync.TYPE, (payload, context) -> {
            class_746 player = context.player();
            if (player != null && player.field_7512 instanceof ContractBoardMenu menu
                    && menu.field_7763 == payload.containerId()) {
                menu.setContracts(payload.contracts());
            }
        });

        ModBlocks.businesses().forEach(
                block -> BlockRenderLayerMap.putBlock(block, class_11515.field_60926));
        BlockRenderLayerMap.putBlock(ModBlocks.MONEY_COUNTER, class_11515.field_60926);
        // Uses the same container-id match as the contract board, so a snapshot meant for any
        // other open menu is ignored.
        ClientPlayNetworking.registerGlobalReceiver(BusinessSyncPayload.TYPE, (payload, context) -> {
            class_746 player = context.player();
            if (player != null && player.field_7512 instanceof BusinessMenu menu
                    && menu.field_7763 == payload.containerId()) {
                menu.setSnapshot(payload.snapshot());
            }
        });
        // Each overview payload opens a fresh EmpireScreen built from the payload, whatever screen
        // is currently shown.
        ClientPlayNetworking.registerGlobalReceiver(EmpireOverviewPayload.TYPE,
                (payload, context) -> context.client().method_1507(new EmpireScreen(payload.overview())));
        // Buyer and street buyer share one texture and the employee uses its own, all drawn
        // through NpcRenderer.
        EntityRendererRegistry.register(ModEntities.BUYER,
                ctx -> new NpcRenderer(ctx, EmpireLabs.id("textures/entity/buyer.png")));
        EntityRendererRegistry.register(ModEntities.EMPLOYEE,
                ctx -> new NpcRenderer(ctx, EmpireLabs.id("textures/entity/employee.png")));
        EntityRendererRegistry.register(ModEntities.STREET_BUYER,
                ctx -> new NpcRenderer(ctx, EmpireLabs.id("textures/entity/buyer.png")));
        // The supplier is an EmpirePerson: its renderer builds both model layers.
        EntityModelLayerRegistry.registerModelLayer(EmpirePersonModel.WIDE, EmpirePersonModel::createWideLayer);
        EntityModelLayerRegistry.registerModelLayer(EmpirePersonModel.SLIM, EmpirePersonModel::createSlimLayer);
        // The renderer takes a function from entity to looks, and every supplier gets the same
        // NpcLooks.SUPPLIER. It relies on the WIDE and SLIM layers registered just above.
        EntityRendererRegistry.register(ModEntities.SUPPLIER,
                ctx -> new EmpirePersonRenderer<SupplierEntity>(ctx, supplier -> NpcLooks.SUPPLIER));
        // The seat is never drawn.
        EntityRendererRegistry.register(ModEntities.SEAT, class_6344::new);

        ModBlocks.furniture().forEach(
                block -> BlockRenderLayerMap.putBlock(block, class_11515.field_60926));
        ModBlocks.pipes().forEach(
                block -> BlockRenderLayerMap.putBlock(block, class_11515.field_60925));

        for (class_2248 block : List.of(ModBlocks.KEYPAD, ModBlocks.SECURITY_CAMERA,
                ModBlocks.ALARM, ModBlocks.SECURITY_MONITOR)) {
            BlockRenderLayerMap.putBlock(block, class_11515.field_60926);
        }
        // Like the overview, security feeds and server logs each open a new screen on every
        // payload.
        ClientPlayNetworking.registerGlobalReceiver(SecurityPayload.TYPE,
                (payload, context) -> context.client().method_1507(new SecurityScreen(payload.feeds())));
        // The keypad screen opens from the server; results go to the keypad screen still open.
        ClientPlayNetworking.registerGlobalReceiver(KeypadPayloads.Open.TYPE,
                (payload, context) -> context.client().method_1507(new KeypadScreen(payload.pos(), payload.mode())));
        // If the player has closed or replaced the keypad screen, the result is simply discarded.
        ClientPlayNetworking.registerGlobalReceiver(KeypadPayloads.Result.TYPE, (payload, context) -> {
            if (context.client().field_1755 instanceof KeypadScreen screen) {
                screen.onResult(payload);
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(ServerLogPayload.TYPE,
                (payload, context) -> context.client().method_1507(new ServerLogScreen(payload)));
        // A tool cupboard snapshot refreshes the open screen for that claim, else opens a new one.
        ClientPlayNetworking.registerGlobalReceiver(ClaimPayloads.Open.TYPE, (payload, context) -> {
            // isFor decides whether the open cupboard screen belongs to this payload. An open
            // screen for a different cupboard is replaced rather than updated.
            if (context.client().field_1755 instanceof ToolCupboardScreen screen && screen.isFor(payload)) {
                screen.update(payload);
            } else {
                context.client().method_1507(new ToolCupboardScreen(payload));
            }
        });
        // The claim outline: particles along the square border at the cupboard's height, every 10
        // client ticks for the given seconds.
        ClientPlayNetworking.registerGlobalReceiver(ClaimPayloads.Outline.TYPE, (payload, context) -> {
            outline = payload;
            // A new outline replaces any current one and restarts the countdown; for example, 3
            // seconds gives 60 ticks.
            outlineTicks = payload.seconds() * 20;
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // outlineTicks-- tests the value before decrementing, so with 60 ticks particles are
            // drawn at 60, 50, 40, 30, 20 and 10, six bursts in all, before the count runs down to
            // 0. The decrement happens before the world check, so time spent without a world still
            // uses up the countdown.
            if (outlineTicks <= 0 || outlineTicks-- % 10 != 0 || client.field_1687 == null) return;
            class_2338 c = outline.center();
            int h = outline.half();
            // The line sits half a block above the centre block's base. The x and z values stay
            // whole numbers, so the particles lie on block boundaries rather than block centres.
            double y = c.method_10264() + 0.5;
            // Each i places one particle on every side of the square, from -h to h: the two edges
            // at z - h and z + h, then the two at x - h and x + h. With h = 2 that is 5 × 4 = 20
            // particles, and each corner is drawn twice.
            for (int i = -h; i <= h; i++) {
                client.field_1687.method_8406(class_2398.field_11204, c.method_10263() + i, y, c.method_10260() - h, 0, 0, 0);
                client.field_1687.method_8406(class_2398.field_11204, c.method_10263() + i, y, c.method_10260() + h, 0, 0, 0);
                client.field_1687.method_8406(class_2398.field_11204, c.method_10263() - h, y, c.method_10260() + i, 0, 0, 0);
                client.field_1687.method_8406(class_2398.field_11204, c.method_10263() + h, y, c.method_10260() + i, 0, 0, 0);
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(SupplierPayloads.Open.TYPE,
                (payload, context) -> context.client().method_1507(new SupplierShopScreen(payload)));
        class_3929.method_17542(ModMenus.PHONE, PhoneScreen::new);
        class_3929.method_17542(ModMenus.SHOP, ShopScreen::new);
        BlockRenderLayerMap.putBlock(ModBlocks.REINFORCED_GLASS, class_11515.field_60925);
        BlockRenderLayerMap.putBlock(ModBlocks.CONTRACT_BOARD, class_11515.field_60925);
        // Employee and vault snapshots follow the same container-id check as the business menu.
        ClientPlayNetworking.registerGlobalReceiver(EmployeeSyncPayload.TYPE, (payload, context) -> {
            class_746 player = context.player();
            if (player != null && player.field_7512 instanceof EmployeeMenu menu
                    && menu.field_7763 == payload.containerId()) {
                menu.setSnapshot(payload.snapshot());
            }
        });
        ClientPlayNetworking.registerGlobalReceiver(VaultSyncPayload.TYPE, (payload, context) -> {
            class_746 player = context.player();
            if (player != null && player.field_7512 instanceof VaultMenu menu
                    && menu.field_7763 == payload.containerId()) {
                menu.setSnapshot(payload.snapshot());
            }
        });

        // Data sync: during configuration and during play.
        ClientConfigurationNetworking.registerGlobalReceiver(EmpireSyncPayload.TYPE,
                (payload, context) -> ClientSyncedData.accept(payload.json()));
        // The same payload is accepted in both phases. Each one replaces the whole price map and
        // multiplier rather than merging into them.
        ClientPlayNetworking.registerGlobalReceiver(EmpireSyncPayload.TYPE,
                (payload, context) -> ClientSyncedData.accept(payload.json()));
        // Clearing on disconnect keeps one server's prices from showing in tooltips on the next
        // server.
        ClientPlayConnectionEvents.DISCONNECT.register(
                (handler, client) -> ClientSyncedData.clear());

        // Tooltips: cash, packages, purity, market price, keycards and upgrades.
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            // Lines appear in call order. appendMarketValue skips any stack that appendCashValue
            // already priced, so no stack shows both a face value and a market value.
            appendCashValue(stack, lines);
            appendStoredCash(stack, lines);
            appendPackageContents(stack, lines);
            appendPurity(stack, lines);
            appendMarketValue(stack, lines);
            KeycardData card = stack.method_58694(ModComponents.KEYCARD);
            // A keycard carrying the component shows its owner, a KeycardItem without it shows the
            // blank line, and any other item gets no keycard line.
            if (card != null) {
                lines.add(class_2561.method_43469("tooltip.empirelabs.keycard", card.ownerName())
                        .method_27692(class_124.field_1075));
            } else if (stack.method_7909() instanceof KeycardItem) {
                lines.add(class_2561.method_43471("tooltip.empirelabs.keycard_blank")
                        .method_27692(class_124.field_1080));
            }
            class_1792 item = stack.method_7909();
            if (item instanceof UpgradeItem upgrade) {
                // The key is built from the upgrade type's id, so each type needs a matching
                // tooltip.empirelabs.<id> translation.
                lines.add(class_2561.method_43471("tooltip.empirelabs." + upgrade.type().id())
                        .method_27692(class_124.field_1080));
            }
        });
    }

    /** Cash items show their face value. */
    private static void appendCashValue(class_1799 stack, List<class_2561> lines) {
        long value = MoneyUtil.valueOf(stack);
        // A value of zero or less means the stack is not cash, so no line is added.
        if (value <= 0) {
            return;
        }
        lines.add(class_2561.method_43469("tooltip.empirelabs.cash_value",
                        MoneyUtil.format(value))
                .method_27692(class_124.field_1060));
    }

    private static void appendStoredCash(class_1799 stack, List<class_2561> lines) {
        if (!(stack.method_7909() instanceof CashContainerItem container)) {
            return;
        }
        // Adds two lines: the stored amount over capacity, both formatted as money, then a hint
        // line.
        lines.add(class_2561.method_43469("tooltip.empirelabs.stored_cash",
                        MoneyUtil.format(CashContainerItem.stored(stack)),
                        MoneyUtil.format(container.capacity()))
                .method_27692(class_124.field_1060));
        lines.add(class_2561.method_43471("tooltip.empirelabs.cash_container_hint")
                .method_27692(class_124.field_1080));
    }

    /** Package contents: unit count and product name. */
    private static void appendPackageContents(class_1799 stack, List<class_2561> lines) {
        PackagedContents contents = stack.method_58694(ModComponents.PACKAGED_CONTENTS);
        if (contents == null) {
            return;
        }
        // The product's display name comes from a fresh single stack of the product item, not from
        // the package stack itself.
        lines.add(class_2561.method_43469("tooltip.empirelabs.package_contents",
                        contents.units(), contents.product().method_7864(
                                new class_1799(contents.product())))
                .method_27692(class_124.field_1080));
    }

    private static void appendPurity(class_1799 stack, List<class_2561> lines) {
        Integer purity = stack.method_58694(ModComponents.PURITY);
        if (purity == null) {
            return;
        }
        // The purity number is shown alongside the quality tier that Quality.fromPurity picks for
        // it.
        Quality quality = Quality.fromPurity(purity);
        lines.add(class_2561.method_43469("tooltip.empirelabs.purity",
                        purity, class_2561.method_43471(quality.translationKey()))
                .method_27692(class_124.field_1075));
    }

    private static void appendMarketValue(class_1799 stack, List<class_2561> lines) {
        if (MoneyUtil.valueOf(stack) > 0) {
            return; // Cash bills already show their face value above.
        }
        // An item whose computed unit value is absent or not positive adds no line.
        ClientSyncedData.unitValue(stack)
                .filter(v -> v > 0)
                .ifPresent(v -> lines.add(class_2561.method_43469("tooltip.empirelabs.market_value",
                                MoneyUtil.format(v))
                        .method_27692(class_124.field_1077)));
    }
}
