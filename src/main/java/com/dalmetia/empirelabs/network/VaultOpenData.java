package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.economy.VaultSnapshot;

import net.minecraft.class_2338;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Opening data for the vault screen: block position plus a full snapshot. */
public record VaultOpenData(class_2338 pos, VaultSnapshot snapshot) {
    /**
     * Position first, then snapshot; field order is the wire order.
     */
    public static final class_9139<class_9129, VaultOpenData> STREAM_CODEC =
            class_9139.method_56435(
                    class_2338.field_48404, VaultOpenData::pos,
                    VaultSnapshot.STREAM_CODEC, VaultOpenData::snapshot,
                    VaultOpenData::new);
}
