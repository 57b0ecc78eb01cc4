/*
 * Turns the burner phone into a single-stack item that, on use by a server player, opens PhoneMenu
 * with the phone title and plays the phone-open sound at the player. The same result is returned
 * on client and server, and nothing opens on the client.
 */
package com.dalmetia.empirelabs.item;

import com.dalmetia.empirelabs.menu.PhoneMenu;
import com.dalmetia.empirelabs.registry.ModSounds;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_747;

/** Phone item that opens the phone menu on use. */
public class BurnerPhoneItem extends class_1792 {

    public BurnerPhoneItem(class_1792.class_1793 properties) {
        // The stack size is forced to 1 whatever properties are passed in.
        super(properties.method_7889(1));
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        if (player instanceof class_3222 sp) {
            sp.method_17355(new class_747(
                    (id, inv, p) -> new PhoneMenu(id, inv),
                    class_2561.method_43471("gui.empirelabs.phone.title")));
            level.method_8396(null, sp.method_24515(), ModSounds.PHONE_OPEN, class_3419.field_15248, 0.7F, 1.0F);
        }
        return class_1269.field_5812;
    }
}
