/*
 * Registers the mod's entity types and gives the living ones their default attributes.
 */
package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.decor.SeatEntity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Each static field registers its type as the class loads, in declaration order, so calling init()
 * also runs those registrations before it attaches attributes.
 */
public final class ModEntities {
    /**
     * BUYER, EMPLOYEE, STREET_BUYER and SUPPLIER use the same builder settings and differ only in
     * their constructor and registered name.
     */
    public static final class_1299<BuyerEntity> BUYER = register(
            "buyer",
            class_1299.class_1300.method_5903(BuyerEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_27299(10)
    );

    public static final class_1299<EmployeeEntity> EMPLOYEE = register(
            "employee",
            class_1299.class_1300.method_5903(EmployeeEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_27299(10)
    );

    /**
     * Buyers that a shop counter draws in; the same class as BUYER under a type of their own.
     */
    public static final class_1299<BuyerEntity> STREET_BUYER = register(
            "street_buyer",
            class_1299.class_1300.method_5903(BuyerEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_27299(10)
    );

    /**
     * SUPPLIER and SEAT are created the same way as the types above.
     */
    public static final class_1299<SupplierEntity> SUPPLIER = register(
            "supplier",
            class_1299.class_1300.method_5903(SupplierEntity::new, class_1311.field_6294)
                    .method_17687(0.6f, 1.95f)
                    .method_27299(10)
    );

    /**
     * The invisible anchor a seated player rides; not living, so it takes no attributes.
     */
    public static final class_1299<SeatEntity> SEAT = register(
            "seat",
            class_1299.class_1300.method_5903(SeatEntity::new, class_1311.field_17715)
                    .method_17687(0.3f, 0.3f)
                    .method_27299(10)
    );

    private ModEntities() {
    }

    /**
     * Builds one registry key from the mod id plus the given name. The key is passed to the
     * builder's build call and also used to register, so the built type and its registry entry
     * share a single key.
     */
    private static <T extends class_1297> class_1299<T> register(String name, class_1299.class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, EmpireLabs.id(name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /**
     * Only the four living types get attributes here; SEAT is left out, as its own comment
     * explains.
     */
    public static void init() {
        // BUYER, STREET_BUYER and SUPPLIER get identical attribute sets built on the same base.
        FabricDefaultAttributeRegistry.register(BUYER, class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.5)
                .method_26868(class_5134.field_23716, 20.0));
        FabricDefaultAttributeRegistry.register(STREET_BUYER, class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.5)
                .method_26868(class_5134.field_23716, 20.0));
        FabricDefaultAttributeRegistry.register(SUPPLIER, class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.5)
                .method_26868(class_5134.field_23716, 20.0));
        // The employee uses the same first value of 0.5 but a larger second value (30 against 20),
        // and it gets two further attributes that the other types lack.
        FabricDefaultAttributeRegistry.register(EMPLOYEE, class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.5)
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23717, 32.0));
    }
}
