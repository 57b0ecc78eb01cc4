/*
 * Pairs a container id with a business snapshot and registers under the business_sync id. The
 * client applies the snapshot only to an open business menu whose container id matches.
 */
package com.dalmetia.empirelabs.business;

import com.dalmetia.empirelabs.EmpireLabs;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client business counter state. */
public record BusinessSyncPayload(int containerId, BusinessSnapshot snapshot) implements class_8710 {

    public static final class_8710.class_9154<BusinessSyncPayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("business_sync"));

    /**
     * The container id goes first, then the snapshot encoded by its own codec.
     */
    public static final class_9139<class_9129, BusinessSyncPayload> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48550,
            BusinessSyncPayload::containerId,
            BusinessSnapshot.STREAM_CODEC,
            BusinessSyncPayload::snapshot,
            BusinessSyncPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
