/*
 * Builds one block entity type per kind of stateful block and registers each under an EmpireLabs
 * id. Each type is a static final field, set when the class loads, and init() exists only to force
 * that load. Every type pairs a constructor reference with the blocks it may attach to, read from
 * ModBlocks. Reading those ModBlocks fields loads ModBlocks first if it has not loaded yet, so the
 * block references are set before the types are built.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.blockentity.SafeBlockEntity;
import com.dalmetia.empirelabs.blockentity.VaultBlockEntity;
import com.dalmetia.empirelabs.business.BusinessBlockEntity;
import com.dalmetia.empirelabs.machine.LabMachineBlockEntity;
import com.dalmetia.empirelabs.security.CameraBlockEntity;
import com.dalmetia.empirelabs.security.KeypadBlockEntity;
import com.dalmetia.empirelabs.security.LaserBlockEntity;
import com.dalmetia.empirelabs.security.MotionSensorBlockEntity;
import com.dalmetia.empirelabs.security.ServerRackBlockEntity;
import com.dalmetia.empirelabs.shop.ShopCounterBlockEntity;
import com.dalmetia.empirelabs.warehouse.WarehouseStorageBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

/** Block entities. Each block entity binds to one or more registered blocks. */
public final class ModBlockEntities {
    private ModBlockEntities() {}

    /**
     * method_10230 registers the built type under the id and returns it, so this field holds the
     * same instance that is in the registry.
     */
    public static final class_2591<VaultBlockEntity> VAULT = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("vault"),
            FabricBlockEntityTypeBuilder.create(VaultBlockEntity::new, ModBlocks.VAULT).build());

    /**
     * One type serves both SAFE and WALL_SAFE, so both blocks get SafeBlockEntity instances under
     * the single safe id.
     */
    public static final class_2591<SafeBlockEntity> SAFE = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("safe"),
            FabricBlockEntityTypeBuilder.create(SafeBlockEntity::new, ModBlocks.SAFE, ModBlocks.WALL_SAFE).build());

    /**
     * The block list comes from ModBlocks.machines(), turned into an array for the builder's
     * varargs. A block added to that list gets this type with no change here.
     */
    public static final class_2591<LabMachineBlockEntity> LAB_MACHINE = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("lab_machine"),
            FabricBlockEntityTypeBuilder.create(LabMachineBlockEntity::new, ModBlocks.machines().toArray(new class_2248[0])).build());

    /**
     * Same pattern as LAB_MACHINE: every block in ModBlocks.warehouse() shares one
     * WarehouseStorageBlockEntity type.
     */
    public static final class_2591<WarehouseStorageBlockEntity> WAREHOUSE_STORAGE = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("warehouse_storage"),
            FabricBlockEntityTypeBuilder.create(WarehouseStorageBlockEntity::new, ModBlocks.warehouse().toArray(new class_2248[0])).build());

    /**
     * Every block in ModBlocks.businesses() shares one BusinessBlockEntity type under the business
     * id.
     */
    public static final class_2591<BusinessBlockEntity> BUSINESS = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("business"),
            FabricBlockEntityTypeBuilder.create(BusinessBlockEntity::new, ModBlocks.businesses().toArray(new class_2248[0])).build());

    public static final class_2591<KeypadBlockEntity> KEYPAD = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("keypad"),
            FabricBlockEntityTypeBuilder.create(KeypadBlockEntity::new, ModBlocks.KEYPAD).build());

    /**
     * The registry id is security_camera while the field is named CAMERA. The registry keys on the
     * id string, so renaming the field leaves the registered name unchanged.
     */
    public static final class_2591<CameraBlockEntity> CAMERA = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("security_camera"),
            FabricBlockEntityTypeBuilder.create(CameraBlockEntity::new, ModBlocks.SECURITY_CAMERA).build());

    /**
     * As with the camera, the id laser_emitter follows the block's name, not the field name LASER.
     */
    public static final class_2591<LaserBlockEntity> LASER = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("laser_emitter"),
            FabricBlockEntityTypeBuilder.create(LaserBlockEntity::new, ModBlocks.LASER_EMITTER).build());

    public static final class_2591<MotionSensorBlockEntity> MOTION_SENSOR = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("motion_sensor"),
            FabricBlockEntityTypeBuilder.create(MotionSensorBlockEntity::new, ModBlocks.MOTION_SENSOR).build());

    public static final class_2591<ServerRackBlockEntity> SERVER_RACK = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("server_rack"),
            FabricBlockEntityTypeBuilder.create(ServerRackBlockEntity::new, ModBlocks.SERVER_RACK).build());

    /**
     * The last static registration. Loading the class runs all eleven registrations in field
     * order, ending with this one.
     */
    public static final class_2591<ShopCounterBlockEntity> SHOP_COUNTER = class_2378.method_10230(class_7923.field_41181,
            EmpireLabs.id("shop_counter"),
            FabricBlockEntityTypeBuilder.create(ShopCounterBlockEntity::new, ModBlocks.SHOP_COUNTER).build());

    /** Loads this class so the static registrations above run. */
    public static void init() {}
}
