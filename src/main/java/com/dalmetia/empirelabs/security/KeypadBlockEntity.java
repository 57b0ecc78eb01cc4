package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.registry.ModBlockEntities;

import net.minecraft.class_2338;
import net.minecraft.class_2680;

/**
 * Keypad-specific entity; all ownership and access logic is inherited.
 */
public class KeypadBlockEntity extends OwnedSecurityBlockEntity {
    public KeypadBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.KEYPAD, pos, state);
    }
}
