/*
 * Starts a hack when a player clicks a server rack or a keypad with this item, on the server only.
 * Racks are tested first: an unowned rack is passed over, then the raid security check runs, then
 * the rack must be neither mid-hack nor offline. Keypads go through only the security check and
 * the busy check. A started hack costs one durability from whichever hand held the item, and a
 * click on anything else passes.
 */
package com.dalmetia.empirelabs.raid;

import com.dalmetia.empirelabs.security.KeypadBlockEntity;
import com.dalmetia.empirelabs.security.ServerRackBlockEntity;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Stolen tech, back to work: click a server rack to overload it, or a keypad to spike the door.
 *  Each started hack costs one point of durability. */
public class HackingLaptopItem extends class_1792 {

    public HackingLaptopItem(class_1792.class_1793 properties) {
        // Six points of durability, one per started hack, so six hacks before it breaks.
        super(properties.method_7895(6));
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        if (!(context.method_8045() instanceof class_3218 level) || !(context.method_8036() instanceof class_3222 player)) {
            return class_1269.field_5812;
        }
        if (level.method_8321(context.method_8037()) instanceof ServerRackBlockEntity rack) {
            // An unowned rack returns pass, so the click falls through to normal handling with no
            // message.
            if (rack.getOwner().isEmpty()) return class_1269.field_5811;
            // You can't hack what you can't unlock: a locked target is refused here too.
            class_2561 deny = RaidManager.denyReason(level, context.method_8037(), player);
            if (deny != null) {
                player.method_7353(deny, true);
                return class_1269.field_5814;
            }
            // Both states share one refusal; the busy message wins when both are true.
            if (rack.isBeingHacked() || rack.isOffline(level.method_75260())) {
                player.method_7353(class_2561.method_43471(rack.isBeingHacked()
                        ? "message.empirelabs.hack.busy" : "message.empirelabs.server.already_down"), true);
                return class_1269.field_5814;
            }
            rack.startHack(level, player);
            // Durability is taken from the slot of the hand used, main or off hand.
            context.method_8041().method_7970(1, player, context.method_20287() == class_1268.field_5808
                    ? class_1304.field_6173 : class_1304.field_6171);
            player.method_7353(class_2561.method_43471("message.empirelabs.server.hack_started").method_27692(class_124.field_1060), true);
            return class_1269.field_5812;
        }
        // Keypads get no owner check and no offline check; only security and busy are tested.
        if (level.method_8321(context.method_8037()) instanceof KeypadBlockEntity keypad) {
            class_2561 deny = RaidManager.denyReason(level, context.method_8037(), player);
            if (deny != null) {
                player.method_7353(deny, true);
                return class_1269.field_5814;
            }
            if (keypad.isBeingHacked()) {
                player.method_7353(class_2561.method_43471("message.empirelabs.hack.busy"), true);
                return class_1269.field_5814;
            }
            keypad.startHack(level, player);
            context.method_8041().method_7970(1, player, context.method_20287() == class_1268.field_5808
                    ? class_1304.field_6173 : class_1304.field_6171);
            player.method_7353(class_2561.method_43471("message.empirelabs.hack.started").method_27692(class_124.field_1060), true);
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }
}
