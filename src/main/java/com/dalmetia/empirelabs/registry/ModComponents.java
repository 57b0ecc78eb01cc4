/*
 * Registers five data components under the mod's namespace. Each is built with a Codec passed to
 * method_57881 and a stream codec passed to method_57882, then finished by method_57880.
 * Registration runs in the static initializers when the class loads, which calling init() forces.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.packaging.PackagedContents;
import com.dalmetia.empirelabs.security.KeycardData;
import com.mojang.serialization.Codec;

import java.util.UUID;

import net.minecraft.class_2378;
import net.minecraft.class_4844;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public final class ModComponents {
    /**
     * Codec.intRange(0, 100) limits the stored purity to that range, so 100 decodes and 101 fails
     * to decode.
     */
    public static final class_9331<Integer> PURITY = class_2378.method_10230(
            class_7923.field_49658,
            EmpireLabs.id("purity"),
            class_9331.<Integer>method_57873().method_57881(Codec.intRange(0, 100)).method_57882(class_9135.field_48550).method_57880()
    );

    /**
     * Codec.LONG sets no bounds, so any long value, negatives included, is accepted.
     */
    public static final class_9331<Long> STORED_CASH = class_2378.method_10230(
            class_7923.field_49658,
            EmpireLabs.id("stored_cash"),
            class_9331.<Long>method_57873().method_57881(Codec.LONG).method_57882(class_9135.field_48551).method_57880()
    );

    public static final class_9331<PackagedContents> PACKAGED_CONTENTS = class_2378.method_10230(
            class_7923.field_49658,
            EmpireLabs.id("packaged_contents"),
            class_9331.<PackagedContents>method_57873().method_57881(PackagedContents.CODEC).method_57882(PackagedContents.STREAM_CODEC).method_57880()
    );

    public static final class_9331<UUID> LINKED_EMPLOYEE = class_2378.method_10230(
            class_7923.field_49658,
            EmpireLabs.id("linked_employee"),
            class_9331.<UUID>method_57873().method_57881(class_4844.field_25122).method_57882(class_4844.field_48453).method_57880()
    );

    public static final class_9331<KeycardData> KEYCARD = class_2378.method_10230(
            class_7923.field_49658,
            EmpireLabs.id("keycard"),
            class_9331.<KeycardData>method_57873().method_57881(KeycardData.CODEC).method_57882(KeycardData.STREAM_CODEC).method_57880()
    );

    private ModComponents() {
    }

    /**
     * Empty: calling it loads the class and so runs the registrations above.
     */
    public static void init() {
    }
}
