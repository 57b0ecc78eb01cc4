/*
 * Runs a hired worker NPC whose server-side state (owner, role, mode, route positions, XP,
 * loyalty, money counters and a nine-slot inventory) drives both its AI goals and a periodic work
 * tick. Every WORK_INTERVAL ticks, method_6007 calls workTick, which first settles wages day by
 * day and then branches on mode and on the role's behaviour into courier hauling, dealer selling,
 * guarding or staying at the register. Owner-checked actions from the menu and from interaction
 * change this state, and broadcastToViewers then pushes a fresh EmployeeSnapshot to each player
 * whose open EmployeeMenu is for this entity. Ownership and role are mirrored in EmpireData
 * through addEmployee and removeEmployee, and method_5652 and method_5749 save and restore each
 * field under the same keys.
 */
package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.menu.EmployeeMenu;
import com.dalmetia.empirelabs.network.EmployeeOpenData;
import com.dalmetia.empirelabs.network.EmployeeSyncPayload;
import com.dalmetia.empirelabs.npc.SalesService;
import com.dalmetia.empirelabs.progression.Advancements;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;
import com.dalmetia.empirelabs.registry.ModComponents;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1277;
import net.minecraft.class_1278;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2614;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3989;
import net.minecraft.class_4844;

import org.jetbrains.annotations.Nullable;

/**
 * The Employee NPC: a hired worker that hauls items, deals product, guards or staffs a register.
 *
 * <p>All state is server-authoritative; the screen asks for actions, this applies them.</p>
 */
public class EmployeeEntity extends class_3989 implements ExtendedScreenHandlerFactory<EmployeeOpenData> {

    /**
     * Also caps how many saved stacks method_5749 restores into the inventory.
     */
    public static final int INVENTORY_SIZE = 9;
    /** Ticks between work ticks. */
    private static final int WORK_INTERVAL = 20;
    /**
     * Squared reach: courierTick compares method_5707 against it, measured to the goal block's
     * center, and 6.25 is 2.5 squared.
     */
    private static final double REACH_SQR = 6.25;
    /**
     * Leash radius for guards and dealers, checked with method_19769 against home; staff use a
     * tighter fixed 4.0.
     */
    private static final int HOME_RADIUS = 24;

    /**
     * The constructor attaches a listener to this container, so changes to its contents push a
     * snapshot to open menus.
     */
    private final class_1277 inventory = new class_1277(INVENTORY_SIZE);

    /**
     * Null means unhired: method_6007 skips all work, isOwnedBy rejects everyone, and method_6078
     * skips its cleanup.
     */
    @Nullable private UUID owner;
    /**
     * Stored as an ordinal both in the save data and in EmpireData, so reordering EmployeeRole
     * changes what saved ordinals mean.
     */
    private EmployeeRole role = EmployeeRole.WAREHOUSE_WORKER;
    private EmployeeMode mode = EmployeeMode.WORK;

    /**
     * Set at hire and by setHereAsHome; while null, guards, dealers and staff have no leash, and
     * isGuarding skips its range check.
     */
    @Nullable private class_2338 home;
    /**
     * The courier route runs from source to target; a restocking dealer uses only source.
     */
    @Nullable private class_2338 source;
    @Nullable private class_2338 target;

    private int xp;
    /** 0..100. Below 25 the worker goes on strike. */
    private int loyalty = 75;
    /**
     * Prepaid funds drawn down one salary per elapsed day in payWagesIfDue; filled by payWages.
     */
    private long wageBalance;
    /**
     * The owner's share of sales after commission, held until collectEarnings or fire hands it
     * out; revenue keeps the gross amount.
     */
    private long earnings;
    private long sales;
    private long revenue;
    /**
     * -1 is a sentinel: the first wage check only records the current day and pays nothing.
     */
    private long lastPaidDay = -1L;
    /**
     * Lowered by dealerTick in work-interval steps, so a new dealer makes its first sale attempt
     * after roughly 200 ticks at base speed.
     */
    private int saleCooldown = 200;
    /**
     * A translation key sent in the snapshot; setStatus broadcasts only when it changes.
     */
    private String status = "status.empirelabs.idle";

