/*
 * Runs a business block owned by one player, with money settled into the owner's profile in
 * EmpireData. serverTick acts once every INTERVAL of level time. It refreshes the cashier and
 * money-counter bonuses, then adds income and charges upkeep for each whole day passed since
 * lastDay; income is paid only while the owner's rank meets the kind's requirement. It then moves
 * a slice of pendingDirty into the owner's clean balance, less the fee. Players add dirty cash
 * with depositDirty, raise upgradeLevel by spending clean money, and withdraw clean money as cash.
 * Changes reach open BusinessMenu viewers as BusinessSyncPayload snapshots, and removal drops
 * pending cash as notes and unregisters the business under key().
 */
package com.dalmetia.empirelabs.business;

import com.dalmetia.empirelabs.block.BusinessBlock;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.economy.Owned;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.entity.EmployeeRole;
import com.dalmetia.empirelabs.menu.BusinessMenu;
import com.dalmetia.empirelabs.progression.Advancements;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4844;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * A fully automatic front business: passive income, a backroom launder queue whose pace is
 * capped by a daily capacity, fixed daily upkeep, and level upgrades.
 */
public class BusinessBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<BusinessOpenData>, Owned {

    /**
     * Ticks between work passes: serverTick returns early unless the level time is a multiple of
     * this, and the per-pass launder slice is derived from it.
     */
    private static final int INTERVAL = 100;
    /**
     * Length of a day in level time, used to count elapsed days and to split the daily capacity
     * into per-pass slices.
     */
    private static final long DAY = 24000L;

    private Optional<UUID> owner = Optional.empty();
    private String ownerName = "";
    /**
     * Kept between 1 and BusinessKind.MAX_LEVEL; the read path clamps saved values into that
     * range.
     */
    private int upgradeLevel = 1;
    private long pendingDirty;
    private long launderedTotal;
    /**
     * Last day number already settled; -1 means none yet. The first tick or setOwner sets it to
     * the current day, so no backlog of days is paid.
     */
    private long lastDay = -1;

    // Server-side only; refreshed from nearby employees/furniture on each tick interval.
    private boolean cashierNearby;
    private boolean counterNearby;

    // Client-side mirror of "pendingDirty > 0", received via the update tag.
    private boolean hasFunds;

