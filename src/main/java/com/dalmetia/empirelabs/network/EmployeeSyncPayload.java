/*
 * Carries an EmployeeSnapshot tagged with the containerId it belongs to, sent under the
 * employee_sync id with the codec that ModNetworking registers for the play phase.
 */
package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.entity.EmployeeSnapshot;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client: a fresh snapshot of the open employee screen. */
public record EmployeeSyncPayload(int containerId, EmployeeSnapshot snapshot) implements class_8710 {
    public static final class_8710.class_9154<EmployeeSyncPayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("employee_sync"));

    /**
     * Encodes containerId with class_9135.field_48550 and then the snapshot; decoding reads the
     * same order into the constructor, so the two must stay aligned.
     */
    public static final class_9139<class_9129, EmployeeSyncPayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, EmployeeSyncPayload::containerId,
                    EmployeeSnapshot.STREAM_CODEC, EmployeeSyncPayload::snapshot,
                    EmployeeSyncPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
