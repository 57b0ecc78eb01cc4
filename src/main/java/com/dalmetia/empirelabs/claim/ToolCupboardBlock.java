/*
 * Server-side behaviour of the tool cupboard. Placement is checked against ClaimManager's rules
 * and cancelled with a reason when refused. A successful placement by a player registers the
 * claim, and using the block sends that player the claim screen snapshot.
 */
package com.dalmetia.empirelabs.claim;

import com.dalmetia.empirelabs.decor.DecorBlock;

import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

/** Tool cupboard: placement may be refused by the claim rules, placing registers it with the
 *  claim manager, and using it opens the management screen. */
public class ToolCupboardBlock extends DecorBlock {
    public ToolCupboardBlock(class_4970.class_2251 properties) {
        super(properties, 1, 0, 4, 15, 16, 15);
    }

    @Override
    public @Nullable class_2680 method_9605(class_1750 context) {
        class_1657 player = context.method_8036();
        // The rule check runs only on the server level and only when a player is known; otherwise
        // placement falls through to the parent's state.
        if (player != null && context.method_8045() instanceof class_3218 level) {
            class_2561 denied = ClaimManager.placeDenyReason(level, context.method_8037(), player);
            if (denied != null) {
                // The reason is shown on the action bar (overlay flag true), and returning null
                // cancels the placement.
                player.method_7353(denied, true);
                return null;
            }
        }
        return super.method_9605(context);
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Registration follows the parent's placement logic and happens only when a server player
        // placed the block; other placers register nothing here.
        if (level instanceof class_3218 serverLevel && placer instanceof class_3222 player)
            ClaimManager.onPlaced(serverLevel, pos, player);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (level instanceof class_3218 serverLevel && player instanceof class_3222 serverPlayer)
            ClaimPayloads.open(serverLevel, pos, serverPlayer);
        // Both sides return the same result, but only the server sends the snapshot.
        return class_1269.field_5812;
    }
}
