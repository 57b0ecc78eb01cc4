/*
 * Declares eight creative-tab registry keys and, in init, registers one tab per key through the
 * Fabric item-group builder, each with a translated title, an icon supplier and an entries
 * callback. The callbacks take their contents from the lists and fields of ModItems and ModBlocks.
 * Membership and order in a tab therefore follow the order those lists were filled and the order
 * of the calls inside each callback. The keys exist once the class loads, but no tab is in the
 * registry until init has run.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModCreativeTabs {
    /**
     * Each key's name is repeated as the last segment of its tab's translation key, e.g. ECONOMY
     * uses "economy" here and "itemGroup.empirelabs.economy" in init, so renaming one means
     * renaming the other by hand.
     */
    public static final class_5321<class_1761> ECONOMY = key("economy");
    public static final class_5321<class_1761> INGREDIENTS = key("ingredients");
    public static final class_5321<class_1761> DECORATION = key("decoration");
    public static final class_5321<class_1761> LABORATORY = key("laboratory");
    public static final class_5321<class_1761> PRODUCTS = key("products");
    public static final class_5321<class_1761> STORAGE = key("storage");
    public static final class_5321<class_1761> BUSINESS = key("business");
    public static final class_5321<class_1761> SECURITY = key("security");

    private ModCreativeTabs() {}

    /**
     * Builds a key in the item-group registry from EmpireLabs.id(name); init registers each tab
     * under these same key objects, so a tab's identity is fixed here and not in init.
     */
    private static class_5321<class_1761> key(String name) {
        return class_5321.method_29179(class_7924.field_44688, EmpireLabs.id(name));
    }

    /**
     * Registers all eight declared keys, each exactly once, so a second call would register the
     * same keys again. The registration order here differs from field order: DECORATION is
     * declared third but registered last.
     */
    public static void init() {
        // The icon is a supplier, so its stack of the one-hundred note is built only when the
        // supplier is called, not while init runs; every tab below follows this same builder
        // pattern.
        class_2378.method_39197(class_7923.field_44687, ECONOMY,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.economy"))
                        .method_47320(() -> new class_1799(ModItems.CASH_100))
                        .method_47317((params, output) -> {
                            // Entries appear in call order: the eight notes from 1 up to the 2,500
                            // brick, then the four containers from wallet to duffel bag, then two
                            // single items, then the ModBlocks storage list.
                            ModItems.cash().forEach(output::method_45421);
                            ModItems.cashContainers().forEach(output::method_45421);
                            output.method_45421(ModItems.EMPLOYMENT_CONTRACT);
                            output.method_45421(ModItems.MANAGER_CLIPBOARD);
                            ModBlocks.storage().forEach(output::method_45421);
                        })
                        .method_47324());
        class_2378.method_39197(class_7923.field_44687, INGREDIENTS,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.ingredients"))
                        .method_47320(() -> new class_1799(ModItems.PRISM_SALT))
                        .method_47317((params, output) -> {
                            ModBlocks.ores().forEach(output::method_45421);
                            // DUSKROOT_SEEDS belongs to no ModItems list, so this explicit line is
                            // the only thing that places it in this tab, between the ores and the
                            // ingredients.
                            output.method_45421(ModItems.DUSKROOT_SEEDS);
                            ModItems.ingredients().forEach(output::method_45421);
                            // MATERIALS begins with UPGRADE_FRAME, so the frame sits here before
                            // the steel plate, circuit board and glass vial, while the upgrades
                            // themselves go to the laboratory tab.
                            ModItems.materials().forEach(output::method_45421);
                        })
                        .method_47324());
        class_2378.method_39197(class_7923.field_44687, LABORATORY,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.laboratory"))
                        .method_47320(() -> new class_1799(ModBlocks.CHEMISTRY_TABLE))
                        .method_47317((params, output) -> {
                            ModBlocks.machines().forEach(output::method_45421);
                            ModItems.upgrades().forEach(output::method_45421);
                        })
                        .method_47324());
        class_2378.method_39197(class_7923.field_44687, PRODUCTS,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.products"))
                        .method_47320(() -> new class_1799(ModItems.AZURE_CRYSTAL))
                        .method_47317((params, output) -> {
                            // The three lists are shown in processing order: intermediate
                            // mixtures, finished products, then packaging materials.
                            ModItems.intermediates().forEach(output::method_45421);
                            ModItems.products().forEach(output::method_45421);
                            ModItems.packagingMaterials().forEach(output::method_45421);
                        })
                        .method_47324());
        class_2378.method_39197(class_7923.field_44687, STORAGE,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.storage"))
                        .method_47320(() -> new class_1799(ModBlocks.WOODEN_CRATE))
                        .method_47317((params, output) -> ModBlocks.warehouse().forEach(output::method_45421))
                        .method_47324());
        class_2378.method_39197(class_7923.field_44687, BUSINESS,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.business"))
                        .method_47320(() -> new class_1799(ModBlocks.LAUNDROMAT_WASHER))
                        .method_47317((params, output) -> {
                            // The fields named around businesses() join no list, so each is added
                            // one by one in this order.
                            output.method_45421(ModItems.EMPIRE_LEDGER);
                            ModBlocks.businesses().forEach(output::method_45421);
                            output.method_45421(ModBlocks.MONEY_COUNTER);
                            output.method_45421(ModBlocks.CONTRACT_BOARD);
                            output.method_45421(ModBlocks.SHOP_COUNTER);
                            output.method_45421(ModItems.BURNER_PHONE);
                        })
                        .method_47324());
        class_2378.method_39197(class_7923.field_44687, SECURITY,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.security"))
                        .method_47320(() -> new class_1799(ModBlocks.SECURITY_CAMERA))
                        .method_47317((params, output) -> {
                            // Every security entry is named individually, so a new security item
                            // or block appears here only once a line is added for it;
                            // SECURITY_CAMERA is both the icon and one of the entries.
                            output.method_45421(ModBlocks.KEYPAD);
                            output.method_45421(ModItems.KEYCARD);
                            output.method_45421(ModBlocks.SECURITY_CAMERA);
                            output.method_45421(ModBlocks.SECURITY_MONITOR);
                            output.method_45421(ModBlocks.ALARM);
                            output.method_45421(ModBlocks.VAULT);
                            output.method_45421(ModBlocks.SAFE);
                            output.method_45421(ModBlocks.WALL_SAFE);
                            output.method_45421(ModBlocks.SERVER_RACK);
                            output.method_45421(ModBlocks.MOTION_SENSOR);
                            output.method_45421(ModBlocks.LASER_EMITTER);
                            output.method_45421(ModBlocks.SECURITY_DOOR);
                            output.method_45421(ModBlocks.TOOL_CUPBOARD);
                            output.method_45421(ModItems.CODE_BREAKER);
                            output.method_45421(ModItems.HACKING_LAPTOP);
                            output.method_45421(ModItems.BREACHING_CHARGE);
                            output.method_45421(ModItems.C4);
                        })
                        .method_47324());
        class_2378.method_39197(class_7923.field_44687, DECORATION,
                FabricItemGroup.builder()
                        .method_47321(class_2561.method_43471("itemGroup.empirelabs.decoration"))
                        .method_47320(() -> new class_1799(ModBlocks.WHITE_LAB_TILE))
                        .method_47317((params, output) -> {
                            // This tab's contents come entirely from three ModBlocks lists, in the
                            // order decoration, furniture, pipes.
                            ModBlocks.decoration().forEach(output::method_45421);
                            ModBlocks.furniture().forEach(output::method_45421);
                            ModBlocks.pipes().forEach(output::method_45421);
                        })
                        .method_47324());
    }
}
