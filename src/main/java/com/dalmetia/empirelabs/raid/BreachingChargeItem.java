/*
 * Places an armed charge on the face a player clicks and records who planted it; subclasses change
 * only the block state placed and the message sent. On the server the click is checked in order:
 * the clicked face must be solid, a protected target must pass the raid security check, and the
 * space in front must be replaceable. Only after all three checks pass is the charge placed, its
 * owner remembered and one item used up outside creative mode.
 */
package com.dalmetia.empirelabs.raid;

import com.dalmetia.empirelabs.registry.ModBlocks;

import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class BreachingChargeItem extends class_1792 {

    public BreachingChargeItem(class_1792.class_1793 properties) {
        // Stacks to 8.
        super(properties.method_7889(8));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        // The client side reports success without doing anything; every check and the placement
        // itself happen on the server.
        if (!(context.method_8045() instanceof class_3218 level) || !(context.method_8036() instanceof class_3222 player)) {
            return class_1269.field_5812;
        }
        class_2338 target = context.method_8037();
        class_2680 targetState = level.method_8320(target);
        // Air, or a face that isn't a full solid square, can't hold a charge.
        if (targetState.method_26215() || !targetState.method_26206(level, target, context.method_8038())) {
            player.method_7353(class_2561.method_43471("message.empirelabs.breach.no_surface"), true);
            return class_1269.field_5814;
        }
        if (RaidManager.maxHealthAt(level, target) > 0) {
            // Security state comes first: a locked target won't even take a charge.
            class_2561 deny = RaidManager.denyReason(level, target, player);
            if (deny != null) {
                player.method_7353(deny, true);
                return class_1269.field_5814;
            }
        }
        // The charge goes in the block next to the clicked face, so its facing equals that face
        // and its opposite points back to the target.
        class_2338 at = target.method_10093(context.method_8038());
        if (!level.method_8320(at).method_45474()) {
            player.method_7353(class_2561.method_43471("message.empirelabs.breach.no_room"), true);
            return class_1269.field_5814;
        }
        // Flag 3 updates neighbours and clients; adding the block starts its fuse through the
        // block's own placement hook.
        level.method_8652(at, armedState(context.method_8038()), 3);
        // Remember who planted the charge until it goes off.
        RaidManager.rememberCharge(level, at, player.method_5667());
        level.method_8396(null, at, class_3417.field_14791, class_3419.field_15245, 1.0F, 1.6F);
        if (!player.method_31549().field_7477) {
            context.method_8041().method_7934(1);
        }
        player.method_7353(class_2561.method_43471(armedMessage()).method_27692(class_124.field_1061), true);
        return class_1269.field_5812;
    }

    /** The armed block this item places; C4 overrides it. */
    protected class_2680 armedState(class_2350 face) {
        return ModBlocks.BREACHING_CHARGE
                .method_9564().method_11657(BreachingChargeBlock.field_10927, face);
    }

    protected String armedMessage() {
        return "message.empirelabs.breach.armed";
    }
}
