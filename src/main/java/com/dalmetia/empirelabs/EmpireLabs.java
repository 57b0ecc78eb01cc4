/*
 * Runs the mod's start-up once, through onInitialize, in an order later steps depend on. The
 * config loads first. Next come the registries, then built-in economy content and the systems that
 * extend it, then network payloads, then gameplay systems, then commands, and last worldgen,
 * structures and loot. MOD_ID and LOGGER are shared through static fields, and id() builds ids in
 * the mod's namespace.
 */
package com.dalmetia.empirelabs;

import com.dalmetia.empirelabs.claim.ClaimManager;
import com.dalmetia.empirelabs.claim.ClaimPayloads;
import com.dalmetia.empirelabs.command.EmpireCommands;
import com.dalmetia.empirelabs.command.PlayerCommands;
import com.dalmetia.empirelabs.command.TrustCommands;
import com.dalmetia.empirelabs.compat.CompatManager;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.network.ModNetworking;
import com.dalmetia.empirelabs.npc.BuyerSpawner;
import com.dalmetia.empirelabs.npc.MarketConditions;
import com.dalmetia.empirelabs.npc.ModEvents;
import com.dalmetia.empirelabs.npc.RandomEvents;
import com.dalmetia.empirelabs.npc.SupplierPayloads;
import com.dalmetia.empirelabs.progression.Advancements;
import com.dalmetia.empirelabs.progression.Kingpin;
import com.dalmetia.empirelabs.recipe.LabRecipeManager;
import com.dalmetia.empirelabs.registry.BuiltinContent;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModCreativeTabs;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModMenus;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.security.KeypadPayloads;
import com.dalmetia.empirelabs.worldgen.ModLoot;
import com.dalmetia.empirelabs.worldgen.ModStructures;
import com.dalmetia.empirelabs.worldgen.ModWorldgen;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Main entrypoint: loads the config, registers content and hooks up every system. */
public final class EmpireLabs implements ModInitializer {
    /**
     * One string serves as the namespace for id() and as the logger's name.
     */
    public static final String MOD_ID = "empirelabs";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /** An id in the mod's namespace, e.g. {@code empirelabs:vault}. */
    public static class_2960 id(String path) {
        // For example, id("safe") gives the id empirelabs:safe.
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // The config comes first: registries, compat detection and worldgen read it.
        EmpireConfig.load();

        // These registries run in a fixed order. Blocks come before items, which is why
        // DuskrootCropBlock reads its seeds item lazily rather than at construction.
        ModComponents.init();
        ModSounds.init();
        ModBlocks.init();
        ModItems.init();
        // Block entities register after the blocks that create them. BusinessBlock, SafeBlock and
        // CameraBlock each return a block entity from method_10123.
        ModBlockEntities.init();
        ModMenus.init();
        ModEntities.init();
        ModCreativeTabs.init();

        // Categories, currencies and buyer types exist before plugins add to them and before the
        // first data reload reads them.
        BuiltinContent.register();
        // Compat runs after BuiltinContent, so plugins find the built-in categories already
        // present. EmpireApi.registerSellableItem and registerBuyerType throw for any category
        // that is not yet registered.
        CompatManager.init();
        PriceManager.init();
        LabRecipeManager.init();

        // Payload registration is grouped here, after all content registries and before the
        // systems and commands.
        ModNetworking.init();
        KeypadPayloads.init();
        ClaimPayloads.init();
        SupplierPayloads.init();

        // Gameplay systems start only after content, economy data and payloads are in place.
        ClaimManager.init();
        BuyerSpawner.init();
        MarketConditions.init();
        RandomEvents.init();
        ModEvents.init();
        Advancements.init();
        Kingpin.init();

        EmpireCommands.init();
        TrustCommands.init();
        PlayerCommands.init();

        ModWorldgen.init();
        ModStructures.init();
        ModLoot.init();
    }
}