    public BusinessBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.BUSINESS, pos, state);
    }

    public BusinessKind kind() {
        // Falls back to CONVENIENCE_STORE when the block in the current state is not a
        // BusinessBlock.
        return method_11010().method_26204() instanceof BusinessBlock b ? b.kind() : BusinessKind.CONVENIENCE_STORE;
    }

    // --- Owned API -----------------------------------------------------------------

    private String key() {
        // Builds the registration key from the level's identifier and the position text, joined by
        // '|'. With no level it uses '?', so registering and unregistering both need the level
        // attached for the keys to match.
        return (method_10997() == null ? "?" : method_10997().method_27983().method_29177().toString()) + "|"
                + field_11867.method_23854();
    }

    @Override
    public Optional<UUID> getOwner() {
        return owner;
    }

    @Override
    public void setOwner(class_1657 player) {
        owner = Optional.of(player.method_5667());
        ownerName = player.method_5477().getString();
        if (method_10997() instanceof class_3218 sl) {
            EmpireData.get(sl.method_8503()).registerBusiness(player.method_5667(), key(), kind().ordinal());
            Advancements.award(sl.method_8503(), player.method_5667(), "open_business");
            // Starting lastDay at the current day means the first settlement happens only after
            // the next day boundary.
            lastDay = sl.method_75260() / DAY;
        }
        sync();
    }

    public String ownerName() {
        return ownerName;
    }

    @Override
    public boolean canBeBrokenBy(class_1657 player) {
        return isOwnerOrUnowned(player);
    }

    // --- Server tick -----------------------------------------------------------------

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, BusinessBlockEntity be) {
        // Work runs only on multiples of INTERVAL, only with an owner, and only on a server level;
        // the time test is checked first.
        if (level.method_75260() % INTERVAL != 0 || be.owner.isEmpty() || !(level instanceof class_3218 sl)) {
            return;
        }
        EmpireData data = EmpireData.get(sl.method_8503());
        UUID ownerId = be.owner.get();
        PlayerProfile profile = data.profile(ownerId);
        // A rank below the kind's requirement stops income and laundering but not upkeep, which
        // the loop below charges either way.
        boolean open = profile.rank().atLeast(be.kind().requiredRank());

        // Bonuses are refreshed before settlement, so income, capacity and fee use the current
        // surroundings.
        be.refreshBonuses(sl);
        boolean changed = false;

        // Settle any elapsed in-game days first.
        long day = level.method_75260() / DAY;
        if (be.lastDay < 0) {
            be.lastDay = day;
        }
        // Catches up each missed day one at a time; for example, lastDay 3 and day 6 settles days
        // 4, 5 and 6, all using this tick's open and bonus flags.
        while (be.lastDay < day) {
            be.lastDay++;
            if (open) {
                // Income is the kind's daily income times the configured multiplier, times 1.5
                // with a cashier nearby, rounded; for example, 1000 with multiplier 1.0 and a
                // cashier gives 1500.
                double mult = EmpireConfig.get().businessIncomeMultiplier
                        * (be.cashierNearby ? 1.5 : 1.0);
                data.addClean(ownerId, Math.round(be.kind().incomePerDay(be.upgradeLevel) * mult), false);
            }
            data.chargeUpkeep(ownerId, be.kind().upkeepPerDay(be.upgradeLevel));
            changed = true;
        }

        // Each interval, launder a share of the daily capacity spread over the day.
        boolean working = false;
        if (open && be.pendingDirty > 0) {
            // The daily capacity is spread across the passes in a day, with a minimum of 1; for
            // example, 48000 gives 48000 * 100 / 24000 = 200 per pass, while 100 gives 0 and is
            // raised to 1.
            long perInterval = Math.max(1, be.capacityPerDay() * INTERVAL / DAY);
            long amount = Math.min(be.pendingDirty, perInterval);
            // The fee comes out of the slice: for example, 200 at a fee of 0.10 yields 180 clean,
            // while the full 200 leaves pendingDirty.
            long clean = Math.round(amount * (1.0 - be.feeRate()));
            be.pendingDirty -= amount;
            be.launderedTotal = MoneyUtil.saturatedAdd(be.launderedTotal, clean);
            data.addClean(ownerId, clean, true);
            Advancements.award(sl.method_8503(), ownerId, "first_launder");
            working = true;
            changed = true;
        }

        // LIT tracks whether laundering happened on this pass; the state is written only when it
        // differs.
        if (state.method_11654(BusinessBlock.LIT) != working) {
            level.method_8652(pos, state.method_11657(BusinessBlock.LIT, working), 3);
        }
        // Marking and viewer snapshots happen only when a day was settled or cash was laundered.
        if (changed) {
            method_31663(level, pos, state);
            be.broadcastToViewers();
        }
    }

    private void refreshBonuses(class_3218 level) {
        // Cashiers are matched by owner within the block's box grown by 8. Counters are searched
        // in the 7 by 3 by 7 region around the position, stopping at the first match.
        class_238 area = new class_238(field_11867).method_1014(8);
        cashierNearby = !level.method_8390(EmployeeEntity.class, area,
                e -> e.role() == EmployeeRole.CASHIER
                        && owner.isPresent() && owner.get().equals(e.owner())).isEmpty();
        counterNearby = false;
        for (class_2338 p : class_2338.method_10097(field_11867.method_10069(-3, -1, -3), field_11867.method_10069(3, 1, 3))) {
            if (level.method_8320(p).method_27852(ModBlocks.MONEY_COUNTER)) {
                counterNearby = true;
                break;
            }
        }
    }

    public long capacityPerDay() {
        // For example, a base capacity of 1000 becomes 1500 with a cashier nearby.
        return Math.round(kind().capacityPerDay(upgradeLevel) * (cashierNearby ? 1.5 : 1.0));
    }

    public double feeRate() {
        // A counter lowers the fee by 0.05 but not below 0.02; for example, 0.05 drops to 0.02 and
        // 0.15 drops to 0.10.
        return Math.max(0.02, kind().fee() - (counterNearby ? 0.05 : 0.0));
    }

    // --- Player actions ----------------------------------------------------------------

    public void depositDirty(class_3222 player) {
        // Any player passing canUse may deposit dirty cash, not only the owner.
        if (!canUse(player)) {
            return;
        }
        // Caps collection at the headroom below Long.MAX_VALUE, so the plain addition below cannot
        // overflow.
        long cap = Long.MAX_VALUE - pendingDirty;
        long collected = MoneyUtil.collect(player.method_31548(), cap, true);
        if (collected <= 0) {
            player.method_7353(class_2561.method_43471("message.empirelabs.no_cash"), true);
            return;
        }
        pendingDirty += collected;
        player.method_51469().method_8396(null, field_11867, ModSounds.CASH_COUNT, class_3419.field_15245, 0.8f, 1.0f);
        sync();
        broadcastToViewers();
    }

    public void upgrade(class_3222 player) {
        // Only the owner may upgrade, and nothing happens at MAX_LEVEL.
        if (!isOwner(player) || upgradeLevel >= BusinessKind.MAX_LEVEL) {
            return;
        }
        EmpireData data = EmpireData.get(player.method_51469().method_8503());
        long cost = kind().upgradeCost(upgradeLevel);
        // The cost depends on the current level; if spendClean reports failure, the level stays
        // the same and the player is told the cost.
        if (!data.spendClean(player.method_5667(), cost)) {
            player.method_7353(class_2561.method_43469("message.empirelabs.business.need_clean",
                    MoneyUtil.format(cost)), true);
            return;
        }
        upgradeLevel++;
        player.method_51469().method_8396(null, field_11867, class_3417.field_14709, class_3419.field_15245, 0.6f, 1.2f);
        method_5431();
        broadcastToViewers();
    }

    /** Pays up to {@code amount} of the owner's clean balance out as cash into the inventory. */
    public void withdrawClean(class_3222 player, long amount) {
        if (!isOwner(player)) {
            return;
        }
        EmpireData data = EmpireData.get(player.method_51469().method_8503());
        long balance = data.profile(player.method_5667()).cleanBalance();
        // Takes the lesser of the request and the owner's clean balance; a result of zero or less
        // returns without a message.
        long take = Math.min(amount, balance);
        if (take <= 0) {
            return;
        }
        long delivered = MoneyUtil.give(player.method_31548(), take);
        if (delivered <= 0) {
            player.method_7353(class_2561.method_43471("message.empirelabs.inventory_full"), true);
            return;
        }
        // Only the delivered amount is spent; for example, 500 requested but 300 delivered spends
        // 300.
        data.spendClean(player.method_5667(), delivered);
        broadcastToViewers();
    }

    // --- Networking ---------------------------------------------------------------------

    public BusinessSnapshot snapshotFor(class_1657 viewer) {
        // Clean balance is shown only to the owner. Without a server level or an owner, the
        // snapshot reports 0 clean and rankOk true.
        long clean = 0;
        boolean rankOk = true;
        if (method_10997() instanceof class_3218 sl && owner.isPresent()) {
            PlayerProfile profile = EmpireData.get(sl.method_8503()).profile(owner.get());
            clean = isOwner(viewer) ? profile.cleanBalance() : 0;
            rankOk = profile.rank().atLeast(kind().requiredRank());
        }
        BusinessKind k = kind();
        // The fee is sent as a whole percentage (0.12 becomes 12), and the upgrade cost is -1 at
        // MAX_LEVEL.
        return new BusinessSnapshot(k.ordinal(), upgradeLevel, pendingDirty, launderedTotal, clean,
                capacityPerDay(), (int) Math.round(feeRate() * 100),
                k.incomePerDay(upgradeLevel), k.upkeepPerDay(upgradeLevel),
                upgradeLevel >= BusinessKind.MAX_LEVEL ? -1 : k.upgradeCost(upgradeLevel),
                cashierNearby, counterNearby, rankOk, ownerName, isOwner(viewer));
    }

    @Override
    public BusinessOpenData getScreenOpeningData(class_3222 player) {
        return new BusinessOpenData(field_11867, snapshotFor(player));
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471(kind().translationKey());
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        // Players who fail canUse get null, so no menu is created for them.
        return canUse(player) ? new BusinessMenu(containerId, inventory, this, snapshotFor(player)) : null;
    }

    private void broadcastToViewers() {
        if (!(method_10997() instanceof class_3218 sl)) {
            return;
        }
        // Each player whose open BusinessMenu is for this entity gets a snapshot built for them,
        // because the clean balance and the owner flag depend on the viewer.
        for (class_3222 p : sl.method_18456()) {
            if (p.field_7512 instanceof BusinessMenu menu && menu.isFor(this)) {
                ServerPlayNetworking.send(p, new BusinessSyncPayload(menu.field_7763, snapshotFor(p)));
            }
        }
    }

    private void sync() {
        method_5431();
        if (method_10997() instanceof class_3218) {
            method_10997().method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 state) {
        super.method_66473(pos, state);
        if (method_10997() instanceof class_3218 sl) {
            // A destroyed storefront scatters its unlaundered cash as notes.
            for (class_1799 notes : MoneyUtil.toNotes(pendingDirty)) {
                class_2248.method_9577(sl, pos, notes);
            }
            pendingDirty = 0;
            // Uses key() while the level is still attached, so it matches the key registered in
            // setOwner.
            owner.ifPresent(id -> EmpireData.get(sl.method_8503()).unregisterBusiness(id, key()));
        }
    }

    // --- Persistence & client sync ----------------------------------------------------

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        owner.ifPresent(id -> output.method_71468("Owner", class_4844.field_25122, id));
        output.method_71469("OwnerName", ownerName);
        output.method_71465("Level", upgradeLevel);
        output.method_71466("PendingDirty", pendingDirty);
        output.method_71466("Laundered", launderedTotal);
        output.method_71466("LastDay", lastDay);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        owner = input.method_71426("Owner", class_4844.field_25122);
        ownerName = input.method_71428("OwnerName", "");
        // A missing LastDay gives -1, so the next tick restarts day counting from the current day
        // instead of paying old days.
        upgradeLevel = Math.max(1, Math.min(BusinessKind.MAX_LEVEL, input.method_71424("Level", 1)));
        pendingDirty = Math.max(0, input.method_71425("PendingDirty", 0L));
        launderedTotal = input.method_71425("Laundered", 0L);
        lastDay = input.method_71425("LastDay", -1L);
        // Persisted data has no HasFunds key, so the flag falls back to pendingDirty. The update
        // tag has no PendingDirty, so on the client the flag comes from the tag.
        hasFunds = input.method_71433("HasFunds", pendingDirty > 0);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Only the owner fields and HasFunds go into this tag; level, pending and laundered
        // amounts reach clients through snapshots.
        class_2487 tag = new class_2487();
        owner.ifPresent(id -> tag.method_67494("Owner", class_4844.field_25122, id));
        tag.method_10582("OwnerName", ownerName);
        tag.method_10556("HasFunds", pendingDirty > 0);
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
