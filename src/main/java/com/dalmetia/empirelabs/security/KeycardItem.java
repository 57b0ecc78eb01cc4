/*
 * Keycard item that stamps the first server-side player who uses it as its owner. Owned security
 * blocks then check held cards against their owner through holdsCardFor.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.registry.ModComponents;

import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class KeycardItem extends class_1792 {
    public KeycardItem(class_1792.class_1793 properties) {
        super(properties.method_7889(16));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // Only a card without the keycard component is encoded, so a card keeps its first owner,
        // and the whole stack of up to 16 gets the same data.
        if (player instanceof class_3222 sp && !stack.method_57826(ModComponents.KEYCARD)) {
            stack.method_57379(ModComponents.KEYCARD, new KeycardData(sp.method_5667(), sp.method_5477().getString()));
            sp.method_7353(class_2561.method_43471("message.empirelabs.keycard.encoded"), true);
        }
        return class_1269.field_5812;
    }

    /** True if the player holds (main or off hand) a card encoding this owner. */
    public static boolean holdsCardFor(class_1657 player, UUID owner) {
        // Checks both hands in turn; a blank card has no component and is skipped.
        for (class_1268 hand : class_1268.values()) {
            KeycardData data = player.method_5998(hand).method_58694(ModComponents.KEYCARD);
            if (data != null && data.owner().equals(owner)) return true;
        }
        return false;
    }
}
