/*
 * Static catalogue of looks for person entities: one array per group, each entry pairing a texture
 * location, a slim-model flag and a bitmask of cosmetic gear. The renderer picks an entry by
 * taking the entity's look value modulo the array length, so array order and length decide which
 * look each entity wears. Reordering, inserting or appending entries therefore reassigns looks for
 * entities that already exist. Gear values are built by OR-ing the imported EmpirePersonModel
 * constants, and 0 means no gear. Each array must stay non-empty, since an empty one makes that
 * modulo throw.
 */
package com.dalmetia.empirelabs.client.render;

import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_BACKPACK;
import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_BEANIE;
import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_CAP;
import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_GLASSES;
import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_HARD_HAT;
import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_HOOD;
import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_PONYTAIL;
import static com.dalmetia.empirelabs.client.render.EmpirePersonModel.GEAR_RESPIRATOR;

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
     * Builds the texture id from the bare file stem, e.g. "buyer_goth" becomes
     * EmpireLabs.id("textures/entity/person/buyer_goth.png"), so entries list only the stem and a
     * matching PNG must exist under that folder.
     */
    private static Look look(String path, boolean slim, int gear) {
        return new Look(EmpireLabs.id("textures/entity/person/" + path + ".png"), slim, gear);
    }

    /**
     * Twenty-four buyer looks; the first entry also serves as the renderer's fallback texture when
     * a state has none, so it must remain a valid texture. Entries flagged slim use the slim
     * model, the rest the wide one.
     */
    public static final Look[] BUYER = {
            look("buyer_street_hoodie", false, GEAR_HOOD),
            look("buyer_cap_tracksuit", false, GEAR_CAP),
            look("buyer_puffer_beanie", false, GEAR_BEANIE),
            look("buyer_leather_shades", false, GEAR_GLASSES),
            look("buyer_flannel_trucker", false, GEAR_CAP),
            look("buyer_party_pink", true, GEAR_PONYTAIL | GEAR_GLASSES),
            look("buyer_gym_girl", true, GEAR_PONYTAIL),
            look("buyer_bomber_buzz", false, 0),
            look("buyer_college_kid", false, GEAR_BACKPACK),
            look("buyer_denim_long", true, 0),
            look("buyer_old_timer", false, GEAR_GLASSES),
            look("buyer_night_owl", false, 0),
            look("buyer_skater", false, GEAR_BEANIE),
            look("buyer_red_tracksuit", true, 0),
            look("buyer_biker", false, GEAR_GLASSES),
            look("buyer_hipster", false, GEAR_BEANIE | GEAR_GLASSES),
            look("buyer_goth", true, 0),
            look("buyer_construction_guy", false, GEAR_CAP),
            look("buyer_puffer_red_girl", true, 0),
            look("buyer_green_hoodie", false, GEAR_HOOD),
            look("buyer_blue_hair", true, 0),
            look("buyer_tracksuit_black", false, GEAR_CAP),
            look("buyer_office_drone", false, GEAR_GLASSES),
            look("buyer_tan_puffer", false, 0)
    };

    /**
     * Eight supplier looks; forRole never returns this array or BUYER, only the WORKER_ arrays.
     */
    public static final Look[] SUPPLIER = {
            look("supplier_suit_black", false, GEAR_GLASSES),
            look("supplier_suit_navy", false, 0),
            look("supplier_suit_grey", false, GEAR_GLASSES),
            look("supplier_suit_white", false, GEAR_GLASSES),
            look("supplier_suit_brown", false, 0),
            look("supplier_boss_lady", true, GEAR_GLASSES),
            look("supplier_street_plug", false, GEAR_BACKPACK | GEAR_CAP),
            look("supplier_cartel_rep", false, GEAR_GLASSES)
    };

    // ---- Employee wardrobes: each on-shift role wears its own workwear -------------------------------------

    /** The lab side - whoever's cooking or packing the product. */
    public static final Look[] WORKER_LAB = {
            look("worker_lab_hazmat_yellow", false, GEAR_RESPIRATOR),
            look("worker_lab_hazmat_orange", false, GEAR_RESPIRATOR),
            look("worker_lab_hazmat_white", true, GEAR_RESPIRATOR),
            look("worker_lab_labcoat_glasses", false, GEAR_GLASSES),
            look("worker_lab_labcoat_woman", true, GEAR_PONYTAIL | GEAR_GLASSES),
            look("worker_lab_labcoat_mask", false, GEAR_RESPIRATOR),
            look("worker_lab_hazmat_green", false, GEAR_RESPIRATOR),
            look("worker_lab_cook_apron", false, GEAR_GLASSES)
    };

    /** The warehouse crew. */
    public static final Look[] WORKER_WAREHOUSE = {
            look("worker_warehouse_hivis_hardhat", false, GEAR_HARD_HAT),
            look("worker_warehouse_hivis_orange", false, GEAR_HARD_HAT),
            look("worker_warehouse_hivis_woman", true, GEAR_PONYTAIL | GEAR_HARD_HAT),
            look("worker_warehouse_driver_cap", false, GEAR_CAP),
            look("worker_warehouse_courier_pack", false, GEAR_BEANIE | GEAR_BACKPACK),
            look("worker_warehouse_forklift_guy", false, GEAR_HARD_HAT)
    };

    /** The guards. */
    public static final Look[] WORKER_GUARD = {
            look("worker_guard_guard_cap", false, GEAR_CAP | GEAR_GLASSES),
            look("worker_guard_guard_bald", false, GEAR_GLASSES),
            look("worker_guard_guard_woman", true, GEAR_CAP),
            look("worker_guard_guard_beard", false, 0)
    };

    /** Dealers and distributors. */
    public static final Look[] WORKER_DEALER = {
            look("worker_dealer_dealer_hoodie", false, GEAR_HOOD | GEAR_BACKPACK),
            look("worker_dealer_dealer_track", false, GEAR_CAP),
            look("worker_dealer_dealer_girl", true, GEAR_GLASSES),
            look("worker_dealer_distributor", false, GEAR_GLASSES),
            look("worker_dealer_dealer_bomber", false, GEAR_BEANIE)
    };

    /** The shop counter. */
    public static final Look[] WORKER_CASHIER = {
            look("worker_cashier_cashier_red", false, GEAR_CAP),
            look("worker_cashier_cashier_blue", true, GEAR_PONYTAIL),
            look("worker_cashier_cashier_green", false, GEAR_GLASSES),
            look("worker_cashier_cashier_teen", true, 0)
    };

    /**
     * Private so the class holds only its static tables and is never instantiated.
     */
    private NpcLooks() {
    }
}