    public EmployeeEntity(class_1299<? extends class_3989> type, class_1937 level) {
        super(type, level);
        this.method_18013(0);
        this.method_5971();
        // Any change to the carried items pushes a snapshot to whoever has this employee's menu
        // open.
        this.inventory.method_5489(c -> broadcastToViewers());
    }

    // ---------------------------------------------------------------- Ownership

    public void hire(class_3222 owner, String name) {
        // Once owner is set, method_6007 begins running work ticks, and home becomes the current
        // block position.
        this.owner = owner.method_5667();
        this.home = method_24515();
        this.method_5665(class_2561.method_43470(name));
        this.method_5880(true);
        // Wages start counting from the day of hire.
        this.lastPaidDay = currentDay();
        // Registers this entity's UUID with its role ordinal under the hiring player; cycleRole
        // repeats this call after a role change.
        EmpireData.get(owner.method_51469().method_8503())
                .addEmployee(owner.method_51469().method_8503(), owner.method_5667(), this.method_5667(), role.ordinal());
    }

    @Nullable
    public UUID owner() { return owner; }

    public EmployeeRole role() { return role; }

    public class_1277 inventory() { return inventory; }

    public boolean isOwnedBy(class_1657 player) {
        // An unhired employee returns false here for any player; each owner-only action returns
        // early on false.
        return owner != null && owner.equals(player.method_5667());
    }

    // ---------------------------------------------------------------- Progression

    /** Level 1..10, driven by work XP. Cheap to recompute. */
    public int workLevel() {
        // Level grows with the square root of xp / 20: xp 0 gives 1, xp 80 gives sqrt(4) = 2 and
        // so level 3, and xp 1620 gives 9 and so level 10, where any higher xp stays capped.
        return 1 + Math.min(9, (int) Math.sqrt(xp / 20.0));
    }

    private double speedBonus() {
        // Adds 10% per level above 1: level 1 gives 1.0 and level 10 gives 1.9; it scales both the
        // courier carry limit and the dealer countdown.
        return 1.0 + 0.1 * (workLevel() - 1);
    }

    private long currentDay() {
        // Integer division of method_75260 by 24000, so each full block of 24000 counts as one day
        // for wages.
        return method_73183().method_75260() / 24000L;
    }

    private boolean onStrike() {
        // Loyalty 24 or less; payWagesIfDue drops it by 20 for each unpaid day.
        return loyalty < 25;
    }

    // ---------------------------------------------------------------- Brain

