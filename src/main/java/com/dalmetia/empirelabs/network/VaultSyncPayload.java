/*
 * Pairs a VaultSnapshot with the containerId it targets and sends it under the vault_sync id,
 * mirroring EmployeeSyncPayload field for field.
 */
package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.economy.VaultSnapshot;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client: a fresh snapshot of an open vault's contents. */
public record VaultSyncPayload(int containerId, VaultSnapshot snapshot) implements class_8710 {
    public static final class_8710.class_9154<VaultSyncPayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("vault_sync"));

    /**
     * containerId is written first, then the snapshot through VaultSnapshot.STREAM_CODEC; decoding
     * relies on that same order to rebuild the record.
     */
    public static final class_9139<class_9129, VaultSyncPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, VaultSyncPayload::containerId,
                    VaultSnapshot.STREAM_CODEC, VaultSyncPayload::snapshot,
                    VaultSyncPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
