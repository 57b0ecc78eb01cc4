package com.dalmetia.empirelabs.client.render;

import com.dalmetia.empirelabs.EmpireLabs;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

/** Every look an EmpirePerson can wear. Each entity picks one of these from its look value. */
@Environment(EnvType.CLIENT)
public final class NpcLooks {
    /**
     * @param gear model flags - which cosmetics this look wears.
     */
    @Environment(EnvType.CLIENT)
    public record Look(class_2960 texture, boolean slim, int gear) {
    }

    /**
     * Every look lives under textures/entity/person, so a path of "goth" resolves to
     * textures/entity/person/goth.png.
     */
    private static Look look(String path, boolean slim, int gear) {
        return new Look(EmpireLabs.id("textures/entity/person/" + path + ".png"), slim, gear);
    }

    /**
     * Order matters: an entity's look value indexes these arrays modulo their length, so
     * reordering, inserting or removing entries changes what existing people wear.
     */
    public static final Look[] BUYER = {
            look("buyer_street_hoodie", false, 64),
            look("buyer_cap_tracksuit", false, 1),
            look("buyer_puffer_beanie", false, 2),
            look("buyer_leather_shades", false, 8),
            look("buyer_flannel_trucker", false, 1),
            look("buyer_party_pink", true, 128 | 8),
            look("buyer_gym_girl", true, 128),
            look("buyer_bomber_buzz", false, 0),
            look("buyer_college_kid", false, 32),
            look("buyer_denim_long", true, 0),
            look("buyer_old_timer", false, 8),
            look("buyer_night_owl", false, 0),
            look("buyer_skater", false, 2),
            look("buyer_red_tracksuit", true, 0),
            look("buyer_biker", false, 8),
            look("buyer_hipster", false, 10),
            look("buyer_goth", true, 0),
            look("buyer_construction_guy", false, 1),
            look("buyer_puffer_red_girl", true, 0),
            look("buyer_green_hoodie", false, 64),
            look("buyer_blue_hair", true, 0),
            look("buyer_tracksuit_black", false, 1),
            look("buyer_office_drone", false, 8),
            look("buyer_tan_puffer", false, 0)
    };

    /**
     * Suppliers also pick by look modulo length; with 8 entries a look of 10 wears the third suit.
     */
    public static final Look[] SUPPLIER = {
            look("supplier_suit_black", false, 8),
            look("supplier_suit_navy", false, 0),
            look("supplier_suit_grey", false, 8),
            look("supplier_suit_white", false, 8),
            look("supplier_suit_brown", false, 0),
            look("supplier_boss_lady", true, 8),
            look("supplier_street_plug", false, 32 | 1),
            look("supplier_cartel_rep", false, 8)
    };

    // ---- Employee wardrobes: each on-shift role wears its own workwear -------------------------------------

    /** The lab side - whoever's cooking or packing the product. */
    public static final Look[] WORKER_LAB = {
            look("worker_lab_hazmat_yellow", false, 16),
            look("worker_lab_hazmat_orange", false, 16),
            look("worker_lab_hazmat_white", true, 16),
            look("worker_lab_labcoat_glasses", false, 8),
            look("worker_lab_labcoat_woman", true, 128 | 8),
            look("worker_lab_labcoat_mask", false, 16),
            look("worker_lab_hazmat_green", false, 16),
            look("worker_lab_cook_apron", false, 8)
    };

    /** The warehouse crew. */
    public static final Look[] WORKER_WAREHOUSE = {
            look("worker_warehouse_hivis_hardhat", false, 4),
            look("worker_warehouse_hivis_orange", false, 4),
            look("worker_warehouse_hivis_woman", true, 128 | 4),
            look("worker_warehouse_driver_cap", false, 1),
            look("worker_warehouse_courier_pack", false, 2 | 32),
            look("worker_warehouse_forklift_guy", false, 4)
    };

    /** The guards. */
    public static final Look[] WORKER_GUARD = {
            look("worker_guard_guard_cap", false, 1 | 8),
            look("worker_guard_guard_bald", false, 8),
            look("worker_guard_guard_woman", true, 1),
            look("worker_guard_guard_beard", false, 0)
    };

    /** Dealers and distributors. */
    public static final Look[] WORKER_DEALER = {
            look("worker_dealer_dealer_hoodie", false, 64 | 32),
            look("worker_dealer_dealer_track", false, 1),
            look("worker_dealer_dealer_girl", true, 8),
            look("worker_dealer_distributor", false, 8),
            look("worker_dealer_dealer_bomber", false, 2)
    };

    /** The shop counter. */
    public static final Look[] WORKER_CASHIER = {
            look("worker_cashier_cashier_red", false, 1),
            look("worker_cashier_cashier_blue", true, 128),
            look("worker_cashier_cashier_green", false, 8),
            look("worker_cashier_cashier_teen", true, 0)
    };

    /**
     * Holds only constants and is never instantiated.
     */
    private NpcLooks() {
    }
}
