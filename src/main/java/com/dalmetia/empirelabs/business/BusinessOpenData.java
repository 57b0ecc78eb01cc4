package com.dalmetia.empirelabs.business;

import net.minecraft.class_2338;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Opening a business counter: the block it belongs to plus the initial snapshot. */
public record BusinessOpenData(class_2338 pos, BusinessSnapshot snapshot) {

    /**
     * The block position is encoded before the snapshot, and decoding reads them back in that
     * order.
     */
    public static final class_9139<class_9129, BusinessOpenData> STREAM_CODEC = class_9139.method_56435(
            class_2338.field_48404,
            BusinessOpenData::pos,
            BusinessSnapshot.STREAM_CODEC,
            BusinessOpenData::snapshot,
            BusinessOpenData::new);
}
