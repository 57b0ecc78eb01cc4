/*
 * Carries one business's state as plain fields. A hand-written codec moves it over the network,
 * writing every field in declaration order and reading them back in that same order into the
 * constructor.
 */
package com.dalmetia.empirelabs.business;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

/** A snapshot of one business's state, synced to the counter menu. */
public record BusinessSnapshot(
        int kind,
        int level,
        long pendingDirty,
        long launderedTotal,
        long cleanBalance,
        long capacityPerDay,
        int feePercent,
        long incomePerDay,
        long upkeepPerDay,
        long upgradeCost,
        boolean cashier,
        boolean counter,
        boolean rankOk,
        String ownerName,
        boolean viewerIsOwner) {

    /**
     * The writer and reader must stay in lockstep. Ints use the int write and read calls and longs
     * use the long ones, followed by three booleans, the owner name string and a final boolean.
     * Adding, removing or reordering a field without changing both lambdas at the same position
     * shifts every later value on the client.
     */
    public static final class_9139<class_2540, BusinessSnapshot> STREAM_CODEC = class_9139.method_56437(
            (buf, s) -> {
                buf.method_10804(s.kind);
                buf.method_10804(s.level);
                buf.method_10791(s.pendingDirty);
                buf.method_10791(s.launderedTotal);
                buf.method_10791(s.cleanBalance);
                buf.method_10791(s.capacityPerDay);
                buf.method_10804(s.feePercent);
                buf.method_10791(s.incomePerDay);
                buf.method_10791(s.upkeepPerDay);
                buf.method_10791(s.upgradeCost);
                buf.method_52964(s.cashier);
                buf.method_52964(s.counter);
                buf.method_52964(s.rankOk);
                buf.method_10814(s.ownerName);
                buf.method_52964(s.viewerIsOwner);
            },
            buf -> new BusinessSnapshot(
                    buf.method_10816(),
                    buf.method_10816(),
                    buf.method_10792(),
                    buf.method_10792(),
                    buf.method_10792(),
                    buf.method_10792(),
                    buf.method_10816(),
                    buf.method_10792(),
                    buf.method_10792(),
                    buf.method_10792(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.readBoolean(),
                    buf.method_19772(),
                    buf.readBoolean()));
}
