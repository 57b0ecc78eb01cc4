/*
 * Creates and registers every block of the mod, most with a matching block item, through static
 * fields whose initializers run top to bottom when the class first loads, which init() triggers.
 * Most fields go through a category helper (decoration, storage, ore, machine, warehouse,
 * business, furniture, pipe) that calls register and then appends the block to a private list; the
 * rest call register or registerNoItem directly. register derives a key from the name, hands
 * key-stamped settings to the factory, and registers the block and then its item under the same
 * id. Other code reads the category lists through read-only views.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.block.BusinessBlock;
import com.dalmetia.empirelabs.block.ContractBoardBlock;
import com.dalmetia.empirelabs.block.DuskrootCropBlock;
import com.dalmetia.empirelabs.block.MoneyCounterBlock;
import com.dalmetia.empirelabs.block.SafeBlock;
import com.dalmetia.empirelabs.block.VaultBlock;
import com.dalmetia.empirelabs.business.BusinessKind;
import com.dalmetia.empirelabs.claim.ToolCupboardBlock;
import com.dalmetia.empirelabs.decor.DecorBlock;
import com.dalmetia.empirelabs.decor.GarageDoorBlock;
import com.dalmetia.empirelabs.decor.LabSinkBlock;
import com.dalmetia.empirelabs.decor.OfficeChairBlock;
import com.dalmetia.empirelabs.decor.PipeBlock;
import com.dalmetia.empirelabs.decor.SlidingDoorBlock;
import com.dalmetia.empirelabs.machine.LabMachineBlock;
import com.dalmetia.empirelabs.machine.MachineKind;
import com.dalmetia.empirelabs.raid.BreachingChargeBlock;
import com.dalmetia.empirelabs.raid.C4ChargeBlock;
import com.dalmetia.empirelabs.security.AlarmBlock;
import com.dalmetia.empirelabs.security.CameraBlock;
import com.dalmetia.empirelabs.security.KeypadBlock;
import com.dalmetia.empirelabs.security.LaserBlock;
import com.dalmetia.empirelabs.security.MotionSensorBlock;
import com.dalmetia.empirelabs.security.SecurityMonitorBlock;
import com.dalmetia.empirelabs.security.ServerRackBlock;
import com.dalmetia.empirelabs.shop.ShopCounterBlock;
import com.dalmetia.empirelabs.warehouse.WarehouseKind;
import com.dalmetia.empirelabs.warehouse.WarehouseStorageBlock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2431;
import net.minecraft.class_2498;
import net.minecraft.class_3619;
import net.minecraft.class_3620;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_6019;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8177;

public final class ModBlocks {
    /**
     * These lists are filled as the block fields below initialize. They must be declared above
     * those fields: static initializers run in textual order, so a helper appending to a list not
     * yet assigned would throw NullPointerException. Each list keeps registration order.
     */
    private static final List<class_2248> DECORATION = new ArrayList<>();
    private static final List<class_2248> STORAGE = new ArrayList<>();
    private static final List<class_2248> ORES = new ArrayList<>();
    private static final List<LabMachineBlock> MACHINES = new ArrayList<>();
    private static final List<WarehouseStorageBlock> WAREHOUSE = new ArrayList<>();
    private static final List<BusinessBlock> BUSINESSES = new ArrayList<>();
    private static final List<class_2248> FURNITURE = new ArrayList<>();
    private static final List<PipeBlock> PIPES = new ArrayList<>();

    /**
     * Decoration blocks share one builder chain and differ only in color, the two method_9629
     * numbers and sound. REINFORCED_CONCRETE and REINFORCED_GLASS raise the second number from 6.0
     * to 600.0, and only the glass adds method_22488.
     */
    public static final class_2248 WHITE_LAB_TILE = decoration("white_lab_tile", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16022).method_9629(1.5F, 6.0F).method_9626(class_2498.field_11544).method_29292());
    public static final class_2248 LAB_WALL_PANEL = decoration("lab_wall_panel", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16025).method_9629(1.5F, 6.0F).method_9626(class_2498.field_11544).method_29292());
    public static final class_2248 STAINLESS_STEEL_BLOCK = decoration("stainless_steel_block", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(4.0F, 6.0F).method_9626(class_2498.field_11533).method_29292());
    public static final class_2248 INDUSTRIAL_FLOORING = decoration("industrial_flooring", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15978).method_9629(3.0F, 6.0F).method_9626(class_2498.field_11533).method_29292());
    public static final class_2248 HAZARD_STRIPES = decoration("hazard_stripes", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16010).method_9629(2.0F, 6.0F).method_9626(class_2498.field_11544).method_29292());
    public static final class_2248 REINFORCED_CONCRETE = decoration("reinforced_concrete", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(25.0F, 600.0F).method_9626(class_2498.field_11544).method_29292());
    public static final class_2248 REINFORCED_GLASS = decoration("reinforced_glass", class_2248::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16008).method_9629(15.0F, 600.0F).method_9626(class_2498.field_11537).method_29292().method_22488());
    /**
     * All storage blocks pass 3_600_000 as the second method_9629 number. WALL_SAFE uses the same
     * SafeBlock constructor and identical settings as SAFE, so only its id tells the two apart.
     */
    public static final class_2248 VAULT = storage("vault", VaultBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(50.0F, 3_600_000.0F).method_9626(class_2498.field_22150).method_29292().method_22488());
    public static final class_2248 SAFE = storage("safe", SafeBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15978).method_9629(25.0F, 3_600_000.0F).method_9626(class_2498.field_11533).method_29292().method_22488());
    public static final class_2248 WALL_SAFE = storage("wall_safe", SafeBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15978).method_9629(25.0F, 3_600_000.0F).method_9626(class_2498.field_11533).method_29292().method_22488());
    /**
     * A low stack of notes, worth 22,500 each (RaidManager.spillCash drops them); soft to pick up
     * but as blast-proof as the other storage blocks.
     */
    public static final class_2248 MONEY_PILE = storage("money_pile", settings -> new DecorBlock(settings, 2, 0, 2, 14, 6, 14), class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9629(1.0F, 3_600_000.0F).method_9626(class_2498.field_11543).method_22488());
    /**
     * Both ores go through ore(), which always builds a class_2431. The deepslate variant changes
     * only the color, the sound and the first strength value (4.5 instead of 3.0).
     */
    public static final class_2248 PRISM_SALT_ORE = ore("prism_salt_ore", class_4970.class_2251.method_9637().method_31710(class_3620.field_16023).method_9629(3.0F, 3.0F).method_9626(class_2498.field_11544).method_29292());
    public static final class_2248 DEEPSLATE_PRISM_SALT_ORE = ore("deepslate_prism_salt_ore", class_4970.class_2251.method_9637().method_31710(class_3620.field_33532).method_9629(4.5F, 3.0F).method_9626(class_2498.field_29033).method_29292());
    /**
     * Registered without an item, like the armed charges and unlike every other block here, so any
     * item that places the crop has to come from elsewhere.
     */
    public static final class_2248 DUSKROOT_CROP = registerNoItem("duskroot_crop", DuskrootCropBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16004).method_9634().method_9640().method_9618().method_9626(class_2498.field_17580).method_50012(class_3619.field_15971));

    /**
     * Machine ids come from MachineKind.id(), so changing a kind's id changes the registry name.
     * Tiers differ only in sound and strength: 2.0 to 2.5 for the simple stations, 3.5 for the mid
     * stations, 6.0 for the industrial set and 10.0 for SUPER_LAB_CORE.
     */
    public static final LabMachineBlock CHEMISTRY_TABLE = machine(MachineKind.CHEMISTRY_TABLE, class_2498.field_11547, 2.5F);
    public static final LabMachineBlock DRYING_RACK = machine(MachineKind.DRYING_RACK, class_2498.field_11547, 2.0F);
    public static final LabMachineBlock PACKAGING_STATION = machine(MachineKind.PACKAGING_STATION, class_2498.field_11547, 2.5F);
    public static final LabMachineBlock MIXING_STATION = machine(MachineKind.MIXING_STATION, class_2498.field_11533, 3.5F);
    public static final LabMachineBlock HEATING_STATION = machine(MachineKind.HEATING_STATION, class_2498.field_11533, 3.5F);
    public static final LabMachineBlock COOLING_STATION = machine(MachineKind.COOLING_STATION, class_2498.field_11533, 3.5F);
    public static final LabMachineBlock FILTRATION_UNIT = machine(MachineKind.FILTRATION_UNIT, class_2498.field_11533, 3.5F);
    public static final LabMachineBlock CONDENSER = machine(MachineKind.CONDENSER, class_2498.field_11533, 3.5F);
    public static final LabMachineBlock INDUSTRIAL_DRYER = machine(MachineKind.INDUSTRIAL_DRYER, class_2498.field_11533, 3.5F);
    public static final LabMachineBlock INDUSTRIAL_REACTOR = machine(MachineKind.INDUSTRIAL_REACTOR, class_2498.field_22150, 6.0F);
    public static final LabMachineBlock PRESSURE_CHAMBER = machine(MachineKind.PRESSURE_CHAMBER, class_2498.field_22150, 6.0F);
    public static final LabMachineBlock INDUSTRIAL_SEPARATOR = machine(MachineKind.INDUSTRIAL_SEPARATOR, class_2498.field_22150, 6.0F);
    public static final LabMachineBlock AUTO_PACKAGER = machine(MachineKind.AUTO_PACKAGER, class_2498.field_22150, 6.0F);
    public static final LabMachineBlock SUPER_LAB_CORE = machine(MachineKind.SUPER_LAB_CORE, class_2498.field_22150, 10.0F);
    /**
     * Each warehouse block passes its own color, sound and first strength value; warehouse() fixes
     * the second value at 6.0.
     */
    public static final WarehouseStorageBlock PALLET = warehouse(WarehouseKind.PALLET, class_3620.field_15996, class_2498.field_11547, 2.0F);
    public static final WarehouseStorageBlock WOODEN_CRATE = warehouse(WarehouseKind.WOODEN_CRATE, class_3620.field_15996, class_2498.field_11547, 2.5F);
    public static final WarehouseStorageBlock CHEMICAL_DRUM = warehouse(WarehouseKind.CHEMICAL_DRUM, class_3620.field_15984, class_2498.field_11533, 3.0F);
    public static final WarehouseStorageBlock WAREHOUSE_SHELF = warehouse(WarehouseKind.WAREHOUSE_SHELF, class_3620.field_16005, class_2498.field_11533, 3.0F);
    public static final WarehouseStorageBlock INDUSTRIAL_RACK = warehouse(WarehouseKind.INDUSTRIAL_RACK, class_3620.field_15987, class_2498.field_11533, 4.0F);
    public static final WarehouseStorageBlock SHIPPING_CONTAINER = warehouse(WarehouseKind.SHIPPING_CONTAINER, class_3620.field_15984, class_2498.field_11533, 5.0F);
    public static final WarehouseStorageBlock HIDDEN_COMPARTMENT = warehouse(WarehouseKind.HIDDEN_COMPARTMENT, class_3620.field_16022, class_2498.field_11544, 1.5F);
    /**
     * Each business block carries one BusinessKind, but its id is the given string and is not
     * derived from the kind. For example, CASH_REGISTER registers as cash_register while carrying
     * CONVENIENCE_STORE.
     */
    public static final BusinessBlock CASH_REGISTER = business(BusinessKind.CONVENIENCE_STORE, "cash_register");
    public static final BusinessBlock LAUNDROMAT_WASHER = business(BusinessKind.LAUNDROMAT, "laundromat_washer");
    public static final BusinessBlock REPAIR_BENCH = business(BusinessKind.REPAIR_SHOP, "repair_bench");
    public static final BusinessBlock CAR_WASH_CONTROLLER = business(BusinessKind.CAR_WASH, "car_wash_controller");
    public static final BusinessBlock RESTAURANT_FRYER = business(BusinessKind.RESTAURANT, "restaurant_fryer");
    public static final BusinessBlock SMOKE_SHOP_HUMIDOR = business(BusinessKind.SMOKE_SHOP, "smoke_shop_humidor");
    /**
     * These three call register directly and so join no category list. SHOP_COUNTER's second
     * strength value is 1200.0, against 6.0 for MONEY_COUNTER.
     */
    public static final class_2248 MONEY_COUNTER = register("money_counter", MoneyCounterBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(2.0F, 6.0F).method_9626(class_2498.field_11533).method_22488());
    public static final class_2248 CONTRACT_BOARD = register("contract_board", ContractBoardBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(2.0F, 3.0F).method_9626(class_2498.field_11547).method_22488());
    public static final class_2248 SHOP_COUNTER = register("shop_counter", ShopCounterBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(4.0F, 1200.0F).method_9626(class_2498.field_11547).method_22488());

    /**
     * Arguments after the sound are the collision box corners in pixels (0 to 16 along x, y, z),
     * followed by the light level. For example, FUME_HOOD's box fills the block. The sink, the
     * chair and the garage door pass their own class instead, which brings its own shape.
     */
    public static final LabSinkBlock LAB_SINK = furniture("lab_sink", class_2498.field_11533, LabSinkBlock::new, 0);
    public static final DecorBlock FUME_HOOD = furniture("fume_hood", class_2498.field_11533, 0, 0, 0, 16, 16, 16, 0);
    public static final DecorBlock LAB_CABINET = furniture("lab_cabinet", class_2498.field_11533, 0, 0, 1, 16, 16, 16, 0);
    public static final DecorBlock LOCKER = furniture("locker", class_2498.field_11533, 1, 0, 2, 15, 16, 16, 0);
    public static final DecorBlock OFFICE_DESK = furniture("office_desk", class_2498.field_11547, 0, 0, 0, 16, 13, 16, 0);
    public static final OfficeChairBlock OFFICE_CHAIR = furniture("office_chair", class_2498.field_11543, OfficeChairBlock::new, 0);
    public static final DecorBlock FILING_CABINET = furniture("filing_cabinet", class_2498.field_11533, 2, 0, 1, 14, 16, 15, 0);
    public static final DecorBlock CEILING_LIGHT = furniture("ceiling_light", class_2498.field_11537, 2, 14, 2, 14, 16, 14, 15);
    public static final DecorBlock INDUSTRIAL_LAMP = furniture("industrial_lamp", class_2498.field_11533, 4, 0, 4, 12, 12, 12, 15);
    public static final DecorBlock WARNING_SIGN = furniture("warning_sign", class_2498.field_11533, 1, 2, 15, 15, 14, 16, 0);
    public static final DecorBlock TOXIC_SIGN = furniture("toxic_sign", class_2498.field_11533, 1, 2, 15, 15, 14, 16, 0);
    public static final DecorBlock WALL_VENT = furniture("wall_vent", class_2498.field_11533, 2, 2, 14, 14, 14, 16, 0);
    public static final GarageDoorBlock GARAGE_DOOR = furniture("garage_door", class_2498.field_11533, GarageDoorBlock::new, 0);
    /**
     * Pipe and duct share PipeBlock. The number is the inset passed to its constructor: 5.0 for
     * the pipe and 2.0 for the duct. Their registered ids (industrial_pipe, ventilation_duct)
     * differ from the field names.
     */
    public static final PipeBlock PIPE = pipe("industrial_pipe", 5.0);
    public static final PipeBlock DUCT = pipe("ventilation_duct", 2.0);
    /**
     * The security blocks call register directly, outside any category list. Most use 1200.0 as
     * the second strength value; the alarm and the monitor use 6.0.
     */
    public static final class_2248 KEYPAD = register("keypad", KeypadBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(15.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488());
    public static final class_2248 SECURITY_CAMERA = register("security_camera", CameraBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(8.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488());
    /**
     * Light follows the block state: 12 while AlarmBlock.LIT is true, 0 otherwise. Toggling that
     * property is enough to change the brightness.
     */
    public static final class_2248 ALARM = register("alarm", AlarmBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16020).method_9629(3.0F, 6.0F).method_9626(class_2498.field_11533).method_22488().method_9631(state -> state.method_11654(AlarmBlock.LIT) ? 12 : 0));
    /**
     * Unlike the alarm, the monitor's light lambda ignores the state and always returns 6.
     */
    public static final class_2248 SECURITY_MONITOR = register("security_monitor", SecurityMonitorBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(3.0F, 6.0F).method_9626(class_2498.field_11533).method_22488().method_9631(state -> 6));
    public static final class_2248 SERVER_RACK = register("server_rack", ServerRackBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(8.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488());
    public static final class_2248 MOTION_SENSOR = register("motion_sensor", MotionSensorBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(8.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488());
    public static final class_2248 LASER_EMITTER = register("laser_emitter", LaserBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(8.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488());
    /**
     * An iron-set door built with hand opening off, so only redstone (a keypad pulse) moves it.
     */
    public static final class_2248 SECURITY_DOOR = register("security_door", settings -> new SlidingDoorBlock(class_8177.field_42819, settings, false), class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(25.0F, 1200.0F).method_9626(class_2498.field_11533).method_29292().method_22488().method_50012(class_3619.field_15971));
    public static final class_2248 TOOL_CUPBOARD = register("tool_cupboard", ToolCupboardBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15996).method_9629(10.0F, 1200.0F).method_9626(class_2498.field_11547).method_22488());
    /**
     * The armed charges have no block item: ModItems' planting items place them already armed.
     */
    public static final class_2248 BREACHING_CHARGE = registerNoItem("breaching_charge", BreachingChargeBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_15978).method_9629(1.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488().method_50012(class_3619.field_15971));
    /**
     * Uses the same settings as the breaching charge except the color, field_16022 instead of
     * field_15978.
     */
    public static final class_2248 C4_CHARGE = registerNoItem("c4_charge", C4ChargeBlock::new, class_4970.class_2251.method_9637().method_31710(class_3620.field_16022).method_9629(1.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488().method_50012(class_3619.field_15971));

    /**
     * Private constructor: the class holds only static state and is never instantiated.
     */
    private ModBlocks() {
    }

    /**
     * Every furniture piece shares one material, strength and break behavior; only the sound, box
     * (or block class) and light differ. The light value is captured, so each block always emits
     * that fixed level.
     */
    private static DecorBlock furniture(String name, class_2498 sounds, double x1, double y1, double z1, double x2, double y2, double z2, int light) {
        // Wraps the six box corners in a DecorBlock factory lambda and defers to the generic
        // overload. Box-based and class-based furniture therefore take the same registration path
        // and both end up in FURNITURE.
        return furniture(name, sounds, settings -> new DecorBlock(settings, x1, y1, z1, x2, y2, z2), light);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_2248> T furniture(String name, class_2498 sounds, Function<class_4970.class_2251, T> factory, int light) {
        // factory::apply adapts the Function returning T to the Function returning class_2248 that
        // register expects. register returns the very object the factory built, so the unchecked
        // cast back to T only restores its type. For example, CEILING_LIGHT gets light 15 and
        // FUME_HOOD gets 0, whatever the state.
        T block = (T) register(name, factory::apply, class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(2.5F, 6.0F).method_9626(sounds).method_22488().method_9631(state -> light));
        // The block is added only after register returns, so if registration throws, the list is
        // left untouched.
        FURNITURE.add(block);
        return block;
    }

    /**
     * The inset is captured by the settings lambda and passed into the PipeBlock. Every pipe gets
     * the same strength and the field_27204 sound.
     */
    private static PipeBlock pipe(String name, double inset) {
        PipeBlock block = (PipeBlock) register(name, settings -> new PipeBlock(settings, inset), class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(2.0F, 6.0F).method_9626(class_2498.field_27204).method_22488());
        PIPES.add(block);
        return block;
    }

    /**
     * All business blocks share one settings chain, and each captures its own kind. Light is 6
     * while BusinessBlock.LIT is set and 0 otherwise.
     */
    private static BusinessBlock business(BusinessKind kind, String name) {
        BusinessBlock block = (BusinessBlock) register(name, settings -> new BusinessBlock(kind, settings), class_4970.class_2251.method_9637().method_31710(class_3620.field_16005).method_9629(4.0F, 1200.0F).method_9626(class_2498.field_11533).method_22488().method_9631(state -> state.method_11654(BusinessBlock.LIT) ? 6 : 0));
        BUSINESSES.add(block);
        return block;
    }

    /**
     * kind.id() serves as the registry id, and the same kind goes to the constructor. For example,
     * PALLET registers under WarehouseKind.PALLET.id() with method_9629(2.0F, 6.0F).
     */
    private static WarehouseStorageBlock warehouse(WarehouseKind kind, class_3620 color, class_2498 sounds, float strength) {
        WarehouseStorageBlock block = (WarehouseStorageBlock) register(kind.id(), settings -> new WarehouseStorageBlock(kind, settings), class_4970.class_2251.method_9637().method_31710(color).method_9629(strength, 6.0F).method_9626(sounds).method_22488());
        WAREHOUSE.add(block);
        return block;
    }

    /**
     * Unlike the other helpers, this one takes its settings from the caller. The factory builds a
     * class_2431 with the class_6019.method_35017 range of 1 to 3, so both ores share that range.
     */
    private static class_2248 ore(String name, class_4970.class_2251 settings) {
        class_2248 block = register(name, properties -> new class_2431(class_6019.method_35017(1, 3), properties), settings);
        ORES.add(block);
        return block;
    }

    /**
     * For example, SUPER_LAB_CORE gets method_9629(10.0F, 6.0F) and the field_22150 sound, and
     * emits light 7 while LabMachineBlock.LIT is true, 0 otherwise.
     */
    private static LabMachineBlock machine(MachineKind kind, class_2498 sound, float strength) {
        LabMachineBlock block = (LabMachineBlock) register(kind.id(), settings -> new LabMachineBlock(kind, settings), class_4970.class_2251.method_9637()
                .method_31710(class_3620.field_16005)
                .method_9629(strength, 6.0F)
                .method_9626(sound)
                .method_29292()
                .method_22488()
                .method_9631(state -> state.method_11654(LabMachineBlock.LIT) ? 7 : 0));
        MACHINES.add(block);
        return block;
    }

    /**
     * Follows the same key and settings steps as register but stops after the block, so no item
     * takes the id. It is package-private, so other classes in this package can call it.
     */
    static class_2248 registerNoItem(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, EmpireLabs.id(name));
        // The key is computed first because the factory must receive settings already stamped with
        // blockKey through method_63500. The block returned here is the one method_39197
        // registered.
        return class_2378.method_39197(class_7923.field_41175, blockKey, factory.apply(settings.method_63500(blockKey)));
    }

    /**
     * Registers the block, then records it in STORAGE; VAULT, both safes and MONEY_PILE land here.
     */
    private static class_2248 storage(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_2248 block = register(name, factory, settings);
        STORAGE.add(block);
        return block;
    }

    /**
     * Same pattern as storage(), but the block goes into DECORATION, in field order.
     */
    private static class_2248 decoration(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_2248 block = register(name, factory, settings);
        DECORATION.add(block);
        return block;
    }

    /**
     * Every helper ends up here, and other classes in this package can call it too. It builds the
     * block key from EmpireLabs.id(name) and creates the block from key-stamped settings. It
     * registers that block, then registers a class_1747 item for it.
     */
    static class_2248 register(String name, Function<class_4970.class_2251, class_2248> factory, class_4970.class_2251 settings) {
        class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, EmpireLabs.id(name));
        // method_63500 attaches the key to the settings before construction, so the factory builds
        // the block with the key already in place.
        class_2248 block = factory.apply(settings.method_63500(blockKey));
        class_2378.method_39197(class_7923.field_41175, blockKey, block);

        // The item key uses the item registry's key type with the same id, so block and item share
        // a name. The item settings get this key through method_63686.
        class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, EmpireLabs.id(name));
        class_2378.method_39197(class_7923.field_41178, itemKey, new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685()));
        return block;
    }

    /**
     * Each accessor returns an unmodifiable view. Callers cannot add or remove entries, but the
     * view reads the live list, so it shows every block registered by the time it is read.
     */
    public static List<class_2248> ores() {
        return Collections.unmodifiableList(ORES);
    }

    public static List<LabMachineBlock> machines() {
        return Collections.unmodifiableList(MACHINES);
    }

    public static List<class_2248> furniture() {
        return Collections.unmodifiableList(FURNITURE);
    }

    public static List<PipeBlock> pipes() {
        return Collections.unmodifiableList(PIPES);
    }

    public static List<BusinessBlock> businesses() {
        return Collections.unmodifiableList(BUSINESSES);
    }

    public static List<WarehouseStorageBlock> warehouse() {
        return Collections.unmodifiableList(WAREHOUSE);
    }

    public static List<class_2248> storage() {
        return Collections.unmodifiableList(STORAGE);
    }

    public static List<class_2248> decoration() {
        return Collections.unmodifiableList(DECORATION);
    }

    /**
     * Empty: calling it loads the class, which runs every static initializer above and so performs
     * all registrations.
     */
    public static void init() {
    }
}
