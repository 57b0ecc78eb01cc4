/*
 * Generates the English (en_us) language file for the mod at data-generation time. The constructor
 * hands the output target and the pending registry lookup to Fabric's language provider base
 * class. That base class later calls generateTranslations with a builder, and each builder.add
 * call records one translation key with its English text. Items and blocks are passed as objects,
 * so their keys come from the objects themselves; GUI, message, tooltip, advancement and other
 * keys are written as literal strings that the rest of the mod has to spell the same way. The last
 * step copies the NPC dialogue kept in NpcLines into numbered keys, so that text is written in one
 * place but still lands in this same file.
 */
package com.dalmetia.empirelabs.datagen;

import com.dalmetia.empirelabs.entity.NpcLines;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricLanguageProvider;
import net.minecraft.class_7225;

/**
 * The annotation marks the class as client-side only, so code that also runs on a dedicated server
 * must not reference it.
 */
@Environment(EnvType.CLIENT)
public class ModLanguageProvider extends FabricLanguageProvider {

    /**
     * Passes the fixed locale code en_us to the base class, so this provider only ever produces
     * the English file; another language would need its own provider with its own code. The
     * registries future is handed on unchanged, and the base class resolves it before it calls
     * generateTranslations.
     */
    public ModLanguageProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registries) {
        super(output, "en_us", registries);
    }

    /**
     * The base provider calls this with the resolved lookup and a builder. The builder gathers
     * key-to-text pairs, and the base class writes them out as one JSON language file after this
     * method returns. The order of the calls does not change which keys exist, but a JSON object
     * holds only one value per key, so each key string must appear once in the whole method.
     */
    @Override
    public void generateTranslations(class_7225.class_7874 registries, TranslationBuilder builder) {
        // Item group titles use literal keys. The creative tabs must build exactly these strings,
        // because Minecraft shows the raw key in place of the text when a key has no translation.
        builder.add("itemGroup.empirelabs.economy", "Empire Labs: Economy");
        builder.add("itemGroup.empirelabs.ingredients", "Empire Labs: Ingredients");
        builder.add("itemGroup.empirelabs.decoration", "Empire Labs: Decoration");

        // Money
        builder.add(ModItems.CASH_1, "$1 Bill");
        // Passing the item, not a string, lets the builder use the item's own translation key. If
        // the registry id changes, the key follows it and only the English text stays fixed here.
        builder.add(ModItems.CASH_5, "$5 Bill");
        builder.add(ModItems.CASH_10, "$10 Bill");
        // The dollar signs are plain text. In these values only %s and %% have a special meaning,
        // so a $ needs no escaping.
        builder.add(ModItems.CASH_20, "$20 Bill");
        builder.add(ModItems.CASH_50, "$50 Bill");
        builder.add(ModItems.CASH_100, "$100 Bill");
        builder.add(ModItems.CASH_STACK, "Cash Stack");
        builder.add(ModItems.CASH_BRICK, "Cash Brick");

        // Containers
        builder.add(ModItems.WALLET, "Wallet");
        builder.add(ModItems.MONEY_BAG, "Money Bag");
        builder.add(ModItems.BRIEFCASE, "Briefcase");
        builder.add(ModItems.DUFFEL_BAG, "Duffel Bag");

        // Blocks
        builder.add(ModBlocks.VAULT, "Vault");
        builder.add(ModBlocks.SAFE, "Safe");
        builder.add(ModBlocks.WALL_SAFE, "Wall Safe");

        // Vault GUI
        builder.add("container.empirelabs.vault", "Vault");
        builder.add("container.empirelabs.safe", "Safe");
        builder.add("gui.empirelabs.vault.balance", "Balance");
        // The %s takes the first argument passed to the translatable text. An argument of Player1
        // renders Owner: Player1.
        builder.add("gui.empirelabs.vault.owner", "Owner: %s");
        builder.add("gui.empirelabs.vault.deposit_all", "Deposit all cash (incl. wallets & bags)");
        builder.add("gui.empirelabs.vault.access", "Access: %s");
        builder.add("gui.empirelabs.vault.history", "Recent transactions");
        builder.add("gui.empirelabs.vault.no_history", "No transactions yet.");
        builder.add("access.empirelabs.private", "Owner only");
        builder.add("access.empirelabs.deposit_only", "Others may deposit");
        builder.add("access.empirelabs.public", "Anyone may withdraw");

        // Messages
        builder.add("message.empirelabs.locked", "This belongs to %s.");
        builder.add("message.empirelabs.no_cash", "You have no cash to put in.");
        builder.add("message.empirelabs.inventory_full", "Your inventory is full.");
        builder.add("message.empirelabs.vault_empty", "The vault is empty.");
        builder.add("message.empirelabs.container_packed", "Packed %s.");
        builder.add("message.empirelabs.container_unpacked", "Took out %s.");
        builder.add("message.empirelabs.container_full", "It's full.");
        builder.add("message.empirelabs.container_empty", "It's empty.");

        // Tooltips
        builder.add("tooltip.empirelabs.stored_cash", "Holds %s / %s");
        builder.add("tooltip.empirelabs.cash_container_hint", "Use: pack cash \u2022 Sneak+Use: take cash out");

        // ---- Raw materials ----
        builder.add(ModItems.PRISM_SALT, "Prism Salt");
        builder.add(ModItems.DUSKROOT, "Duskroot");
        builder.add(ModItems.CATALYST_SHARD, "Catalyst Shard");
        builder.add(ModItems.CLEARWATER_SOLVENT, "Clearwater Solvent");
        builder.add(ModItems.STEEL_PLATE, "Steel Plate");
        builder.add(ModItems.CIRCUIT_BOARD, "Circuit Board");
        builder.add(ModItems.GLASS_VIAL, "Glass Vial");

        // More item group titles appear here, apart from the first three. Where they sit makes no
        // difference, since each key stands on its own.
        builder.add("itemGroup.empirelabs.laboratory", "Empire Labs: Laboratory");
        builder.add("itemGroup.empirelabs.products", "Empire Labs: Products");

        // ---- Blocks ----
        builder.add(ModBlocks.PRISM_SALT_ORE, "Prism Salt Ore");
        builder.add(ModBlocks.DEEPSLATE_PRISM_SALT_ORE, "Deepslate Prism Salt Ore");
        // The crop block and the harvested Duskroot item both read Duskroot. They still have
        // different keys, one from the block and one from the item, so they remain two separate
        // entries.
        builder.add(ModBlocks.DUSKROOT_CROP, "Duskroot");
        builder.add(ModItems.DUSKROOT_SEEDS, "Duskroot Seeds");
        // Block names come from each block's translation key. The English text can differ freely
        // from the registry name, as it does for the chemistry table here.
        builder.add(ModBlocks.CHEMISTRY_TABLE, "Improvised Chemistry Table");
        builder.add(ModBlocks.DRYING_RACK, "Drying Rack");
        builder.add(ModBlocks.MIXING_STATION, "Mixing Station");
        builder.add(ModBlocks.HEATING_STATION, "Heating Station");
        builder.add(ModBlocks.COOLING_STATION, "Cooling Station");
        builder.add(ModBlocks.FILTRATION_UNIT, "Filtration Unit");
        builder.add(ModBlocks.CONDENSER, "Condenser");
        builder.add(ModBlocks.INDUSTRIAL_DRYER, "Industrial Dryer");

        // ---- Items ----
        builder.add(ModItems.CRUDE_MIXTURE, "Crude Mixture");
        builder.add(ModItems.HEATED_MIXTURE, "Heated Mixture");
        builder.add(ModItems.COOLED_SLURRY, "Cooled Slurry");
        builder.add(ModItems.RUINED_BATCH, "Ruined Batch");
        builder.add(ModItems.AZURE_CRYSTAL, "Azure Crystal");
        builder.add(ModItems.CRIMSON_RESIN, "Crimson Resin");
        builder.add(ModItems.FROST_SHARD, "Frost Shard");
        builder.add(ModItems.RESIN_PASTE, "Resin Paste");

        // ---- Packaging ----
        builder.add(ModBlocks.PACKAGING_STATION, "Packaging Station");
        builder.add(ModItems.EMPTY_BAGGIE, "Empty Baggie");
        builder.add(ModItems.SEALING_FILM, "Sealing Film");
        builder.add(ModItems.PREMIUM_CASE, "Premium Case");
        builder.add(ModItems.BULK_WRAP, "Bulk Wrap");
        builder.add(ModItems.CRATE_KIT, "Crate Kit");
        // The item BASIC_BAG and the key packaging.empirelabs.bag further down both read Bag but
        // are separate entries. Changing the wording of one leaves the other as it was.
        builder.add(ModItems.BASIC_BAG, "Bag");
        builder.add(ModItems.SEALED_PACKAGE, "Sealed Package");
        builder.add(ModItems.PREMIUM_PACKAGE, "Premium Package");
        builder.add(ModItems.BULK_PACKAGE, "Bulk Package");
        builder.add(ModItems.PRODUCT_CRATE, "Product Crate");
        // Both slots are filled in argument order, the first outside the parentheses and the
        // second inside. Arguments A and B render A (B).
        builder.add("item.empirelabs.package_of", "%s (%s)");
        builder.add("tooltip.empirelabs.package_contents", "Contains %s \u00d7 %s");
        // The tilde is literal text in front of the argument. A value argument of $120 renders
        // Market value: ~$120.
        builder.add("tooltip.empirelabs.market_value", "Market value: ~%s");
        // The packaging process label is stored here with the packaging keys. The other process
        // labels sit in the JEI group below, so the full set is split across two places.
        builder.add("process.empirelabs.packaging", "Packaging");
        builder.add("packaging.empirelabs.bag", "Bag");
        builder.add("packaging.empirelabs.sealed", "Sealed");
        builder.add("packaging.empirelabs.premium", "Premium");
        builder.add("packaging.empirelabs.bulk", "Bulk");
        builder.add("packaging.empirelabs.crate", "Crate");

        // ---- JEI ----
        builder.add("jei.empirelabs.time", "Time: %ss");
        builder.add("jei.empirelabs.needs_fuel", "Needs fuel");
        builder.add("jei.empirelabs.min_tier", "Min. tier: %s");
        // No sign is written in front of the slot, so any plus or minus has to come with the
        // argument itself.
        builder.add("jei.empirelabs.purity_gain", "Purity %s");
        // The %% is the escape for a literal percent sign, while %s is the slot. An argument of 80
        // renders Input < 80%.
        builder.add("jei.empirelabs.max_purity", "Input < %s%%");
        builder.add("process.empirelabs.mixing", "Mixing");
        builder.add("process.empirelabs.heating", "Heating");
        builder.add("process.empirelabs.cooling", "Cooling");
        builder.add("process.empirelabs.filtering", "Filtering");
        builder.add("process.empirelabs.refining", "Refining");
        builder.add("process.empirelabs.drying", "Drying");

        // ---- Buyers ----
        builder.add("entity.empirelabs.buyer", "Buyer");
        builder.add("entity.empirelabs.employee", "Employee");
        // The whole value is a single slot, so the displayed text is exactly the argument passed
        // in and nothing else.
        builder.add("entity.empirelabs.buyer.named", "%s");
        builder.add("buyer.empirelabs.ordinary", "Ordinary Buyer");
        builder.add("buyer.empirelabs.shady", "Shady Buyer");
        builder.add("buyer.empirelabs.nightclub", "Nightclub Buyer");
        builder.add("buyer.empirelabs.wealthy", "Wealthy Buyer");
        builder.add("buyer.empirelabs.bulk", "Bulk Buyer");
        builder.add("buyer.empirelabs.distributor", "Distributor Contact");
        builder.add("buyer.empirelabs.villager", "Villager");
        // The \" escapes put real double quotes into the text, so the speech appears in quotation
        // marks. The bracketed hint after it is ordinary text shown on the same line.
        builder.add("message.empirelabs.buyer.what_you_got", "\"Got anything for me?\" (hold a product)");
        builder.add("message.empirelabs.buyer.dont_know_you", "\"I don't know you.\" (more reputation needed)");
        builder.add("message.empirelabs.buyer.not_interested", "\"Not what I'm after.\"");
        builder.add("message.empirelabs.buyer.low_quality", "\"That quality? No thanks.\"");
        builder.add("message.empirelabs.buyer.cant_afford", "\"Can't afford that right now.\"");
        // Two slots in order. Arguments X and $50 render Sold X for $50.
        builder.add("message.empirelabs.buyer.sold", "Sold %s for %s");
        builder.add("message.empirelabs.villager.already", "This villager already bought today.");
        builder.add("message.empirelabs.villager.declined", "The villager isn't interested.");
        builder.add("message.empirelabs.rank_up", "Reputation rank reached: %s");

        // ---- Employees ----
        builder.add("message.empirelabs.employee.hired", "%s now works for you.");
        builder.add("message.empirelabs.employee.fired", "You let %s go.");
        builder.add("message.empirelabs.employee.died", "Your employee %s died.");
        builder.add("message.empirelabs.employee.unpaid", "%s wasn't paid today. Loyalty dropped.");
        builder.add("message.empirelabs.employee.not_yours", "\"I don't work for you.\"");
        builder.add("message.empirelabs.employee.limit", "You can't employ more than %s people.");
        // The clipboard messages share the message.empirelabs.clipboard prefix. Each key is looked
        // up by its full string, so the prefix itself has no effect in the game.
        builder.add("message.empirelabs.clipboard.linked", "Clipboard: assigning work for %s.");
        builder.add("message.empirelabs.clipboard.none", "Right-click one of your employees first.");
        builder.add("message.empirelabs.clipboard.lost", "That employee isn't nearby or isn't yours.");
        builder.add("message.empirelabs.clipboard.not_container", "That block has no inventory.");
        builder.add("message.empirelabs.clipboard.source", "%s will pick up here.");
        builder.add("message.empirelabs.clipboard.target", "%s will deliver here.");
        builder.add("gui.empirelabs.employee.pay", "Pay");
        builder.add("gui.empirelabs.employee.collect", "Collect");
        builder.add("gui.empirelabs.employee.home", "Home here");
        builder.add("gui.empirelabs.employee.fire", "Fire");
        // There are two spaces on each side of the bullet, and %% gives a literal percent sign.
        // Arguments 3 and 75 render Level 3  •  Loyalty 75%.
        builder.add("gui.empirelabs.employee.stats", "Level %s  \u2022  Loyalty %s%%");
        // The second slot is followed by the literal /day. Arguments $40 and $10 render Wages
        // held: $40 ($10/day).
        builder.add("gui.empirelabs.employee.wages", "Wages held: %s (%s/day)");
        builder.add("gui.empirelabs.employee.dealer_money", "Earnings: %s  \u2022  %s sales");
        // Three spaces separate the two parts of the value. Each slot is filled in order with
        // whatever text the caller passes.
        builder.add("gui.empirelabs.employee.route", "Pick-up set: %s   Delivery set: %s");
        // Role names have their own namespace. Dealer and Distributor also appear as ranks, and
        // Distributor also as a buyer name, each under a different key.
        builder.add("role.empirelabs.warehouse_worker", "Warehouse Worker");
        builder.add("role.empirelabs.lab_worker", "Lab Worker");
        builder.add("role.empirelabs.packager", "Packager");
        builder.add("role.empirelabs.transporter", "Transporter");
        builder.add("role.empirelabs.security_guard", "Security Guard");
        builder.add("role.empirelabs.dealer", "Dealer");
        builder.add("role.empirelabs.distributor", "Distributor");
        // The mode keys hold the short names of the three settings; the status keys further down
        // hold the longer descriptions. Staying and following appear in both groups under
        // different keys with different wording.
        builder.add("mode.empirelabs.work", "Working");
        builder.add("mode.empirelabs.follow", "Following");
        builder.add("mode.empirelabs.stay", "Staying");
        builder.add("status.empirelabs.idle", "Idle");
        builder.add("status.empirelabs.staying", "Staying put");
        builder.add("status.empirelabs.following", "Following you");
        // Status texts have no slots, so each one is shown exactly as written.
        builder.add("status.empirelabs.on_strike", "On strike (unpaid)");
        builder.add("status.empirelabs.no_route", "Needs a route (use a Manager's Clipboard)");
        builder.add("status.empirelabs.walking", "Walking");
        builder.add("status.empirelabs.missing_container", "Assigned container is gone");
        builder.add("status.empirelabs.delivering", "Delivering");
        builder.add("status.empirelabs.fetching", "Picking up");
        builder.add("status.empirelabs.waiting", "Waiting for items");
        builder.add("status.empirelabs.out_of_stock", "Out of stock");
        builder.add("status.empirelabs.dealing", "Dealing");
        builder.add("status.empirelabs.no_customers", "No customers for this");
        builder.add("status.empirelabs.guarding", "Guarding");
        builder.add("status.empirelabs.fighting", "Fighting");

        // ---- Reputation ranks ----
        builder.add("rank.empirelabs.unknown", "Unknown");
        builder.add("rank.empirelabs.street_seller", "Street Seller");
        builder.add("rank.empirelabs.dealer", "Dealer");
        builder.add("rank.empirelabs.supplier", "Supplier");
        builder.add("rank.empirelabs.distributor", "Distributor");
        builder.add("rank.empirelabs.kingpin", "Kingpin");
        builder.add("rank.empirelabs.empire", "Empire");

        // ---- Items ----
        builder.add(ModItems.EMPLOYMENT_CONTRACT, "Employment Contract");
        builder.add(ModItems.MANAGER_CLIPBOARD, "Manager's Clipboard");

        // ---- Storage, businesses, cashier ----
        builder.add("itemGroup.empirelabs.storage", "Empire Labs: Storage");
        builder.add(ModBlocks.PALLET, "Loaded Pallet");
        builder.add(ModBlocks.WOODEN_CRATE, "Wooden Crate");
        builder.add(ModBlocks.CHEMICAL_DRUM, "Chemical Drum");
        builder.add(ModBlocks.WAREHOUSE_SHELF, "Warehouse Shelf");
        builder.add(ModBlocks.INDUSTRIAL_RACK, "Industrial Rack");
        builder.add(ModBlocks.SHIPPING_CONTAINER, "Shipping Container");
        // This value matches the White Lab Tile name further down except for one trailing space.
        // In game the two names read the same, but the strings are different.
        builder.add(ModBlocks.HIDDEN_COMPARTMENT, "White Lab Tile ");

        // Business names have their own namespace, apart from the block names of their business
        // blocks further down, which use different wording.
        builder.add("itemGroup.empirelabs.business", "Empire Labs: Business");
        builder.add("business.empirelabs.convenience_store", "Convenience Store");
        builder.add("business.empirelabs.laundromat", "Laundromat");
        builder.add("business.empirelabs.repair_shop", "Repair Shop");
        builder.add("business.empirelabs.car_wash", "Car Wash");
        builder.add("business.empirelabs.restaurant", "Restaurant");
        builder.add("gui.empirelabs.business.deposit", "Deposit dirty cash");
        // The cost goes inside the parentheses. An argument of $500 renders Upgrade ($500).
        builder.add("gui.empirelabs.business.upgrade", "Upgrade (%s)");
        builder.add("gui.empirelabs.business.max_level", "Max level");
        builder.add("gui.empirelabs.business.withdraw", "Withdraw %s clean");
        builder.add("gui.empirelabs.business.level", "Level %s");
        // The hyphen is plain text. The slot takes the rank text passed by the caller.
        builder.add("gui.empirelabs.business.closed", "Closed - needs rank %s");
        builder.add("gui.empirelabs.business.pending", "Waiting to be laundered");
        builder.add("gui.empirelabs.business.capacity", "Launders per day");
        builder.add("gui.empirelabs.business.fee", "Laundering fee");
        builder.add("gui.empirelabs.business.income", "Legit income per day");
        builder.add("gui.empirelabs.business.upkeep", "Upkeep per day");
        builder.add("gui.empirelabs.business.laundered", "Laundered so far");
        builder.add("gui.empirelabs.business.clean", "Your clean account");
        builder.add("gui.empirelabs.business.cashier_yes", "Cashier on duty: +50% capacity & income");
        builder.add("gui.empirelabs.business.cashier_no", "No cashier nearby (hire one for +50%)");
        builder.add("gui.empirelabs.business.counter_yes", "Money counter nearby: -5% fee");
        builder.add("gui.empirelabs.business.counter_no", "No money counter nearby");
        // One slot for the amount. An argument of $1,000 renders You need $1,000 in your clean
        // account.
        builder.add("message.empirelabs.business.need_clean", "You need %s in your clean account.");
        builder.add("message.empirelabs.counted", "Counted and bundled %s.");

        // The cashier role and its status are added here, apart from the other roles and statuses.
        // Their keys still use the same role and status prefixes.
        builder.add("role.empirelabs.cashier", "Cashier");
        builder.add("status.empirelabs.at_register", "Working the register");

        // The ledger screen title and the Empire Ledger item name further down share their text,
        // but one is a literal key and the other comes from the item, so they are two entries.
        builder.add("gui.empirelabs.empire.title", "Empire Ledger");
        builder.add("gui.empirelabs.empire.clean", "Clean account");
        builder.add("gui.empirelabs.empire.revenue", "Lifetime street revenue");
        builder.add("gui.empirelabs.empire.laundered", "Total laundered");
        builder.add("gui.empirelabs.empire.business_income", "Business income");
        builder.add("gui.empirelabs.empire.units_sold", "Units sold");
        builder.add("gui.empirelabs.empire.sales", "Sales made");
        builder.add("gui.empirelabs.empire.best_purity", "Best purity");
        builder.add("gui.empirelabs.empire.employees", "Employees");
        builder.add("gui.empirelabs.empire.businesses", "Businesses");

        // The business blocks are named by object, so their keys come from the blocks. The words
        // in parentheses are part of the English name only.
        builder.add(ModBlocks.CASH_REGISTER, "Cash Register (Convenience Store)");
        builder.add(ModBlocks.LAUNDROMAT_WASHER, "Laundromat Washer");
        builder.add(ModBlocks.REPAIR_BENCH, "Repair Shop Bench");
        builder.add(ModBlocks.CAR_WASH_CONTROLLER, "Car Wash Controller");
        builder.add(ModBlocks.RESTAURANT_FRYER, "Restaurant Fryer");
        builder.add(ModBlocks.MONEY_COUNTER, "Money Counter");
        builder.add(ModItems.EMPIRE_LEDGER, "Empire Ledger");

        // ---- Contracts, events, advancements ----
        builder.add("container.empirelabs.contract_board", "Contract Board");
        builder.add("gui.empirelabs.contract.deliver", "Deliver");
        builder.add("gui.empirelabs.contract.none", "No contracts right now.");
        // The %% escape gives a literal percent sign after the slot. An argument of 60 renders
        // Min. purity 60%.
        builder.add("gui.empirelabs.contract.purity", "Min. purity %s%%");
        builder.add("gui.empirelabs.contract.any_quality", "Any quality");
        // Two slots in order. Arguments $200 and 5 render Reward: $200 + 5 reputation.
        builder.add("gui.empirelabs.contract.reward", "Reward: %s + %s reputation");
        // Three slots in order, with a bullet between the parts. Arguments 12, 20 and 3 render You
        // have 12 / 20  •  3 days left.
        builder.add("gui.empirelabs.contract.progress", "You have %s / %s  \u2022  %s days left");
        builder.add("message.empirelabs.contract.expired", "That contract expired.");
        // One slot for the number. An argument of 4 renders You're 4 units short.
        builder.add("message.empirelabs.contract.missing", "You're %s units short.");
        builder.add("message.empirelabs.contract.done", "Contract complete! +%s, +%s reputation");

        builder.add("event.empirelabs.premium_buyer", "A premium customer is nearby: %s");
        // The 25 is fixed text, and %% makes the literal percent sign. The only argument is the
        // product. With X it reads Demand spike! X sells for 25% more today.
        builder.add("event.empirelabs.demand_spike", "Demand spike! %s sells for 25%% more today.");
        builder.add("event.empirelabs.competitor", "A competitor undercut the market: %s sells for 20%% less today.");
        builder.add("event.empirelabs.big_contract", "A big distributor wants a large order (%s). Check a Contract Board.");
        builder.add("event.empirelabs.staff_breakthrough", "%s got a lot better at their job.");
        builder.add("event.empirelabs.staff_grumble", "%s is unhappy with their pay. Loyalty dropped.");

        // Each advancement id gets a .title key and a .description key under
        // advancement.empirelabs, so adding an advancement means adding both.
        builder.add("advancement.empirelabs.root.title", "Empire Labs");
        builder.add("advancement.empirelabs.root.description", "Every empire starts small.");
        builder.add("advancement.empirelabs.first_batch.title", "First Batch");
        builder.add("advancement.empirelabs.first_batch.description", "Take a finished batch out of a lab machine.");
        builder.add("advancement.empirelabs.perfect_batch.title", "Flawless");
        builder.add("advancement.empirelabs.perfect_batch.description", "Produce a batch with 95%+ purity.");
        builder.add("advancement.empirelabs.professional_lab.title", "Going Professional");
        builder.add("advancement.empirelabs.professional_lab.description", "Use a professional lab station.");
        builder.add("advancement.empirelabs.first_sale.title", "First Sale");
        builder.add("advancement.empirelabs.first_sale.description", "Sell a product to a customer.");
        builder.add("advancement.empirelabs.money_1k.title", "Pocket Money");
        // The amounts in these descriptions, commas included, are fixed text with no slots.
        builder.add("advancement.empirelabs.money_1k.description", "Earn $1,000 from sales.");
        builder.add("advancement.empirelabs.money_100k.title", "Serious Money");
        builder.add("advancement.empirelabs.money_100k.description", "Earn $100,000 from sales.");
        builder.add("advancement.empirelabs.money_1m.title", "Millionaire");
        builder.add("advancement.empirelabs.money_1m.description", "Earn $1,000,000 from sales.");
        builder.add("advancement.empirelabs.first_worker.title", "Hired Help");
        builder.add("advancement.empirelabs.first_worker.description", "Hire your first employee.");
        builder.add("advancement.empirelabs.hire_dealer.title", "On the Street");
        builder.add("advancement.empirelabs.hire_dealer.description", "Give an employee the Dealer role.");
        builder.add("advancement.empirelabs.open_business.title", "Open for Business");
        builder.add("advancement.empirelabs.open_business.description", "Set up a front business.");
        builder.add("advancement.empirelabs.first_launder.title", "Squeaky Clean");
        builder.add("advancement.empirelabs.first_launder.description", "Launder dirty cash through a business.");
        builder.add("advancement.empirelabs.first_contract.title", "Delivered");
        builder.add("advancement.empirelabs.first_contract.description", "Complete a contract.");
        builder.add("advancement.empirelabs.contracts_10.title", "Reliable Supplier");
        builder.add("advancement.empirelabs.contracts_10.description", "Complete 10 contracts.");
        builder.add("advancement.empirelabs.rank_dealer.title", "Dealer");
        builder.add("advancement.empirelabs.rank_dealer.description", "Reach the Dealer reputation rank.");
        builder.add("advancement.empirelabs.rank_distributor.title", "Distributor");
        builder.add("advancement.empirelabs.rank_distributor.description", "Reach the Distributor reputation rank.");
        builder.add("advancement.empirelabs.rank_kingpin.title", "Kingpin");
        builder.add("advancement.empirelabs.rank_kingpin.description", "Reach the Kingpin reputation rank.");
        builder.add("advancement.empirelabs.rank_empire.title", "Empire");
        builder.add("advancement.empirelabs.rank_empire.description", "Reach the highest reputation rank.");

        builder.add(ModBlocks.CONTRACT_BOARD, "Contract Board");
        // The upgrade tooltips that follow describe per-upgrade effects in fixed text. The numbers
        // there are not arguments, so changing a value elsewhere does not change these strings.
        builder.add("gui.empirelabs.machine.upgrades", "Upgrades");
        builder.add("gui.empirelabs.machine.clean_room", "Needs a clean room: 48 lab blocks nearby");
        builder.add("tooltip.empirelabs.speed_upgrade", "-15% processing time each (up to 4)");
        builder.add("tooltip.empirelabs.efficiency_upgrade", "+25% fuel burn time each (up to 4)");
        builder.add("tooltip.empirelabs.yield_upgrade", "+15% chance of an extra output each (up to 4)");
        builder.add("tooltip.empirelabs.quality_upgrade", "+2 purity and +2 purity ceiling each (up to 4)");
        builder.add("tooltip.empirelabs.automation_upgrade", "Pulls inputs from a container above, pushes output into one below");

        // The batch upgrade tooltip stands apart from the other upgrade tooltips above. Its key
        // uses the same tooltip.empirelabs prefix.
        builder.add("tooltip.empirelabs.batch_upgrade", "+1 extra batch per cycle each (up to 4)");
        builder.add("advancement.empirelabs.industrial_lab.title", "Industrial Scale");
        builder.add("advancement.empirelabs.industrial_lab.description", "Use an industrial lab machine.");
        builder.add("advancement.empirelabs.super_lab.title", "The Super Lab");
        builder.add("advancement.empirelabs.super_lab.description", "Run a Super Lab Core inside a finished clean room.");

        // The industrial machines and upgrade items are added by object. Each name comes from the
        // key of the block or item passed.
        builder.add(ModBlocks.INDUSTRIAL_REACTOR, "Industrial Reactor");
        builder.add(ModBlocks.PRESSURE_CHAMBER, "Pressure Chamber");
        builder.add(ModBlocks.INDUSTRIAL_SEPARATOR, "Industrial Separator");
        builder.add(ModBlocks.AUTO_PACKAGER, "Auto-Packager");
        builder.add(ModBlocks.SUPER_LAB_CORE, "Super Lab Core");
        builder.add(ModItems.INDUSTRIAL_CONCENTRATE, "Industrial Concentrate");
        builder.add(ModItems.CRYSTAL_PRISM, "Crystal Prism");
        builder.add(ModItems.UPGRADE_FRAME, "Upgrade Frame");
        builder.add(ModItems.SPEED_UPGRADE, "Speed Upgrade");
        builder.add(ModItems.EFFICIENCY_UPGRADE, "Efficiency Upgrade");
        builder.add(ModItems.YIELD_UPGRADE, "Yield Upgrade");
        builder.add(ModItems.QUALITY_UPGRADE, "Quality Upgrade");
        builder.add(ModItems.AUTOMATION_UPGRADE, "Automation Upgrade");
        builder.add(ModItems.BATCH_UPGRADE, "Batch Upgrade");

        // The herbal category is stored here. The other category names sit in the quality group
        // further down under the same category.empirelabs prefix.
        builder.add("category.empirelabs.herbal", "Herbal");
        builder.add("buyer.empirelabs.smoker", "Smoker");
        builder.add("buyer.empirelabs.lounge_owner", "Lounge Owner");
        builder.add("business.empirelabs.smoke_shop", "Smoke Shop");
        builder.add(ModItems.HERBAL_EXTRACT, "Herbal Extract");
        builder.add(ModItems.LEAF_BLEND, "Leaf Blend");
        builder.add(ModBlocks.SMOKE_SHOP_HUMIDOR, "Smoke Shop Humidor");

        // ---- Architecture blocks ----
        builder.add(ModBlocks.LAB_SINK, "Lab Sink");
        builder.add(ModBlocks.FUME_HOOD, "Fume Hood");
        builder.add(ModBlocks.LAB_CABINET, "Lab Cabinet");
        builder.add(ModBlocks.LOCKER, "Locker");
        builder.add(ModBlocks.OFFICE_DESK, "Office Desk");
        builder.add(ModBlocks.OFFICE_CHAIR, "Office Chair");
        builder.add(ModBlocks.FILING_CABINET, "Filing Cabinet");
        builder.add(ModBlocks.CEILING_LIGHT, "Ceiling Light");
        builder.add(ModBlocks.INDUSTRIAL_LAMP, "Industrial Lamp");
        builder.add(ModBlocks.WARNING_SIGN, "Warning Sign");
        builder.add(ModBlocks.TOXIC_SIGN, "Toxic Hazard Sign");
        builder.add(ModBlocks.WALL_VENT, "Wall Vent");
        builder.add(ModBlocks.GARAGE_DOOR, "Rolling Garage Door");
        builder.add(ModBlocks.PIPE, "Industrial Pipe");
        builder.add(ModBlocks.DUCT, "Ventilation Duct");

        // ---- Sounds ----
        builder.add("subtitles.empirelabs.machine.hum", "Machine hums");
        builder.add("subtitles.empirelabs.machine.bubble", "Liquid bubbles");
        builder.add("subtitles.empirelabs.machine.pressure_release", "Pressure releases");
        builder.add("subtitles.empirelabs.machine.ventilation", "Ventilation whirs");
        builder.add("subtitles.empirelabs.machine.batch_done", "Batch finished");
        builder.add("subtitles.empirelabs.money.cash_count", "Cash counted");
        builder.add("subtitles.empirelabs.money.vault_open", "Vault opens");
        builder.add("subtitles.empirelabs.money.vault_close", "Vault closes");
        builder.add("subtitles.empirelabs.security.alarm", "Alarm sounds");

        // Security & buildings
        builder.add("itemGroup.empirelabs.security", "Empire Labs: Security");
        builder.add("message.empirelabs.keycard.encoded", "Keycard encoded with your access. Give it to your crew.");
        builder.add("message.empirelabs.keypad.denied", "Access denied.");
        // Two slots in order. Arguments X and 10, 64, 20 render [Camera] Intruder X at 10, 64, 20!
        builder.add("message.empirelabs.camera.intruder", "[Camera] Intruder %s at %s!");
        builder.add("message.empirelabs.camera.hostile", "[Camera] Hostile %s near %s.");
        builder.add("message.empirelabs.trust.added", "You now trust %s.");
        builder.add("message.empirelabs.trust.removed", "You no longer trust %s.");
        // The colon is plain text. The single slot takes the name of the trusting player.
        builder.add("message.empirelabs.trust.you_are_trusted", "%s trusts you: you can use their vaults, safes and keypads.");
        builder.add("message.empirelabs.trust.list", "Trusted: %s");
        builder.add("tooltip.empirelabs.keycard", "Access of %s");
        // The hyphen is plain text. There is no slot, unlike the keycard tooltip above, which
        // takes one argument.
        builder.add("tooltip.empirelabs.keycard_blank", "Blank - use to encode with your access");
        builder.add("gui.empirelabs.security.title", "Security Monitor");
        builder.add("gui.empirelabs.security.none", "No cameras reporting. Place Security Cameras you own.");
        builder.add("gui.empirelabs.security.intruder", "INTRUDER: %s");
        builder.add("gui.empirelabs.security.hostile", "Hostile: %s");
        builder.add("gui.empirelabs.security.clear", "All clear");
        builder.add(ModBlocks.KEYPAD, "Keypad");
        builder.add(ModBlocks.SECURITY_CAMERA, "Security Camera");
        builder.add(ModBlocks.ALARM, "Alarm");
        builder.add(ModBlocks.SECURITY_MONITOR, "Security Monitor");
        builder.add(ModItems.KEYCARD, "Keycard");
        // The lab tile name here has no trailing space. The hidden compartment name further up
        // differs from it only by that space.
        builder.add(ModBlocks.WHITE_LAB_TILE, "White Lab Tile");
        builder.add(ModBlocks.LAB_WALL_PANEL, "Lab Wall Panel");
        builder.add(ModBlocks.STAINLESS_STEEL_BLOCK, "Stainless Steel Block");
        builder.add(ModBlocks.INDUSTRIAL_FLOORING, "Industrial Flooring");
        builder.add(ModBlocks.HAZARD_STRIPES, "Hazard Stripes");
        builder.add(ModBlocks.REINFORCED_CONCRETE, "Reinforced Concrete");

        // Quality & value
        builder.add("tooltip.empirelabs.cash_value", "Value: %s");
        // The %% gives a literal percent sign, and the second slot is inside parentheses.
        // Arguments 87 and Premium render Purity: 87% (Premium).
        builder.add("tooltip.empirelabs.purity", "Purity: %s%% (%s)");
        // Five quality names follow. They are separate keys from the packaging Premium text,
        // though they share the word.
        builder.add("quality.empirelabs.poor", "Poor");
        builder.add("quality.empirelabs.average", "Average");
        builder.add("quality.empirelabs.good", "Good");
        builder.add("quality.empirelabs.premium", "Premium");
        builder.add("quality.empirelabs.perfect", "Perfect");
        builder.add("category.empirelabs.lab_product", "Lab Product");
        builder.add("category.empirelabs.raw_material", "Raw Material");
        builder.add("category.empirelabs.crop", "Crop");
        builder.add("category.empirelabs.tobacco", "Tobacco");

        // ---- Claims and raids ----
        builder.add(ModBlocks.TOOL_CUPBOARD, "Tool Cupboard");
        builder.add(ModBlocks.REINFORCED_GLASS, "Reinforced Glass");
        builder.add(ModBlocks.SECURITY_DOOR, "Security Door");
        builder.add(ModBlocks.MONEY_PILE, "Money Pile");
        builder.add(ModBlocks.BREACHING_CHARGE, "Breaching Charge");
        builder.add(ModBlocks.C4_CHARGE, "C4 Charge");
        builder.add(ModItems.BREACHING_CHARGE, "Breaching Charge");
        builder.add(ModItems.C4, "C4");
        builder.add(ModItems.CODE_BREAKER, "Code Breaker");
        builder.add(ModItems.HACKING_LAPTOP, "Hacking Laptop");
        builder.add("gui.empirelabs.claim.title", "Tool Cupboard");
        builder.add("gui.empirelabs.claim.owner", "Owner: %s");
        // Side length twice, then the 1-based level.
        builder.add("gui.empirelabs.claim.area_level", "Area: %sx%s  \u2022  Level %s");
        // One slot for the remaining time. The word left follows it as fixed text.
        builder.add("gui.empirelabs.claim.protected", "Protected: %s left");
        builder.add("gui.empirelabs.claim.unprotected", "Unprotected: pay the upkeep!");
        builder.add("gui.empirelabs.claim.upkeep", "Upkeep: %s per day");
        builder.add("gui.empirelabs.claim.authorized_list", "Authorized:");
        builder.add("gui.empirelabs.claim.authorize", "Authorize me");
        builder.add("gui.empirelabs.claim.deauthorize", "Deauthorize");
        builder.add("gui.empirelabs.claim.clear", "Clear list");
        // The day counts 1 and 7 are part of the button text, not arguments.
        builder.add("gui.empirelabs.claim.pay_day", "Pay 1 day");
        builder.add("gui.empirelabs.claim.pay_week", "Pay 7 days");
        // The x between the first two slots is a literal letter. Arguments 32, 32 and $500 render
        // Upgrade to 32x32 ($500).
        builder.add("gui.empirelabs.claim.upgrade", "Upgrade to %sx%s (%s)");
        builder.add("gui.empirelabs.claim.upgrade_max", "Largest size reached");
        builder.add("gui.empirelabs.claim.show_area", "Show area");
        builder.add("message.empirelabs.claim.placed", "Area claimed. Starter protection is active.");
        builder.add("message.empirelabs.claim.placed_unpaid", "Area claimed. Pay the upkeep at the cupboard to protect it.");
        builder.add("message.empirelabs.claim.disabled", "Claims are disabled on this server.");
        builder.add("message.empirelabs.claim.overlap", "Too close to the claim of %s.");
        // One slot for the limit. An argument of 3 renders You can't own more than 3 tool
        // cupboards.
        builder.add("message.empirelabs.claim.limit", "You can't own more than %s tool cupboards.");
        builder.add("message.empirelabs.claim.no_break", "This area is claimed: you can't break blocks here.");
        builder.add("message.empirelabs.claim.no_build", "This area is claimed: you can't build here.");
        builder.add("message.empirelabs.claim.authorized", "You are authorized at this tool cupboard.");
        builder.add("message.empirelabs.claim.someone_authorized", "%s authorized themselves at your tool cupboard at %s.");
        builder.add("message.empirelabs.claim.taken_over", "%s took over your tool cupboard at %s!");
        // One slot for the number of days. An argument of 14 renders You can't prepay more than 14
        // days.
        builder.add("message.empirelabs.claim.prepaid_max", "You can't prepay more than %s days.");
        builder.add("message.empirelabs.claim.no_cash", "You need %s in cash.");
        builder.add("message.empirelabs.claim.paid", "Paid %s upkeep.");
        builder.add("message.empirelabs.claim.max_size", "This claim is already at its largest size.");
        builder.add("message.empirelabs.claim.upgrade_overlap", "The larger area would run into the claim of %s.");
        // Three slots in order. Arguments 48, 48 and $900 render Claim upgraded to 48x48 for $900.
        builder.add("message.empirelabs.claim.upgraded", "Claim upgraded to %sx%s for %s.");
        builder.add("message.empirelabs.claim.refund", "Refunded %s of prepaid upkeep.");
        builder.add("message.empirelabs.claim.destroyed", "Your tool cupboard at %s was destroyed!");
        builder.add("message.empirelabs.claim.expired", "Your claim at %s expired: the upkeep ran out.");
        // Raid messages without slots are shown as written. Those with slots take the block name
        // or position passed by the caller.
        builder.add("message.empirelabs.raid.disabled", "Raiding is disabled on this server.");
        builder.add("message.empirelabs.raid.trusted", "You can't raid someone who trusts you.");
        builder.add("message.empirelabs.raid.offline", "The owner is offline: this base is protected.");
        // The block name, then its position.
        builder.add("message.empirelabs.raid.breached", "Raid! Your %s at %s was breached!");
        builder.add("message.empirelabs.raid.you_breached", "You breached the %s.");
        builder.add("message.empirelabs.raid.under_attack", "Your base at %s is under attack!");
        // The breach messages are fixed texts with no slots.
        builder.add("message.empirelabs.breach.no_surface", "Place the charge against a solid block.");
        builder.add("message.empirelabs.breach.no_room", "There is no room to plant a charge here.");
        builder.add("message.empirelabs.breach.armed", "Breaching charge armed. Stand back!");
        builder.add("message.empirelabs.c4.armed", "C4 armed. Run!");

        // ---- Keypad, server rack, hacking ----
        builder.add("gui.empirelabs.keypad.enter", "Enter Code");
        builder.add("gui.empirelabs.keypad.set", "Set Code");
        builder.add("gui.empirelabs.keypad.crack", "Crack Code");
        builder.add("gui.empirelabs.keypad.wrong", "Wrong code");
        builder.add("gui.empirelabs.keypad.open", "Access granted");
        // The slot is followed by a literal s. An argument of 30 renders Locked for 30s.
        builder.add("gui.empirelabs.keypad.locked_for", "Locked for %ss");
        builder.add("gui.empirelabs.keypad.code_set", "Code set");
        builder.add("gui.empirelabs.keypad.keep_trying", "Keep trying...");
        builder.add("gui.empirelabs.keypad.alarm", "Alarm triggered!");
        builder.add("gui.empirelabs.keypad.legend", "\u25cf right place  \u25cb wrong place");
        builder.add("message.empirelabs.keypad.crack_alert", "Someone is cracking your keypad at %s!");
        // One slot, filled with the text the caller passes.
        builder.add("message.empirelabs.crack.done", "Cracked! The code is %s.");
        builder.add(ModBlocks.SERVER_RACK, "Server Rack");
        builder.add(ModBlocks.MOTION_SENSOR, "Motion Sensor");
        builder.add(ModBlocks.LASER_EMITTER, "Laser Emitter");
        // The server title and the empty text have no slots.
        builder.add("gui.empirelabs.server.title", "Server Log");
        builder.add("gui.empirelabs.server.empty", "No activity logged yet.");
        builder.add("message.empirelabs.server.placed", "Server rack online: your cameras report here.");
        builder.add("message.empirelabs.server.denied", "Access denied: this server is not yours.");
        builder.add("message.empirelabs.server.already_down", "This server is already down.");
        builder.add("message.empirelabs.server.hack_started", "Hacking the server... stay close.");
        builder.add("message.empirelabs.server.hack_alert", "Your server rack at %s is being hacked!");
        // One slot for the duration. An argument of 60 renders Server hacked! Its cameras are down
        // for 60 seconds.
        builder.add("message.empirelabs.server.hacked", "Server hacked! Its cameras are down for %s seconds.");
        builder.add("message.empirelabs.server.offline", "Your server rack at %s went offline!");
        builder.add("message.empirelabs.server.back_online", "Your server rack at %s is back online.");
        builder.add("message.empirelabs.server.destroyed", "Your server rack at %s was destroyed!");
        builder.add("message.empirelabs.hack.busy", "Someone is already hacking this.");
        builder.add("message.empirelabs.hack.started", "Hack started... stay close.");
        // A bar of | and . cells, then the percentage.
        builder.add("message.empirelabs.hack.progress", "Hacking [%s] %s%%");
        builder.add("message.empirelabs.hack.lost", "Hack interrupted: you moved too far away.");
        // Two slots in order. The first follows [Laser] and the second follows the word at.
        builder.add("message.empirelabs.laser.tripped", "[Laser] %s tripped the beam at %s!");
        builder.add("message.empirelabs.panic", "PANIC! %s pressed the panic button at %s!");
        builder.add("message.empirelabs.panic.no_alarms", "No alarms nearby to set off.");
        builder.add("gui.empirelabs.security.offline", "OFFLINE");
        builder.add("gui.empirelabs.camera.title", "Camera");
        builder.add("gui.empirelabs.camera.exit", "Exit");
        builder.add("gui.empirelabs.camera.no_signal", "NO SIGNAL");
        // The << and >> signs are literal text, and bullets separate the three hints.
        builder.add("gui.empirelabs.camera.controls", "<< >> switch camera  \u2022  arrows pan  \u2022  scroll zooms");

        // ---- Shop, phone, supplier ----
        builder.add(ModBlocks.SHOP_COUNTER, "Shop Counter");
        builder.add("container.empirelabs.shop_counter", "Shop Counter");
        builder.add("gui.empirelabs.shop.open", "Open shop");
        builder.add("gui.empirelabs.shop.close", "Close shop");
        builder.add("gui.empirelabs.shop.collect", "Collect cash");
        builder.add("gui.empirelabs.shop.status_open", "OPEN");
        builder.add("gui.empirelabs.shop.status_closed", "CLOSED");
        builder.add("gui.empirelabs.shop.drawer", "Cash drawer");
        // Two slots in order with a bullet between. Arguments 5 and 2 render Served: 5  •
        // Waiting: 2.
        builder.add("gui.empirelabs.shop.stats", "Served: %s  \u2022  Waiting: %s");
        builder.add("message.empirelabs.shop.sale", "%s bought for %s");
        builder.add("message.empirelabs.shop.collected", "Collected %s from the drawer.");
        builder.add(ModItems.BURNER_PHONE, "Burner Phone");
        builder.add("gui.empirelabs.phone.title", "Burner Phone");
        // A fixed label with no slot. It changes only when this value changes.
        builder.add("gui.empirelabs.phone.carrier", "BURNER 4G");
        builder.add("gui.empirelabs.phone.contacts", "Contacts");
        builder.add("gui.empirelabs.phone.buyer", "Call a buyer");
        builder.add("gui.empirelabs.phone.supplies", "Order supplies (%s)");
        builder.add("gui.empirelabs.phone.contracts", "Contracts");
        builder.add("gui.empirelabs.phone.supplier", "Call a supplier");
        builder.add("gui.empirelabs.phone.ledger", "Empire ledger");
        // The slot is followed by a literal s. An argument of 20 renders Nobody picks up. Try
        // again in 20s.
        builder.add("message.empirelabs.phone.busy", "Nobody picks up. Try again in %ss.");
        builder.add("message.empirelabs.phone.no_answer", "No answer. Nobody is around to come.");
        builder.add("message.empirelabs.phone.buyer_coming", "%s is on the way.");
        builder.add("message.empirelabs.phone.supplier_coming", "%s is on the way with stock.");
        builder.add("message.empirelabs.phone.no_money", "Supplies cost %s in cash.");
        builder.add("message.empirelabs.phone.supplies", "Supplies delivered for %s.");
        builder.add("entity.empirelabs.supplier", "Supplier");
        builder.add("entity.empirelabs.street_buyer", "Street Buyer");
        builder.add("entity.empirelabs.seat", "Seat");
        // The value starts with a space, so when it is placed right after another text the two do
        // not run together.
        builder.add("entity.empirelabs.supplier.tag", " [Supplier]");
        // Four supplier personality names follow. Shady also appears as a buyer name under a
        // different key.
        builder.add("personality.empirelabs.supplier.professional", "Professional");
        builder.add("personality.empirelabs.supplier.shady", "Shady");
        builder.add("personality.empirelabs.supplier.paranoid", "Paranoid");
        builder.add("personality.empirelabs.supplier.friendly", "Friendly");
        builder.add("gui.empirelabs.supplier.buy", "Buy");
        builder.add("gui.empirelabs.supplier.stock", "%s left");
        builder.add("gui.empirelabs.supplier.sold_out", "Sold out");
        builder.add("message.empirelabs.supplier.no_cash", "You need %s in cash.");
        builder.add("gui.empirelabs.buyer.file", "Customer File");
        builder.add("gui.empirelabs.buyer.craving", "Craving:");
        // This key uses the message prefix, unlike the gui keys around it. It is looked up by its
        // full string, so where it sits has no effect.
        builder.add("message.empirelabs.buyer.anything", "Anything good");
        builder.add("gui.empirelabs.buyer.likes", "Likes:");
        builder.add("gui.empirelabs.buyer.dislikes", "Dislikes:");
        // The slot is followed by the words or better. An argument of Good renders Wants: Good or
        // better.
        builder.add("gui.empirelabs.buyer.quality", "Wants: %s or better");
        builder.add("gui.empirelabs.buyer.budget", "Budget: %s");
        builder.add("gui.empirelabs.buyer.tolerance", "Tolerance:");

        // ---- Kingpin, bounties, companies, leaderboards ----
        builder.add("message.empirelabs.kingpin.header", "King Pin standings");
        builder.add("message.empirelabs.kingpin.reigning", "%s reigns as King Pin. The bounty on their head: %s.");
        // Two slots in order. Arguments X and 500 render X is the new King Pin with 500 notoriety!
        builder.add("message.empirelabs.kingpin.new", "%s is the new King Pin with %s notoriety!");
        // Killer first, then the fallen Kingpin.
        builder.add("message.empirelabs.kingpin.dethroned", "%s has dethroned the King Pin, %s!");
        builder.add("message.empirelabs.kingpin.crew_kill", "Crew kill: no reputation for killing a trusted ally.");
        // Three slots in order. Arguments $100, X and $600 render The cartels add $100 to the
        // bounty on X (now $600).
        builder.add("message.empirelabs.kingpin.cartel_bounty", "The cartels add %s to the bounty on %s (now %s).");
        builder.add("message.empirelabs.bounty.header", "Bounties");
        builder.add("message.empirelabs.bounty.none", "No bounties are placed.");
        builder.add("message.empirelabs.bounty.self", "You can't place a bounty on yourself.");
        // One slot for the amount needed. An argument of $250 renders You need $250 in loose cash
        // notes to place that bounty.
        builder.add("message.empirelabs.bounty.no_cash", "You need %s in loose cash notes to place that bounty.");
        // Amount, target, then the target's whole bounty.
        builder.add("message.empirelabs.bounty.placed", "A bounty of %s was placed on %s (now %s).");
        // Three slots in order. Arguments A, $500 and B render A claimed the $500 bounty on B!
        builder.add("message.empirelabs.bounty.claimed", "%s claimed the %s bounty on %s!");
        // One slot, filled with the company name the caller passes.
        builder.add("message.empirelabs.company.set", "Your company is now called %s.");
        // The three leaderboard headers have no slots.
        builder.add("message.empirelabs.leaderboard.revenue", "Leaderboard: lifetime revenue");
        builder.add("message.empirelabs.leaderboard.reputation", "Leaderboard: reputation");
        builder.add("message.empirelabs.leaderboard.laundered", "Leaderboard: money laundered");

        // NPC lines: the English of npc.empirelabs.<group>.<n> is kept in NpcLines.
        NpcLines.EN.forEach((group, lines) -> {
            // Each group maps to an array of English lines, and index i becomes key number i + 1.
            // A three-line group yields keys ending in .1, .2 and .3, with no .0 key. An empty
            // array adds no keys for its group.
            for (int i = 0; i < lines.length; i++) {
                // The group name goes into the key exactly as it is, between npc.empirelabs. and
                // the number. The line text is stored as the value, so any %s inside it becomes an
                // argument slot like those in the values above.
                builder.add("npc.empirelabs." + group + "." + (i + 1), lines[i]);
            }
        });
    }
}