    @Override
    protected void method_5959() {
        field_6201.method_6277(0, new class_1347(this));
        // Guards, and only guards, fight. Everyone else conspicuously does not.
        field_6201.method_6277(1, new class_1366(this, 0.7, true) {
            @Override public boolean method_6264() {
                return isGuarding() && super.method_6264();
            }
        });
        field_6201.method_6277(2, new FollowOwnerGoal());
        // Couriers and employees not in WORK mode never start this goal, so its movement is not
        // mixed into courier routes or into FOLLOW and STAY.
        field_6201.method_6277(6, new class_1394(this, 0.35) {
            @Override public boolean method_6264() {
                return mode == EmployeeMode.WORK && role.behaviour() != EmployeeRole.Behaviour.COURIER
                        && super.method_6264();
            }
        });
        field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0f));
        field_6201.method_6277(9, new class_1376(this));

        // Gated by the same isGuarding() test as the attack goal, so targeting and attacking
        // switch off together on leaving home range, changing mode or striking.
        field_6185.method_6277(1, new class_1400<class_1588>(this, class_1588.class, true) {
            @Override public boolean method_6264() {
                return isGuarding() && super.method_6264();
            }
        });
    }

    private boolean isGuarding() {
        // With home null, the range test is skipped and a guard counts as in range anywhere.
        return role.behaviour() == EmployeeRole.Behaviour.GUARD && mode == EmployeeMode.WORK && !onStrike()
                && (home == null || home.method_19769(method_73189(), HOME_RADIUS));
    }

    /** Walks toward the owner while in FOLLOW mode. */
    private final class FollowOwnerGoal extends class_1352 {
        /**
         * Countdown that limits path requests to one in every ten calls of method_6268.
         */
        private int recalc;

        FollowOwnerGoal() { method_6265(EnumSet.of(class_1352.class_4134.field_18405)); }

        @Nullable
        private class_1657 ownerPlayer() {
            // Null when unhired or when method_18470 finds no player with the owner's UUID.
            return owner == null ? null : method_73183().method_18470(owner);
        }

        @Override
        public boolean method_6264() {
            class_1657 p = ownerPlayer();
            // Only starts in FOLLOW mode when the owner is found and method_5858 to the owner
            // exceeds 9.0.
            return mode == EmployeeMode.FOLLOW && p != null && method_5858(p) > 9.0;
        }

        @Override
        public void method_6268() {
            class_1657 p = ownerPlayer();
            // recalc starts at 0, so the first call decrements it to -1 and paths at once; after
            // the reset to 10, the next nine calls return early and the tenth paths again.
            if (p == null || --recalc > 0) return;
            recalc = 10;
            method_5942().method_6335(p, 0.6);
        }
    }

    // ---------------------------------------------------------------- Work

    /** Employees offer no trades. */
    @Override
    protected void method_7237(class_3218 level) { }

    @Override
    public void method_6007() {
        super.method_6007();
        // Work runs only when the level is a class_3218 and field_6012 is a multiple of 20, so
        // once per WORK_INTERVAL ticks.
        if (!(method_73183() instanceof class_3218 level) || field_6012 % WORK_INTERVAL != 0) return;
        if (owner == null) return; // unhired: stand down
        workTick(level);
    }

    private void workTick(class_3218 level) {
        // Wages settle before any mode check, so days keep being paid or missed while the worker
        // follows, stays or strikes.
        payWagesIfDue(level);

        if (mode == EmployeeMode.STAY) {
            // A staying worker has method_6340 called on its navigation every work tick.
            method_5942().method_6340();
            setStatus("status.empirelabs.staying");
            return;
        }
        // EmployeeMode has three values, so past the STAY check anything other than WORK is
        // FOLLOW.
        if (mode != EmployeeMode.WORK) {
            setStatus("status.empirelabs.following");
            return;
        }
        // Checked after the mode checks, so a striking worker still follows or stays; only its
        // role work stops.
        if (onStrike()) {
            setStatus("status.empirelabs.on_strike");
            return;
        }

        switch (role.behaviour()) {
            case COURIER -> courierTick(level, false);
            case DEALER -> dealerTick(level);
            case GUARD -> {
                // Guards stay within range of home.
                if (home != null && !home.method_19769(method_73189(), HOME_RADIUS)) moveTo(home);
                // Reports fighting whenever method_5968 is non-null, otherwise guarding.
                setStatus(method_5968() != null ? "status.empirelabs.fighting" : "status.empirelabs.guarding");
            }
            case STAFF -> {
                // Staff stay close to the register at home.
                if (home != null && !home.method_19769(method_73189(), 4.0)) moveTo(home);
                setStatus("status.empirelabs.at_register");
            }
        }
    }

    // ---- Wages

    private void payWagesIfDue(class_3218 level) {
        long day = currentDay();
        // Handles the -1 sentinel from hire-less creation or old saves: start counting from today.
        if (lastPaidDay < 0) {
            lastPaidDay = day;
            return;
        }
        // The same day, or an earlier one, pays nothing.
        if (day <= lastPaidDay) return;

        // Computed once, so the current role and config multiplier price every missed day.
        // Example: lastPaidDay 5, day 8, salary 100, balance 150 and loyalty 75: day 5 pays
        // (balance 50, loyalty 78), then days 6 and 7 fail (loyalty 58, then 38) with two unpaid
        // messages.
        long salary = salary();
        for (long d = lastPaidDay; d < day; d++) {
            // A zero or negative salary counts as a free day worth +2 loyalty.
            if (salary <= 0) {
                loyalty = Math.min(100, loyalty + 2);
            } else if (wageBalance >= salary) {
                wageBalance -= salary;
                loyalty = Math.min(100, loyalty + 3);
            } else {
                loyalty = Math.max(0, loyalty - 20);
                notifyOwner(level, class_2561.method_43469("message.empirelabs.employee.unpaid", method_5477())
                        .method_27692(class_124.field_1061));
            }
        }
        // Moved to today even when some days went unpaid; missed wages are not owed later.
        lastPaidDay = day;
        broadcastToViewers();
    }

    public long salary() {
        // Rounded to whole money units: a daily salary of 50 with a multiplier of 1.5 gives 75.
        return Math.round(role.dailySalary() * EmpireConfig.get().workerSalaryMultiplier);
    }

    // ---- Courier

    /**
     * @param sellablesOnly when true this is a dealer restocking sellable items from its source
     *                      rather than running the source-to-target route.
     */
    private void courierTick(class_3218 level, boolean sellablesOnly) {
        // A courier needs both ends of the route; a restocking dealer needs only source.
        if (source == null || (!sellablesOnly && target == null)) {
            setStatus("status.empirelabs.no_route");
            return;
        }
        // Walk to the current goal first.
        boolean carrying = !inventory.method_5442();
        // A courier heads for target while carrying anything and for source otherwise; a
        // restocking dealer always heads for source.
        class_2338 goal = carrying && !sellablesOnly ? target : source;
        // While out of reach, each work tick re-issues moveTo and returns, so container work
        // happens only on a tick that starts within reach.
        if (method_5707(class_243.method_24953(goal)) > REACH_SQR) {
            moveTo(goal);
            setStatus("status.empirelabs.walking");
            return;
        }

        // A goal block without a container reported by class_2614.method_11250 leaves the worker
        // stuck on the missing_container status.
        class_1263 container = class_2614.method_11250(level, goal);
        if (container == null) { setStatus("status.empirelabs.missing_container"); return; }

        // One work tick fetches and a later tick, once carrying, walks to target and unloads, so
        // items never pass directly between containers.
        if (carrying && !sellablesOnly) {
            deliver(container);
            setStatus("status.empirelabs.delivering");
        } else {
            // The limit scales with work level: a carry limit of 16 at level 3 gives round(16 *
            // 1.2) = 19.
            int limit = (int) Math.round(role.carryLimit() * speedBonus());
            int moved = fetch(container, limit, sellablesOnly);
            setStatus(moved > 0 ? "status.empirelabs.fetching" : "status.empirelabs.waiting");
        }
    }

    /** Pull up to {@code limit} items out of a container into the inventory. */
    private int fetch(class_1263 from, int limit, boolean sellablesOnly) {
        // remaining counts down from limit by the amount that actually lands in the inventory.
        int remaining = limit;
        class_1278 worldly = from instanceof class_1278 w ? w : null;
        // Containers that are class_1278 expose only the slots given for the field_11033 side;
        // others expose every slot.
        int[] slots = worldly != null
                ? worldly.method_5494(class_2350.field_11033)
                : java.util.stream.IntStream.range(0, from.method_5439()).toArray();

        for (int slot : slots) {
            if (remaining <= 0) break;
            class_1799 stack = from.method_5438(slot);
            if (stack.method_7960()) continue;
            // Slots of a sided container are also checked with method_5493 for that side before
            // taking.
            if (worldly != null && !worldly.method_5493(slot, stack, class_2350.field_11033)) continue;
            // When restocking, stacks for which SalesService.appraise finds no appraisal are left
            // in place.
            if (sellablesOnly && SalesService.appraise(stack).isEmpty()) continue;

            class_1799 taken = from.method_5434(slot, Math.min(stack.method_7947(), remaining));
            class_1799 rest = inventory.method_5491(taken);
            // Put back whatever did not fit.
            if (!rest.method_7960()) {
                class_1799 current = from.method_5438(slot);
                if (current.method_7960()) from.method_5447(slot, rest);
                else current.method_7933(rest.method_7947());
            }
            remaining -= taken.method_7947() - rest.method_7947();
        }
        // Called once after the loop, even when nothing moved.
        from.method_5431();
        int moved = limit - remaining;
        // One XP per fetch that moved anything, however many items it moved.
        xp += moved > 0 ? 1 : 0;
        return moved;
    }

    private void deliver(class_1263 to) {
        int delivered = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            // Each slot is emptied with method_5441 and refilled with whatever
            // class_2614.method_11260 could not insert, so nothing is lost when the target fills
            // up.
            class_1799 stack = inventory.method_5441(i);
            if (stack.method_7960()) continue;
            int before = stack.method_7947();
            class_1799 rest = class_2614.method_11260(null, to, stack, class_2350.field_11036);
            delivered += before - rest.method_7947();
            inventory.method_5447(i, rest);
        }
        // At most one XP per delivery tick, regardless of how many stacks moved.
        if (delivered > 0) xp++;
    }

    // ---- Dealer

    private void dealerTick(class_3218 level) {
        // Restocking happens only when no carried stack can be appraised, and the sale countdown
        // does not advance on those ticks.
        int slot = firstSellableSlot();
        if (slot < 0) {
            if (source != null) courierTick(level, true); // re-stock from the source
            else setStatus("status.empirelabs.out_of_stock");
            return;
        }
        // Unlike workTick's guard case, the dealer keeps counting down and may sell on the same
        // tick it is pulled back toward home.
        if (home != null && !home.method_19769(method_73189(), HOME_RADIUS)) moveTo(home);

        // Count down to the next sale; config and work level speed it up.
        saleCooldown -= (int) Math.round(WORK_INTERVAL * EmpireConfig.get().dealerSpeedMultiplier
                * speedBonus());
        setStatus("status.empirelabs.dealing");
        if (saleCooldown > 0) return;
        // Reset before the appraisal and buyer checks, so a failed attempt still waits a full 600
        // plus a random draw bounded by 400.
        saleCooldown = 600 + method_59922().method_43048(400);

        class_1799 stack = inventory.method_5438(slot);
        Optional<SalesService.Appraisal> appraisal = SalesService.appraise(stack);
        if (appraisal.isEmpty()) return;

        EmpireData data = EmpireData.get(level.method_8503());
        // The owner's reputation decides which buyers SalesService.eligibleBuyers lets through.
        long reputation = data.profile(owner).reputation();
        List<BuyerType> buyers = SalesService.eligibleBuyers(appraisal.get(), reputation);
        if (buyers.isEmpty()) { setStatus("status.empirelabs.no_customers"); return; }

        BuyerType buyer = buyers.get(method_59922().method_43048(buyers.size()));
        // Distributors sell bigger lots: at level 3 a distributor offers 8 + 3 * 4 = 20 per sale,
        // other dealers 2 + 3 = 5.
        int perSale = (role == EmployeeRole.DISTRIBUTOR ? 8 : 2)
                + workLevel() * (role == EmployeeRole.DISTRIBUTOR ? 4 : 1);
        SalesService.SaleResult result = SalesService.sell(stack, appraisal.get(), buyer,
                SalesService.rollBudget(buyer, method_59922()),
                SalesService.demandSwing(method_59922()), perSale);
        if (!result.success()) return;

        // stack is the live inventory stack handed to SalesService.sell, and the container's
        // method_5431 follows a successful sale.
        inventory.method_5431();
        // The commission is kept out of earnings but counted in revenue: paid 1000 with commission
        // 0.15 gives cut 150, earnings +850 and revenue +1000.
        long cut = Math.round(result.paid() * role.commission());
        earnings = MoneyUtil.saturatedAdd(earnings, result.paid() - cut);
        revenue = MoneyUtil.saturatedAdd(revenue, result.paid());
        sales++;
        // XP rises by the number of items sold, not by one per sale.
        xp += result.itemsSold();
        loyalty = Math.min(100, loyalty + 1);

        // EmpireData records the gross amount paid, not the owner's share.
        data.recordSale(level.method_8503(), owner, result.paid(), result.productUnits(),
                result.purity());
        broadcastToViewers();
    }

    private int firstSellableSlot() {
        for (int i = 0; i < inventory.method_5439(); i++) {
            // Returns the lowest slot that appraises, or -1 when none does.
            if (SalesService.appraise(inventory.method_5438(i)).isPresent()) return i;
        }
        return -1;
    }

    // ---- Movement

    private void moveTo(class_2338 pos) {
        // Does nothing while method_23966 returns true; otherwise it paths to the block's x/z
        // center at speed 0.6.
        if (method_5942().method_23966()) return;
        method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.6);
    }

    private void setStatus(String key) {
        // Work ticks set the status every time, so this equality check keeps unchanged statuses
        // from sending packets.
        if (!key.equals(status)) {
            status = key;
            broadcastToViewers();
        }
    }

    private void notifyOwner(class_3218 level, class_2561 message) {
        // Silent when unhired or when method_14602 finds no player with the owner's UUID.
        if (owner == null) return;
        class_3222 p = level.method_8503().method_3760().method_14602(owner);
        if (p != null) p.method_64398(message);
    }

    // ---------------------------------------------------------------- Villain actions

    public void cycleRole(class_3222 player) {
        if (!isOwnedBy(player)) return;
        PlayerProfile profile = EmpireData.get(player.method_51469().method_8503()).profile(player.method_5667());
        // The next role is chosen by EmployeeRole.nextAllowed from the owner's rank.
        EmployeeRole next = role.nextAllowed(profile.rank());
        // Respect the per-player dealer cap.
        int maxDealers = EmpireConfig.get().maxDealersPerPlayer;
        // Counts skips: the loop steps past dealer roles only when switching into one from a
        // non-dealer role while the profile's dealer count is at the cap, and stops after as many
        // steps as there are roles.
        int guard = 0;
        while (next.behaviour() == EmployeeRole.Behaviour.DEALER
                && role.behaviour() != EmployeeRole.Behaviour.DEALER
                && profile.countRoles(r -> EmployeeRole.byId(r).behaviour() == EmployeeRole.Behaviour.DEALER)
                >= maxDealers
                && guard++ < EmployeeRole.values().length) {
            next = next.nextAllowed(profile.rank());
        }
        role = next;
        // Awarded every time the new role has dealer behaviour.
        if (role.behaviour() == EmployeeRole.Behaviour.DEALER) Advancements.award(player, "hire_dealer");
        inventory.method_5431();
        // Re-registers with the new role ordinal, so dealer counts in the profile reflect the
        // change.
        EmpireData.get(player.method_51469().method_8503())
                .addEmployee(player.method_51469().method_8503(), player.method_5667(), this.method_5667(), role.ordinal());
        // Behaviour may have changed, so method_6340 is called on the navigation and the next
        // moveTo can start fresh.
        method_5942().method_6340(); // behaviour changed; re-plan
        broadcastToViewers();
    }

    public void addXp(int amount) {
        // Negative amounts floor xp at 0; there is no upper bound.
        xp = Math.max(0, xp + amount);
        broadcastToViewers();
    }

    /** Adjust loyalty, clamped to 0..100. */
    public void addLoyalty(int amount) {
        // Example: loyalty 90 plus 20 stays at 100, and 10 minus 30 stays at 0.
        loyalty = Math.max(0, Math.min(100, loyalty + amount));
        broadcastToViewers();
    }

    public void cycleMode(class_3222 player) {
        if (!isOwnedBy(player)) return;
        // Cycles WORK, FOLLOW, STAY and back to WORK, in EmployeeMode's declaration order.
        mode = mode.next();
        method_5942().method_6340();
        broadcastToViewers();
    }

    public void payWages(class_3222 player) {
        if (!isOwnedBy(player)) return;
        // Asks for at most Long.MAX_VALUE - wageBalance, so the addition below cannot overflow.
        long paid = MoneyUtil.collect(player.method_31548(), Long.MAX_VALUE - wageBalance, true);
        if (paid <= 0) {
            player.method_7353(class_2561.method_43471("message.empirelabs.no_cash"), true);
            return;
        }
        wageBalance += paid;
        broadcastToViewers();
    }

    public void collectEarnings(class_3222 player) {
        // Does nothing for non-owners or when there is nothing to collect.
        if (!isOwnedBy(player) || earnings <= 0) return;
        long delivered = MoneyUtil.give(player.method_31548(), earnings);
        // Only what MoneyUtil.give actually delivered is deducted; the rest stays for a later
        // call.
        earnings -= delivered;
        if (delivered <= 0) player.method_7353(class_2561.method_43471("message.empirelabs.inventory_full"), true);
        broadcastToViewers();
    }

    public void setHereAsHome(class_3222 player) {
        if (!isOwnedBy(player)) return;
        home = method_24515();
        broadcastToViewers();
    }

    public void fire(class_3222 player) {
        if (!isOwnedBy(player)) return;
        // Close the menu first — it holds a reference to this entity.
        player.method_7346();
        // Drop everything the worker carries.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 s = inventory.method_5441(i);
            // Casts to class_3218 without a check, unlike method_6078, which tests the level type
            // first.
            if (!s.method_7960()) method_5775((class_3218) method_73183(), s);
        }
        // Both balances are returned, summed with saturatedAdd so the total cannot overflow.
        MoneyUtil.giveOrDrop(player, MoneyUtil.saturatedAdd(wageBalance, earnings));
        wageBalance = 0L;
        earnings = 0L;
        EmpireData.get(player.method_51469().method_8503()).removeEmployee(player.method_5667(), this.method_5667());
        player.method_7353(class_2561.method_43469("message.empirelabs.employee.fired", method_5477()), false);
        // Runs last, after items, money and the EmpireData entry have been handled.
        method_31472();
    }

    public void setSource(class_2338 pos) { source = pos.method_10062(); broadcastToViewers(); }
    public void setTarget(class_2338 pos) { target = pos.method_10062(); broadcastToViewers(); }

    // ---------------------------------------------------------------- Interaction

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Only class_3222 players get past this point; every path returns field_5812.
        if (!(player instanceof class_3222 serverPlayer)) return class_1269.field_5812;
        if (!isOwnedBy(player)) {
            serverPlayer.method_7353(
                    class_2561.method_43471("message.empirelabs.employee.not_yours"), true);
            return class_1269.field_5812;
        }
        class_1799 held = player.method_5998(hand);
        // Using the Manager's Clipboard links it to this employee.
        if (held.method_31574(ModItems.MANAGER_CLIPBOARD)) {
            held.method_57379(ModComponents.LINKED_EMPLOYEE, this.method_5667());
            serverPlayer.method_7353(
                    class_2561.method_43469("message.empirelabs.clipboard.linked", method_5477()), true);
            return class_1269.field_5812;
        }
        // Opens the menu with this as the factory, so getScreenOpeningData and createMenu below
        // are used.
        serverPlayer.method_17355(this);
        return class_1269.field_5812;
    }

    // ---------------------------------------------------------------- GUI menu provider

    public EmployeeSnapshot snapshotFor(class_1657 viewer) {
        // Built per viewer because the last flag reports whether that viewer owns the employee;
        // the route fields only say whether source and target are set.
        return new EmployeeSnapshot(method_5477().getString(), role.ordinal(), mode.ordinal(),
                workLevel(), loyalty, wageBalance, earnings, sales, revenue, salary(), status,
                source != null, target != null, isOwnedBy(viewer));
    }

    @Override
    public EmployeeOpenData getScreenOpeningData(class_3222 player) {
        // The entity id from method_5628 goes with the snapshot so the client can find this
        // employee.
        return new EmployeeOpenData(this.method_5628(), snapshotFor(player));
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 playerInventory,
                                 class_1657 player) {
        // A second ownership gate after method_5992: non-owners get no menu.
        if (!isOwnedBy(player)) return null;
        return new EmployeeMenu(containerId, playerInventory, this);
    }

    @Override
    public class_2561 method_5476() {
        // Returns the same name as method_5477.
        return method_5477();
    }

    /** Push a fresh snapshot to anyone looking at this employee. */
    private void broadcastToViewers() {
        // Checks every player in the level, sending only to those whose open menu (field_7512) is
        // an EmployeeMenu for this entity, addressed by the menu's field_7763.
        if (!(method_73183() instanceof class_3218 level)) return;
        for (class_3222 player : level.method_18456()) {
            if (player.field_7512 instanceof EmployeeMenu menu && menu.isFor(this)) {
                ServerPlayNetworking.send(player,
                        new EmployeeSyncPayload(menu.field_7763, snapshotFor(player)));
            }
        }
    }

    // ---------------------------------------------------------------- Restrictions

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        // Players cannot hurt employees; any other damage applies as usual.
        if (source.method_5529() instanceof class_1657) return false;
        // Only damage whose method_5529 source is a class_1657 is refused; everything else goes to
        // the parent.
        return super.method_64397(level, source, amount);
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        // Drop what the worker carries, unregister it and tell the owner.
        if (method_73183() instanceof class_3218 level && owner != null) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                class_1799 s = inventory.method_5441(i);
                if (!s.method_7960()) method_5775(level, s);
            }
            EmpireData.get(level.method_8503()).removeEmployee(owner, this.method_5667());
            notifyOwner(level, class_2561.method_43469("message.empirelabs.employee.died", method_5477())
                    .method_27692(class_124.field_1061));
        }
        super.method_6078(damageSource);
    }

    @Override
    public boolean method_5974(double distance) { return false; }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        // Owner, home, source and target are written only when set; loading maps a missing key
        // back to null.
        if (owner != null) output.method_71468("Owner", class_4844.field_25122, owner);
        output.method_71465("Role", role.ordinal());
        output.method_71465("Mode", mode.ordinal());
        if (home != null) output.method_71468("Home", class_2338.field_25064, home);
        if (source != null) output.method_71468("Source", class_2338.field_25064, source);
        if (target != null) output.method_71468("Target", class_2338.field_25064, target);
        output.method_71465("Xp", xp);
        output.method_71465("Loyalty", loyalty);
        output.method_71466("Wages", wageBalance);
        output.method_71466("Earnings", earnings);
        output.method_71466("Sales", sales);
        output.method_71466("Revenue", revenue);
        // Saved as is, so the -1 sentinel survives a reload and the first wage check still only
        // records the day.
        output.method_71466("LastPaidDay", lastPaidDay);
        output.method_71468("Inventory", class_1799.field_49266.listOf(), inventory.method_54454());
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        owner = input.method_71426("Owner", class_4844.field_25122).orElse(null);
        // Missing keys fall back to ordinal 0; EmployeeMode.byId also maps out-of-range ids to
        // WORK.
        role = EmployeeRole.byId(input.method_71424("Role", 0));
        mode = EmployeeMode.byId(input.method_71424("Mode", 0));
        home = input.method_71426("Home", class_2338.field_25064).orElse(null);
        source = input.method_71426("Source", class_2338.field_25064).orElse(null);
        target = input.method_71426("Target", class_2338.field_25064).orElse(null);
        xp = input.method_71424("Xp", 0);
        // The default of 75 matches the field's initial value.
        loyalty = input.method_71424("Loyalty", 75);
        wageBalance = input.method_71425("Wages", 0L);
        earnings = input.method_71425("Earnings", 0L);
        sales = input.method_71425("Sales", 0L);
        revenue = input.method_71425("Revenue", 0L);
        lastPaidDay = input.method_71425("LastPaidDay", -1L);
        List<class_1799> stacks = input.method_71426("Inventory", class_1799.field_49266.listOf()).orElse(List.of());
        // Restores at most INVENTORY_SIZE stacks; slots past the saved list keep their current
        // contents.
        for (int i = 0; i < Math.min(stacks.size(), INVENTORY_SIZE); i++) {
            inventory.method_5447(i, stacks.get(i));
        }
        // Repeats the constructor's method_18013(0) after the parent's load.
        method_18013(0);
    }
}
