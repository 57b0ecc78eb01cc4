package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.entity.EmployeeSnapshot;

import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Opening data for the employee screen: the worker's entity id plus a snapshot. */
public record EmployeeOpenData(int entityId, EmployeeSnapshot snapshot) {
    /**
     * The entity id is written before the snapshot, and the reader decodes in the same order.
     */
    public static final class_9139<class_9129, EmployeeOpenData> STREAM_CODEC =
            class_9139.method_56435(
                    class_9135.field_48550, EmployeeOpenData::entityId,
                    EmployeeSnapshot.STREAM_CODEC, EmployeeOpenData::snapshot,
                    EmployeeOpenData::new);
}
