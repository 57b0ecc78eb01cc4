/*
 * Keeps a money balance for one owner, with an access mode deciding who may open, deposit into or
 * withdraw from it. depositAll and withdraw move cash between the player's inventory and the
 * balance through MoneyUtil, then call record. record appends a Transaction, trims the history,
 * marks the entity dirty, sends a block update on a server level, and pushes a VaultSnapshot to
 * every player whose open VaultMenu is for this vault. The persisted data holds the full state.
 * The tag from method_16887 holds only the owner, the mode and a HasFunds flag, which the read
 * path stores in hasFunds.
 */
package com.dalmetia.empirelabs.blockentity;

import com.dalmetia.empirelabs.economy.AccessMode;
import com.dalmetia.empirelabs.economy.Owned;
import com.dalmetia.empirelabs.economy.Transaction;
import com.dalmetia.empirelabs.economy.VaultSnapshot;
import com.dalmetia.empirelabs.menu.VaultMenu;
import com.dalmetia.empirelabs.network.VaultOpenData;
import com.dalmetia.empirelabs.network.VaultSyncPayload;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModSounds;
import com.dalmetia.empirelabs.util.MoneyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_4844;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public class VaultBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory<VaultOpenData>, Owned {

    /**
     * Maximum number of history entries kept; record drops the oldest entries beyond this.
     */
    public static final int HISTORY_STORED = 50;
    /**
     * Number of newest history entries included in each snapshot.
     */
    public static final int HISTORY_SENT = 12;

    /**
     * Changed only by depositAll and withdraw; the read path clamps negative saved values to 0.
     */
    private long balance;
    private Optional<UUID> owner = Optional.empty();
    private String ownerName = "";
    private AccessMode accessMode = AccessMode.PRIVATE;
    private List<Transaction> history = new ArrayList<>();

    // Client-side mirror of "balance > 0", received via the update tag, used for
    // break checks where the real balance is not known.
    private boolean hasFunds;

    public VaultBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.VAULT, pos, state);
    }

    @Override
    public Optional<UUID> getOwner() {
        return owner;
    }

    @Override
    public void setOwner(class_1657 player) {
        owner = Optional.of(player.method_5667());
        ownerName = player.method_5477().getString();
        markDirtyAndSync();
    }

    public String ownerName() {
        return ownerName;
    }

    public AccessMode accessMode() {
        return accessMode;
    }

    @Override
    public boolean canBeBrokenBy(class_1657 player) {
        // On a server level the real balance decides; elsewhere hasFunds from the tag is used.
        // Whenever funds is true this returns false, even for the owner.
        boolean funds = field_11863 instanceof class_3218 ? balance > 0 : hasFunds;
        return isOwnerOrUnowned(player) && !funds;
    }

    public boolean canOpen(class_1657 player) {
        // Passing canUse is enough to open; any other player may open when the mode is not
        // PRIVATE.
        return canUse(player) || accessMode != AccessMode.PRIVATE;
    }

    public boolean canDeposit(class_1657 player) {
        return canOpen(player);
    }

    public boolean canWithdraw(class_1657 player) {
        // Stricter than canOpen: players who fail canUse need PUBLIC. A mode that is neither
        // PRIVATE nor PUBLIC would let them open and deposit but not withdraw.
        return canUse(player) || accessMode == AccessMode.PUBLIC;
    }

    public void depositAll(class_3222 player) {
        if (!canDeposit(player)) {
            return;
        }
        // Caps collection at the headroom left below Long.MAX_VALUE; for example, a balance of
        // Long.MAX_VALUE - 100 lets at most 100 be collected. saturatedAdd below guards the sum as
        // well.
        long room = Long.MAX_VALUE - balance;
        long collected = MoneyUtil.collect(player.method_31548(), room, true);
        if (collected <= 0) {
            player.method_7353(class_2561.method_43471("message.empirelabs.no_cash"), true);
            return;
        }
        balance = MoneyUtil.saturatedAdd(balance, collected);
        record(player, collected);
        playSound(1.0f);
    }

    public void withdraw(class_3222 player, long requested) {
        // Requests of zero or less return silently, without a message.
        if (!canWithdraw(player) || requested <= 0) {
            return;
        }
        // Clamped to the balance; for example, requesting 500 from a balance of 300 tries to pay
        // 300.
        long amount = Math.min(requested, balance);
        if (amount <= 0) {
            player.method_7353(class_2561.method_43471("message.empirelabs.vault_empty"), true);
            return;
        }
        // Only what MoneyUtil.give reports as delivered is deducted and recorded, so a smaller
        // delivery leaves the rest in the balance.
        long delivered = MoneyUtil.give(player.method_31548(), amount);
        if (delivered <= 0) {
            player.method_7353(class_2561.method_43471("message.empirelabs.inventory_full"), true);
            return;
        }
        balance -= delivered;
        // Withdrawals are recorded as negative deltas, deposits as positive ones.
        record(player, -delivered);
        playSound(0.8f);
    }

    public void cycleAccessMode(class_3222 player) {
        // Uses isOwner rather than canUse, so only the owner can change the mode.
        if (!isOwner(player)) {
            return;
        }
        accessMode = accessMode.next();
        markDirtyAndSync();
        // Viewers get fresh snapshots because their withdraw permission can change with the mode.
        broadcastToViewers();
    }

    private void record(class_3222 player, long delta) {
        // Day numbers start at 1: times 0 to 23999 give day 1, and 30000 gives 30000 / 24000 + 1 =
        // 2.
        long day = player.method_51469().method_75260() / 24000L + 1;
        history.add(new Transaction(player.method_5477().getString(), delta, day));
        // Keeps the newest HISTORY_STORED entries; the subList view is copied into a new ArrayList
        // rather than kept as a view of the old list.
        if (history.size() > HISTORY_STORED) {
            history = new ArrayList<>(history.subList(history.size() - HISTORY_STORED, history.size()));
        }
        markDirtyAndSync();
        broadcastToViewers();
    }

    private void playSound(float pitch) {
        if (field_11863 != null) {
            field_11863.method_8396(null, field_11867, ModSounds.CASH_COUNT, class_3419.field_15245, 0.7f, pitch);
        }
    }

    public VaultSnapshot snapshotFor(class_1657 viewer) {
        // Index of the first entry to send: with 5 entries it is 0, with 50 it is 38, so a
        // snapshot holds at most HISTORY_SENT entries.
        int from = Math.max(0, history.size() - HISTORY_SENT);
        return new VaultSnapshot(
                balance,
                accessMode.ordinal(),
                isOwner(viewer),
                canWithdraw(viewer),
                ownerName,
                List.copyOf(history.subList(from, history.size()))
        );
    }

    private void broadcastToViewers() {
        // Snapshots are pushed only from a server level; on any other level this returns without
        // sending.
        if (!(field_11863 instanceof class_3218 serverLevel)) {
            return;
        }
        for (class_3222 player : serverLevel.method_8503().method_3760().method_14571()) {
            // Each matching viewer gets a snapshot built for them, because the owner and withdraw
            // flags differ per player; the payload carries the menu's field_7763.
            if (player.field_7512 instanceof VaultMenu menu && menu.isFor(this)) {
                ServerPlayNetworking.send(player, new VaultSyncPayload(menu.field_7763, snapshotFor(player)));
            }
        }
    }

    private void markDirtyAndSync() {
        method_5431();
        // method_5431 runs on any level, but the block update is sent only on a server level.
        if (field_11863 instanceof class_3218) {
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("container.empirelabs.vault");
    }

    @Override
    public VaultOpenData getScreenOpeningData(class_3222 player) {
        return new VaultOpenData(field_11867, snapshotFor(player));
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player) {
        // Players who fail canOpen get null, so no menu is created for them.
        if (!canOpen(player)) {
            return null;
        }
        return new VaultMenu(containerId, inventory, this, snapshotFor(player));
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        output.method_71466("Balance", balance);
        owner.ifPresent(id -> output.method_71468("Owner", class_4844.field_25122, id));
        output.method_71469("OwnerName", ownerName);
        // The mode is stored as its ordinal, so reordering the AccessMode constants changes which
        // mode a saved number loads as.
        output.method_71465("Access", accessMode.ordinal());
        output.method_71468("History", Transaction.CODEC.listOf(), history);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        balance = Math.max(0, input.method_71425("Balance", 0L));
        owner = input.method_71426("Owner", class_4844.field_25122);
        ownerName = input.method_71428("OwnerName", "");
        accessMode = AccessMode.byId(input.method_71424("Access", 0));
        // Copied into a mutable ArrayList because record appends to it; an absent key gives an
        // empty history.
        history = new ArrayList<>(input.method_71426("History", Transaction.CODEC.listOf()).orElse(List.of()));
        // Persisted data has no HasFunds key, so the flag falls back to the loaded balance. The
        // update tag has no Balance, so on the client the flag comes from the tag itself.
        hasFunds = input.method_71433("HasFunds", balance > 0);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Balance and history are left out of this tag; it carries only whether any funds exist.
        class_2487 tag = new class_2487();
        owner.ifPresent(id -> tag.method_67494("Owner", class_4844.field_25122, id));
        tag.method_10582("OwnerName", ownerName);
        tag.method_10569("Access", accessMode.ordinal());
        tag.method_10556("HasFunds", balance > 0);
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }
}
