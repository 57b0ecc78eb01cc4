/*
 * Registers every server-to-client payload codec and hooks two pushes of the content data. On
 * join, the configuration phase sends an EmpireSyncPayload built from EmpireSyncData.fromServer().
 * After a successful datapack reload, the same JSON is rebuilt and sent to each online player.
 * Registration and both event hooks happen inside init, so init has to run before any of these
 * payloads is sent.
 */
package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.business.BusinessSyncPayload;
import com.dalmetia.empirelabs.security.SecurityPayload;
import com.dalmetia.empirelabs.security.ServerLogPayload;
import com.dalmetia.empirelabs.sync.EmpireSyncData;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerConfigurationNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/** Registers payload types and wires the config-phase sync. */
public final class ModNetworking {
    private ModNetworking() {
    }

    public static void init() {
        PayloadTypeRegistry.playS2C().register(VaultSyncPayload.TYPE, VaultSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(EmployeeSyncPayload.TYPE, EmployeeSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(BusinessSyncPayload.TYPE, BusinessSyncPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(EmpireOverviewPayload.TYPE, EmpireOverviewPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(ContractBoardPayloads.Sync.TYPE, ContractBoardPayloads.Sync.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(SecurityPayload.TYPE, SecurityPayload.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(ServerLogPayload.TYPE, ServerLogPayload.STREAM_CODEC);

        // Ship content data to the client during login configuration...
        PayloadTypeRegistry.configurationS2C().register(EmpireSyncPayload.TYPE, EmpireSyncPayload.STREAM_CODEC);
        // ...and allow it in-play too, so /reload can re-push data live.
        PayloadTypeRegistry.playS2C().register(EmpireSyncPayload.TYPE, EmpireSyncPayload.STREAM_CODEC);
        ServerConfigurationConnectionEvents.CONFIGURE.register((handler, server) -> {
            // Clients that have not declared this payload are skipped, so they join without the
            // content data.
            if (ServerConfigurationNetworking.canSend(handler, EmpireSyncPayload.TYPE)) {
                ServerConfigurationNetworking.send(handler, new EmpireSyncPayload(EmpireSyncData.fromServer().toJson()));
            }
        });

        // /reload: refresh every connected client's view.
        ServerLifecycleEvents.END_DATA_PACK_RELOAD.register((server, resourceManager, success) -> {
            if (!success) {
                return;  // reload failed; keep the last-good data
            }
            // Serialized to JSON once, and the same payload object is reused for every player
            // instead of being rebuilt per connection.
            EmpireSyncPayload payload = new EmpireSyncPayload(EmpireSyncData.fromServer().toJson());
            for (var player : server.method_3760().method_14571()) {
                // Uses the same per-client check as the configuration hook, this time against the
                // play-phase registration of the type.
                if (ServerPlayNetworking.canSend(player, EmpireSyncPayload.TYPE)) {
                    ServerPlayNetworking.send(player, payload);
                }
            }
        });
    }
}
