/*
 * Bundles the vault screen's data into one value that can be written to and read from a network
 * buffer.
 */
package com.dalmetia.empirelabs.economy;

import java.util.List;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Everything the vault screen renders: the balance, access settings, the
 * viewer's permissions, the owner's name and the transaction history.
 */
public record VaultSnapshot(long balance, int accessMode, boolean viewerIsOwner,
                            boolean viewerCanWithdraw, String ownerName,
                            List<Transaction> history) {

    /**
     * Encodes the six fields in declaration order. The history list is written by applying
     * Transaction.STREAM_CODEC to each entry through the list wrapper.
     */
    public static final class_9139<class_9129, VaultSnapshot> STREAM_CODEC =
            class_9139.method_58025(
                    class_9135.field_48551, VaultSnapshot::balance,
                    class_9135.field_48550, VaultSnapshot::accessMode,
                    class_9135.field_48547, VaultSnapshot::viewerIsOwner,
                    class_9135.field_48547, VaultSnapshot::viewerCanWithdraw,
                    class_9135.field_48554, VaultSnapshot::ownerName,
                    Transaction.STREAM_CODEC.method_56433(class_9135.method_56363()), VaultSnapshot::history,
                    VaultSnapshot::new
            );

    /**
     * Zero balance, access mode 0, no owner or withdraw rights, an empty owner name and no
     * history.
     */
    public static final VaultSnapshot EMPTY = new VaultSnapshot(0L, 0, false, false, "", List.of());
}
