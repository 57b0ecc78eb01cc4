/*
 * Defines the contract board's two wire formats, and both encode the contract list with
 * ContractView.LIST_CODEC. OpenData carries the list alone and has no payload TYPE. Sync adds a
 * containerId and is the one ModNetworking registers as a play payload.
 */
package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.progression.ContractView;

import java.util.List;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Wire data for the contract board: a typed screen-data blob for the initial
 * list plus a payload for in-session refreshes.
 */
public final class ContractBoardPayloads {
    private ContractBoardPayloads() {
    }

    public record OpenData(List<ContractView> contracts) {
        public static final class_9139<class_9129, OpenData> STREAM_CODEC =
                class_9139.method_56434(
                        ContractView.LIST_CODEC, OpenData::contracts,
                        OpenData::new);
    }

    /**
     * The codec writes containerId before the list, and decoding reads them back in that order
     * into the record constructor, so the codec order must follow the component order.
     */
    public record Sync(int containerId, List<ContractView> contracts) implements class_8710 {
        public static final class_8710.class_9154<Sync> TYPE =
                new class_8710.class_9154<>(EmpireLabs.id("contract_sync"));

        public static final class_9139<class_9129, Sync> STREAM_CODEC =
                class_9139.method_56435(
                        class_9135.field_48550, Sync::containerId,
                        ContractView.LIST_CODEC, Sync::contracts,
                        Sync::new);

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
