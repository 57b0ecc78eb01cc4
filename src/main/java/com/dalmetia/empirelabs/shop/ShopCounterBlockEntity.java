/*
 * Runs a player-owned shop counter: players stock sellable items through ShopMenu, and a
 * once-per-second server tick counts street buyers bound to this counter, walks them to it, serves
 * those that arrive and, on a cooldown, spawns new ones 12 to 20 blocks away. Serving sells
 * matching stock against each buyer's budget via SalesService, adds the proceeds to a cash balance
 * and records each sale in EmpireData. The owner later collects the cash as notes, or it spills
 * when the block is removed. Cash, the open flag, the sales count and the waiting count reach the
 * menu through a packed eight-value data view.
 */
package com.dalmetia.empirelabs.shop;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.BuyerType;
import com.dalmetia.empirelabs.api.EmpireApi;
import com.dalmetia.empirelabs.economy.Owned;
import com.dalmetia.empirelabs.entity.BuyerEntity;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.entity.EmployeeRole;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.npc.SalesService;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1262;
import net.minecraft.class_1264;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2624;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3730;
import net.minecraft.class_3913;
import net.minecraft.class_4844;
import net.minecraft.class_5819;

/**
 * Shop counter block entity. Owns an 18-slot inventory, an open/closed flag, the pending cash balance,
 * an owner, and a spawn timer. A single server tick both drives the timer and spawns street customers
 * near the shop.
 */
public class ShopCounterBlockEntity extends class_2624 implements Owned {

    /**
     * Slot count of the counter inventory; ShopMenu lays it out as two rows of nine and treats
     * menu indices below this value as counter slots.
     */
    public static final int SIZE = 18;
    /** Menu data slots: cash (4) + open(1) + served(2) + waiting(1). */
    public static final int DATA = 8;

    /**
     * Each spawn resets cooldown to 600 plus 0 to 199, so an unstaffed counter (minus 20 per run)
     * waits 30 to 40 tick runs, and a staffed one (minus 40) waits 15 to 20.
     */
    private static final int BASE_INTERVAL = 600; // ticks between customers baseline (~30s)

    /**
     * Replaced wholesale on load and by method_11281, so no other code should hold on to this
     * list.
     */
    private class_2371<class_1799> items = class_2371.method_10213(SIZE, class_1799.field_8037);
    private Optional<UUID> owner = Optional.empty();
    /**
     * Uncollected proceeds: they grow only through saturatedAdd in serve and return to zero on
     * collect or on block removal.
     */
    private long cash;
    /**
     * Number of buyers who bought anything; the menu receives it split into two 16-bit halves.
     */
    private int served;
    /**
     * Countdown to the next spawn attempt. It starts at 100, so a fresh unstaffed counter first
     * tries after five tick runs. It is not saved.
     */
    private int cooldown = 100;
    /**
     * Buyers counted on the last tick run, kept only for display; not saved.
     */
    private int waiting;

