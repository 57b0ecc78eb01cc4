/*
 * Registers each sound event as a static field when the class initializes, under an id that
 * EmpireLabs.id builds from a dotted name grouped by area, such as machine, money or security.
 * init has an empty body, so calling it only forces that registration.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public final class ModSounds {

    /**
     * Field names do not always match the dotted name, e.g. PRESSURE_RELEASE is
     * "machine.pressure_release" and SALE is "shop.sale".
     */
    public static final class_3414 MACHINE_HUM = register("machine.hum");
    public static final class_3414 MACHINE_BUBBLE = register("machine.bubble");
    public static final class_3414 PRESSURE_RELEASE = register("machine.pressure_release");
    public static final class_3414 VENTILATION = register("machine.ventilation");
    public static final class_3414 BATCH_DONE = register("machine.batch_done");
    public static final class_3414 CASH_COUNT = register("money.cash_count");
    public static final class_3414 VAULT_OPEN = register("money.vault_open");
    public static final class_3414 VAULT_CLOSE = register("money.vault_close");
    public static final class_3414 ALARM = register("security.alarm");
    public static final class_3414 CAMERA_SWITCH = register("security.camera_switch");
    public static final class_3414 KEYPAD_BEEP = register("security.keypad_beep");
    public static final class_3414 KEYPAD_DENY = register("security.keypad_deny");
    public static final class_3414 GARAGE_OPEN = register("decor.garage_open");
    public static final class_3414 GARAGE_CLOSE = register("decor.garage_close");
    public static final class_3414 GARAGE_STOP = register("decor.garage_stop");
    public static final class_3414 SINK_WATER = register("decor.sink_water");
    public static final class_3414 PHONE_DIAL = register("phone.dial");
    public static final class_3414 PHONE_OPEN = register("phone.open");
    public static final class_3414 SALE = register("shop.sale");
    public static final class_3414 SHOP_BELL = register("shop.bell");
    public static final class_3414 SUPPLIER_GREET = register("npc.supplier_greet");

    private ModSounds() {}

    /**
     * The event is created from the same id it is registered under, so its own id and its registry
     * id always match; e.g. "shop.sale" yields one id used for both.
     */
    private static class_3414 register(String name) {
        class_2960 id = EmpireLabs.id(name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    public static void init() {}
}
