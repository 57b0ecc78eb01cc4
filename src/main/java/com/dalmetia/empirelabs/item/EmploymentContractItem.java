/*
 * Checks whether the player may hire, spawns an employee a short way ahead, and takes one contract
 * only if the spawn returned an employee.
 */
package com.dalmetia.empirelabs.item;

import com.dalmetia.empirelabs.npc.Hiring;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Using a contract hires a new employee in front of the player. One contract is used up per
 * hire, except in creative mode.
 */
public class EmploymentContractItem extends class_1792 {
    public EmploymentContractItem(class_1792.class_1793 settings) {
        super(settings.method_7889(16));
    }

    @Override
    public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        if (!(world instanceof class_3218 serverWorld) || !(player instanceof class_3222 serverPlayer)) {
            return class_1269.field_5812;
        }
        if (!Hiring.canHire(serverPlayer)) {
            // A refused hire returns the other result and leaves the stack untouched.
            return class_1269.field_5814;
        }
        // Adds 1.5 times the look direction's horizontal parts to the player's position, with the
        // vertical part zeroed. Looking straight down leaves almost no horizontal offset, so the
        // spot lands near the player.
        class_243 spot = player.method_73189().method_1019(player.method_5720().method_18805(1.5, 0.0, 1.5));
        // Adding 180 degrees to the player's yaw turns the new employee back toward the player. A
        // null return means no spawn happened, and then nothing is consumed.
        if (Hiring.spawn(serverWorld, serverPlayer, spot, player.method_36454() + 180f, null) != null) {
            class_1799 stack = player.method_5998(hand);
            if (!player.method_31549().field_7477) {
                stack.method_7934(1);
            }
        }
        return class_1269.field_5812;
    }
}