    /**
     * Every read is computed from the current fields, so the menu sees changes without anything
     * being pushed to it.
     */
    private final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                // Slot i carries bits 16i to 16i+15 of cash: 70000 (0x11170) gives slot 0 = 4464,
                // slot 1 = 1 and slots 2 and 3 = 0. ShopMenu.cash() reassembles them.
                case 0, 1, 2, 3 -> (int) ((cash >>> (16 * index)) & 0xFFFF); // little endian halves
                case 4 -> isOpen() ? 1 : 0;
                case 5 -> served & 0xFFFF;
                // served is split the same way, with its low half in slot 5 and its high half
                // here.
                case 6 -> (served >>> 16) & 0xFFFF;
                case 7 -> waiting;
                default -> 0;
            };
        }

        @Override
        public void method_17391(int index, int value) {
            // client snapshot only; server is authoritative
        }

        @Override
        public int method_17389() {
            return DATA;
        }
    };

    static {
        EmpireLabs.LOGGER.debug("[EmpireLabs] Shop counters ready");
    }

    public ShopCounterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.SHOP_COUNTER, pos, state);
    }

    /**
     * The open flag lives in the block state's OPEN property rather than in a field, so it is
     * stored and synced with the block itself.
     */
    public boolean isOpen() {
        return method_11010().method_11654(ShopCounterBlock.OPEN);
    }

    public void toggleOpen() {
        if (field_11863 == null) return;
        // After this write, isOpen() on the next line already reads the new state, so opening
        // rings the bell at pitch 1.2 and closing rings it at 0.8.
        field_11863.method_8652(field_11867, method_11010().method_11657(ShopCounterBlock.OPEN, !isOpen()), 3);
        field_11863.method_8396(null, field_11867, ModSounds.SHOP_BELL, class_3419.field_15245, 0.8f, isOpen() ? 1.2f : 0.8f);
        // Sets cooldown to 60, so the next spawn check comes three unstaffed runs (or two staffed
        // runs) after a toggle rather than a full interval later.
        cooldown = BASE_INTERVAL / 10;
        method_5431();
    }

    /** Hand the accumulated cash to the player in notes and reset the balance. */
    public void collect(class_3222 player) {
        // A zero or negative balance pays nothing and shows no message or sound.
        if (cash <= 0) return;
        MoneyUtil.giveOrDrop(player, cash);
        player.method_7353(class_2561.method_43469("message.empirelabs.shop.collected", MoneyUtil.format(cash)), true);
        field_11863.method_8396(null, field_11867, ModSounds.CASH_COUNT, class_3419.field_15245, 0.8f, 1f);
        // Zeroed only after the notes are handed over, then marked changed so the empty balance is
        // saved.
        cash = 0;
        method_5431();
    }

    /** Server tick: count waiting customers, then (if open, owned and stocked) maybe spawn one. */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, ShopCounterBlockEntity be) {
        // Works only on a server level, and only when method_75260() is a multiple of 20; every
        // per-run amount below is counted per such run.
        if (!(level instanceof class_3218 serverLevel) || (level.method_75260() % 20) != 0) return;

        // Buyers within a box grown by 40 blocks whose shop is this counter and who are not yet
        // marked served; each is both counted and handled below.
        List<BuyerEntity> waitingNearby = serverLevel.method_8390(BuyerEntity.class,
                new class_238(pos).method_1014(40), b -> pos.equals(b.shop()) && !b.servedAtShop());
        // Stored before the open, owner and stock check, so the menu's waiting figure stays
        // current even on a closed or empty counter.
        be.waiting = waitingNearby.size();

        if (!be.isOpen() || be.owner.isEmpty() || !be.hasStock()) return;

        // Waiting buyers walk up to the counter and are served once they stand at it.
        for (BuyerEntity buyer : waitingNearby) {
            // A buyer within 2 blocks is served this run; others are sent toward the block centre
            // at speed 0.6 and are checked again on the next run.
            if (buyer.method_24515().method_19771(pos, 2)) be.serve(buyer);
            else buyer.method_5942().method_6337(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, 0.6);
        }

        boolean staffed = be.cashierNearby(serverLevel);
        be.cooldown -= staffed ? 40 : 20; // staffed spawn ~2x faster (self-tick is every 1s)
        int cap = staffed ? 3 : 2;
        // The cap is 2 waiting buyers unstaffed or 3 with a cashier. While the cap is reached,
        // cooldown keeps dropping below zero, so a spawn follows on the first run where a slot is
        // free.
        if (be.cooldown <= 0 && waitingNearby.size() < cap) {
            // The interval is reset before spawning, so a spawn that finds no spot or no eligible
            // type still waits a full interval.
            be.cooldown = BASE_INTERVAL + serverLevel.method_8409().method_43048(200);
            be.spawnCustomer(serverLevel, pos);
        }
    }

    private boolean hasStock() {
        // True if any slot holds a stack that SalesService can appraise.
        for (class_1799 s : items) if (!s.method_7960() && SalesService.appraise(s).isPresent()) return true;
        return false;
    }

    /** True when a cashier employee stands within 8 blocks of the counter. */
    private boolean cashierNearby(class_3218 level) {
        // The box is grown by 8 on every axis, so the range is a cube around the counter, not a
        // radius.
        return !level.method_8390(EmployeeEntity.class, new class_238(field_11867).method_1014(8),
                e -> e.role() == EmployeeRole.CASHIER).isEmpty();
    }

    private void spawnCustomer(class_3218 level, class_2338 pos) {
        // owner.get() is reached only from serverTick after the owner check. A buyer type is
        // eligible when its minReputation is at or below the owner's reputation.
        long rep = EmpireData.get(level.method_8503()).profile(owner.get()).reputation();
        List<BuyerType> eligible = EmpireApi.buyerTypes().stream().filter(t -> t.minReputation() <= rep).toList();
        // No type is unlocked yet, so no buyer spawns.
        if (eligible.isEmpty()) return;
        class_5819 r = level.method_8409();
        BuyerType type = eligible.get(r.method_43048(eligible.size()));

        // find a spawn point 12-20 blocks out, on the ground near the counter
        for (int attempt = 0; attempt < 8; attempt++) {
            double ang = r.method_43058() * Math.PI * 2;
            // Gives a distance of 12 to 20. For example, angle 0 and distance 15 put the spot 15
            // blocks toward +x from the counter.
            int dist = 12 + r.method_43048(9);
            int x = pos.method_10263() + (int) Math.round(Math.cos(ang) * dist);
            int z = pos.method_10260() + (int) Math.round(Math.sin(ang) * dist);
            int y = level.method_8624(class_2902.class_2903.field_13203, x, z);
            // Skips spots whose surface is more than 8 blocks above or below the counter; after 8
            // failed tries nothing spawns on this run.
            if (Math.abs(y - pos.method_10264()) > 8) continue;

            BuyerEntity buyer = ModEntities.STREET_BUYER.method_5883(level, class_3730.field_16467);
            // A failed create ends the attempt without trying another spot.
            if (buyer == null) return;
            buyer.method_5808(x + 0.5, y, z + 0.5, r.method_43057() * 360f, 0);
            buyer.setup(type, SalesService.rollBudget(type, r), 20 * 60 * 3);
            // Binding the buyer to this position is what lets serverTick's filter find it later.
            buyer.setShop(pos);
            level.method_8649(buyer);
            return;
        }
    }

    /** Called from the tick for a {@link BuyerEntity} standing in front: spend its budget across purchasable wares. */
    public void serve(BuyerEntity buyer) {
        // Client side or unowned: nothing is sold.
        if (!(field_11863 instanceof class_3218 serverLevel) || owner.isEmpty()) return;
        Optional<BuyerType> typeOpt = buyer.buyerType();
        if (typeOpt.isEmpty()) return;
        BuyerType type = typeOpt.get();

        // Scales prices by the random demand swing, times 1.1 when a cashier is near; a swing of
        // 1.0 with a cashier gives 1.1.
        double factor = SalesService.demandSwing(serverLevel.method_8409()) * (cashierNearby(serverLevel) ? 1.1 : 1.0);
        long spentTotal = 0;
        EmpireData empire = EmpireData.get(serverLevel.method_8503());

        // Scans slots 0 to 17 in order, so earlier slots sell first, and stops once the budget is
        // spent.
        for (int i = 0; i < SIZE && buyer.budget() > 0; i++) {
            class_1799 stack = items.get(i);
            if (stack.method_7960()) continue;
            Optional<SalesService.Appraisal> a = SalesService.appraise(stack);
            // A stack is skipped unless it appraises, its category is one the buyer type prefers,
            // and its effective purity meets the type's minimum.
            if (a.isEmpty() || !type.preferredCategories().contains(a.get().category())) continue;
            if (a.get().effectivePurity() < type.minPurity()) continue;

            SalesService.SaleResult result = SalesService.sell(stack, a.get(), type, buyer.budget(), factor, Integer.MAX_VALUE);
            // Each successful sale takes the paid amount from the buyer's budget, adds it to cash
            // and spentTotal, and records it for the owner in EmpireData.
            if (result.success()) {
                buyer.spend(result.paid());
                cash = MoneyUtil.saturatedAdd(cash, result.paid());
                spentTotal += result.paid();
                empire.recordSale(serverLevel.method_8503(), owner.get(), result.paid(), result.productUnits(), result.purity());
            }
        }
        // A buyer counts as served only if it bought something; the owner gets the status message
        // only when online and within 48 blocks.
        if (spentTotal > 0) {
            served++;
            serverLevel.method_8396(null, field_11867, ModSounds.SALE, class_3419.field_15245, 0.8f, 1f);
            class_3222 o = serverLevel.method_8503().method_3760().method_14602(owner.get());
            if (o != null && o.method_24515().method_19771(field_11867, 48)) {
                o.method_7353(class_2561.method_43469("message.empirelabs.shop.sale",
                        buyer.baseNameOrDefault(), MoneyUtil.format(spentTotal)), true);
            }
        }
        method_5431();
    }

    // --- Owned ---
    @Override public Optional<UUID> getOwner() { return owner; }
    /**
     * Stores the player's UUID and marks the entity changed so ownership is saved.
     */
    @Override public void setOwner(class_1657 player) { owner = Optional.of(player.method_5667()); method_5431(); }
    @Override public boolean canBeBrokenBy(class_1657 player) { return isOwnerOrUnowned(player); }

    // --- Container ---
    @Override protected class_2371<class_1799> method_11282() { return items; }
    /**
     * Swaps in the given list; items must stay an 18-element list for the slot loops in this
     * class.
     */
    @Override protected void method_11281(class_2371<class_1799> stacks) { items = stacks; }
    @Override public int method_5439() { return SIZE; }

    @Override
    public boolean method_5437(int slot, class_1799 stack) {
        // Accepts only stacks SalesService can appraise, the same rule the menu's counter slots
        // apply.
        return SalesService.appraise(stack).isPresent(); // only sellable products
    }

    @Override
    protected class_2561 method_17823() {
        return class_2561.method_43471("container.empirelabs.shop_counter");
    }

    @Override
    protected class_1703 method_5465(int containerId, class_1661 inventory) {
        // Gives the menu this entity as its container plus the live data view, so a server-side
        // menu reads current values directly.
        return new ShopMenu(containerId, inventory, this, data);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Both the Owned canUse check and the base container check must pass for the menu to stay
        // open.
        return canUse(player) && super.method_5443(player);
    }

    // --- persistence ---
    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        class_1262.method_5426(output, items);
        // Owner is written only when set; on load a missing key gives an empty Optional.
        owner.ifPresent(id -> output.method_71468("Owner", class_4844.field_25122, id));
        output.method_71466("Cash", cash);
        // cooldown and waiting are not written.
        output.method_71465("Served", served);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        // Starts from a fresh empty list, so slots absent from the saved data load as empty
        // instead of keeping old stacks.
        items = class_2371.method_10213(SIZE, class_1799.field_8037);
        class_1262.method_5429(input, items);
        owner = input.method_71426("Owner", class_4844.field_25122);
        cash = input.method_71425("Cash", 0L);
        served = input.method_71424("Served", 0);
    }

    @Override
    public void method_66473(class_2338 pos, class_2680 state) {
        super.method_66473(pos, state);
        // spill any pending cash as notes
        if (field_11863 != null && cash > 0) {
            for (class_1799 note : MoneyUtil.toNotes(cash)) {
                class_1264.method_5449(field_11863, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5, note);
            }
            // Zeroed after spilling, so the balance cannot also be collected.
            cash = 0;
        }
    }
}
