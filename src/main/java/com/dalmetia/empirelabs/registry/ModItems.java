/*
 * Creates and registers the mod's items as static fields, sorting most of them into category lists
 * that other code reads through read-only accessors. Each helper such as cash, container,
 * ingredient or product calls register and then appends the result to its list, so each list's
 * order is the order its fields are declared. Items made with register directly, such as the
 * contract, the phone and the raid tools, join no list. All of this runs when the class is first
 * initialized; init has an empty body, so calling it only forces that initialization.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.item.BurnerPhoneItem;
import com.dalmetia.empirelabs.item.CashContainerItem;
import com.dalmetia.empirelabs.item.CashItem;
import com.dalmetia.empirelabs.item.EmpireLedgerItem;
import com.dalmetia.empirelabs.item.EmploymentContractItem;
import com.dalmetia.empirelabs.item.ManagerClipboardItem;
import com.dalmetia.empirelabs.machine.UpgradeItem;
import com.dalmetia.empirelabs.machine.UpgradeType;
import com.dalmetia.empirelabs.packaging.PackagedItem;
import com.dalmetia.empirelabs.raid.BreachingChargeItem;
import com.dalmetia.empirelabs.raid.C4Item;
import com.dalmetia.empirelabs.raid.CodeBreakerItem;
import com.dalmetia.empirelabs.raid.HackingLaptopItem;
import com.dalmetia.empirelabs.security.KeycardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class ModItems {
    /**
     * The category lists must stay declared above the item fields: static initializers run top to
     * bottom, and a helper such as cash(1) adds to its list, which would still be null if it were
     * declared later.
     */
    private static final List<CashItem> CASH = new ArrayList<>();
    private static final List<class_1792> INGREDIENTS = new ArrayList<>();
    private static final List<class_1792> MATERIALS = new ArrayList<>();
    private static final List<CashContainerItem> CASH_CONTAINERS = new ArrayList<>();
    private static final List<class_1792> INTERMEDIATES = new ArrayList<>();
    private static final List<class_1792> PRODUCTS = new ArrayList<>();
    private static final List<class_1792> PACKAGING_MATERIALS = new ArrayList<>();
    private static final List<UpgradeItem> UPGRADES = new ArrayList<>();
    private static final List<class_1792> PACKAGES = new ArrayList<>();

    /**
     * The CASH list is filled in this order, so it runs from 1 up to the 2,500 brick. The last two
     * pass explicit names because "cash_stack" and "cash_brick" do not follow the "cash_" plus
     * value pattern.
     */
    public static final CashItem CASH_1 = cash(1);
    public static final CashItem CASH_5 = cash(5);
    public static final CashItem CASH_10 = cash(10);
    public static final CashItem CASH_20 = cash(20);
    public static final CashItem CASH_50 = cash(50);
    public static final CashItem CASH_100 = cash(100);
    public static final CashItem CASH_STACK = cash("cash_stack", 500);
    public static final CashItem CASH_BRICK = cash("cash_brick", 2_500);

    /**
     * The number is handed to CashContainerItem as its capacity, from 10,000 for the wallet up to
     * 2,000,000 for the duffel bag, and the list keeps that ascending order.
     */
    public static final CashContainerItem WALLET = container("wallet", 10_000);
    public static final CashContainerItem MONEY_BAG = container("money_bag", 100_000);
    public static final CashContainerItem BRIEFCASE = container("briefcase", 500_000);
    public static final CashContainerItem DUFFEL_BAG = container("duffel_bag", 2_000_000);

    public static final class_1792 PRISM_SALT = ingredient("prism_salt");
    public static final class_1792 DUSKROOT = ingredient("duskroot");
    public static final class_1792 CATALYST_SHARD = ingredient("catalyst_shard");
    public static final class_1792 CLEARWATER_SOLVENT = ingredient("clearwater_solvent");
    /**
     * The seeds are a block item built around ModBlocks.DUSKROOT_CROP, so that block is read when
     * this field initializes. They bypass ingredient(), so INGREDIENTS does not contain them.
     */
    public static final class_1792 DUSKROOT_SEEDS = register(
            "duskroot_seeds",
            properties -> new class_1747(ModBlocks.DUSKROOT_CROP, properties.method_63687()),
            new class_1792.class_1793());

    /**
     * Intermediates and products are plain items with no behavior of their own; only the list each
     * joins tells them apart.
     */
    public static final class_1792 CRUDE_MIXTURE = intermediate("crude_mixture");
    public static final class_1792 HEATED_MIXTURE = intermediate("heated_mixture");
    public static final class_1792 COOLED_SLURRY = intermediate("cooled_slurry");
    public static final class_1792 RUINED_BATCH = intermediate("ruined_batch");
    public static final class_1792 RESIN_PASTE = intermediate("resin_paste");
    public static final class_1792 AZURE_CRYSTAL = product("azure_crystal");
    public static final class_1792 CRIMSON_RESIN = product("crimson_resin");
    public static final class_1792 FROST_SHARD = product("frost_shard");
    public static final class_1792 INDUSTRIAL_CONCENTRATE = product("industrial_concentrate");
    public static final class_1792 CRYSTAL_PRISM = product("crystal_prism");
    public static final class_1792 HERBAL_EXTRACT = product("herbal_extract");
    public static final class_1792 LEAF_BLEND = product("leaf_blend");

    /**
     * UPGRADE_FRAME goes through material(), so it joins MATERIALS and not UPGRADES, and it is
     * listed with the plate, board and vial rather than with the six upgrades below.
     */
    public static final class_1792 UPGRADE_FRAME = material("upgrade_frame");
    /**
     * Each upgrade's registry name comes from type.id(), so changing an UpgradeType id renames the
     * registered item.
     */
    public static final UpgradeItem SPEED_UPGRADE = upgrade(UpgradeType.SPEED);
    public static final UpgradeItem EFFICIENCY_UPGRADE = upgrade(UpgradeType.EFFICIENCY);
    public static final UpgradeItem YIELD_UPGRADE = upgrade(UpgradeType.YIELD);
    public static final UpgradeItem QUALITY_UPGRADE = upgrade(UpgradeType.QUALITY);
    public static final UpgradeItem AUTOMATION_UPGRADE = upgrade(UpgradeType.AUTOMATION);
    public static final UpgradeItem BATCH_UPGRADE = upgrade(UpgradeType.BATCH);

    public static final class_1792 EMPTY_BAGGIE = packagingMaterial("empty_baggie");
    public static final class_1792 SEALING_FILM = packagingMaterial("sealing_film");
    public static final class_1792 PREMIUM_CASE = packagingMaterial("premium_case");
    public static final class_1792 BULK_WRAP = packagingMaterial("bulk_wrap");
    public static final class_1792 CRATE_KIT = packagingMaterial("crate_kit");
    /**
     * Packaged results are built as PackagedItem, while the packaging materials above are plain
     * items; each list keeps this declaration order.
     */
    public static final class_1792 BASIC_BAG = packaged("basic_bag");
    public static final class_1792 SEALED_PACKAGE = packaged("sealed_package");
    public static final class_1792 PREMIUM_PACKAGE = packaged("premium_package");
    public static final class_1792 BULK_PACKAGE = packaged("bulk_package");
    public static final class_1792 PRODUCT_CRATE = packaged("product_crate");

    /**
     * These items are built from their own classes and join no category list, so any code that
     * shows them must name each field directly, as the creative tabs do.
     */
    public static final class_1792 EMPLOYMENT_CONTRACT = register(
            "employment_contract",
            EmploymentContractItem::new,
            new class_1792.class_1793());
    public static final class_1792 MANAGER_CLIPBOARD = register(
            "manager_clipboard",
            ManagerClipboardItem::new,
            new class_1792.class_1793());
    public static final class_1792 EMPIRE_LEDGER = register(
            "empire_ledger",
            EmpireLedgerItem::new,
            new class_1792.class_1793());
    public static final class_1792 KEYCARD = register(
            "keycard",
            KeycardItem::new,
            new class_1792.class_1793());
    public static final class_1792 BURNER_PHONE = register(
            "burner_phone",
            BurnerPhoneItem::new,
            new class_1792.class_1793());
    public static final class_1792 CODE_BREAKER = register(
            "code_breaker",
            CodeBreakerItem::new,
            new class_1792.class_1793());
    public static final class_1792 HACKING_LAPTOP = register(
            "hacking_laptop",
            HackingLaptopItem::new,
            new class_1792.class_1793());
    /**
     * The planting items place ModBlocks' armed charges, which have no block item of their own.
     */
    public static final class_1792 BREACHING_CHARGE = register(
            "breaching_charge",
            BreachingChargeItem::new,
            new class_1792.class_1793());
    public static final class_1792 C4 = register(
            "c4",
            C4Item::new,
            new class_1792.class_1793());

    /**
     * Declared last, these three still land in MATERIALS after UPGRADE_FRAME, giving that list the
     * order frame, plate, board, vial.
     */
    public static final class_1792 STEEL_PLATE = material("steel_plate");
    public static final class_1792 CIRCUIT_BOARD = material("circuit_board");
    public static final class_1792 GLASS_VIAL = material("glass_vial");

    private ModItems() {}

    /**
     * Derives the registry name from the value, e.g. cash(20) registers "cash_20" carrying value
     * 20; two calls with the same value would produce the same name twice.
     */
    private static CashItem cash(long value) {
        return cash("cash_" + value, value);
    }

    /**
     * The factory lambda captures the value, so it is fixed when register constructs the item.
     */
    private static CashItem cash(String name, long value) {
        CashItem item = register(name, properties -> new CashItem(value, properties), new class_1792.class_1793());
        CASH.add(item);
        return item;
    }

    private static CashContainerItem container(String name, long capacity) {
        CashContainerItem item = register(
                name,
                properties -> new CashContainerItem(capacity, properties),
                new class_1792.class_1793());
        CASH_CONTAINERS.add(item);
        return item;
    }

    private static UpgradeItem upgrade(UpgradeType type) {
        UpgradeItem item = register(type.id(), properties -> new UpgradeItem(type, properties), new class_1792.class_1793());
        UPGRADES.add(item);
        return item;
    }

    private static class_1792 packagingMaterial(String name) {
        class_1792 item = register(name, class_1792::new, new class_1792.class_1793());
        PACKAGING_MATERIALS.add(item);
        return item;
    }

    private static class_1792 packaged(String name) {
        class_1792 item = register(name, PackagedItem::new, new class_1792.class_1793());
        PACKAGES.add(item);
        return item;
    }

    private static class_1792 intermediate(String name) {
        class_1792 item = register(name, class_1792::new, new class_1792.class_1793());
        INTERMEDIATES.add(item);
        return item;
    }

    private static class_1792 product(String name) {
        class_1792 item = register(name, class_1792::new, new class_1792.class_1793());
        PRODUCTS.add(item);
        return item;
    }

    private static class_1792 ingredient(String name) {
        class_1792 item = register(name, class_1792::new, new class_1792.class_1793());
        INGREDIENTS.add(item);
        return item;
    }

    private static class_1792 material(String name) {
        class_1792 item = register(name, class_1792::new, new class_1792.class_1793());
        MATERIALS.add(item);
        return item;
    }

    /**
     * Builds the item key from EmpireLabs.id(name) and attaches it to the properties before the
     * factory runs, so the item is constructed with its key already set. It then registers the
     * item under that same key and returns the registered value. It is package-private, so other
     * classes in this package can use it too.
     */
    static <T extends class_1792> T register(
            String name,
            Function<class_1792.class_1793, T> factory,
            class_1792.class_1793 properties) {
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, EmpireLabs.id(name));
        T item = factory.apply(properties.method_63686(key));
        return class_2378.method_39197(class_7923.field_41178, key, item);
    }

    /**
     * Each accessor returns a read-only view of the live list: callers can iterate over it but
     * cannot add to it. Because the lists are filled only during static initialization, the views
     * are complete once the class has loaded.
     */
    public static List<CashItem> cash() {
        return Collections.unmodifiableList(CASH);
    }

    public static List<CashContainerItem> cashContainers() {
        return Collections.unmodifiableList(CASH_CONTAINERS);
    }

    public static List<UpgradeItem> upgrades() {
        return Collections.unmodifiableList(UPGRADES);
    }

    public static List<class_1792> packagingMaterials() {
        return Collections.unmodifiableList(PACKAGING_MATERIALS);
    }

    public static List<class_1792> packages() {
        return Collections.unmodifiableList(PACKAGES);
    }

    public static List<class_1792> intermediates() {
        return Collections.unmodifiableList(INTERMEDIATES);
    }

    public static List<class_1792> products() {
        return Collections.unmodifiableList(PRODUCTS);
    }

    public static List<class_1792> ingredients() {
        return Collections.unmodifiableList(INGREDIENTS);
    }

    public static List<class_1792> materials() {
        return Collections.unmodifiableList(MATERIALS);
    }

    public static void init() {}
}
