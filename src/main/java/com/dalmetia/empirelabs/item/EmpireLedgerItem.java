/*
 * Single-stack item that, when used on the server, sends the player an overview built from their
 * stored empire profile.
 */
package com.dalmetia.empirelabs.item;

import com.dalmetia.empirelabs.network.EmpireOverviewPayload;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.EmpireOverview;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

/** Using it sends the player's empire overview to the client. */
public class EmpireLedgerItem extends class_1792 {
    public EmpireLedgerItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        if (player instanceof class_3222 serverPlayer) {
            // EmpireData is looked up from the server, and the profile is looked up by the
            // player's UUID.
            EmpireData data = EmpireData.get(serverPlayer.method_51469().method_8503());
            ServerPlayNetworking.send(serverPlayer, new EmpireOverviewPayload(
                    EmpireOverview.of(data.profile(serverPlayer.method_5667()))
            ));
        }
        // On the client nothing is sent, but the same result is returned.
        return class_1269.field_5812;
    }
}
