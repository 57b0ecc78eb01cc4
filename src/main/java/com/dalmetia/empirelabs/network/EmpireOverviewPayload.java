/*
 * Wraps one EmpireOverview as a payload under the empire_overview id, and all encoding is
 * delegated to EmpireOverview.STREAM_CODEC.
 */
package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.progression.EmpireOverview;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Server -> client: the empire overview. */
public record EmpireOverviewPayload(EmpireOverview overview) implements class_8710 {
    public static final class_8710.class_9154<EmpireOverviewPayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("empire_overview"));

    public static final class_9139<class_9129, EmpireOverviewPayload> STREAM_CODEC =
            class_9139.method_56434(
                    EmpireOverview.STREAM_CODEC, EmpireOverviewPayload::overview,
                    EmpireOverviewPayload::new);

    /**
     * Returns the same TYPE that ModNetworking registers together with STREAM_CODEC, so sending
     * this record resolves to that codec.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
