/*
 * Registers the mod's menu types as static fields when the class initializes; init has an empty
 * body, so calling it only forces that registration. Types built with ExtendedScreenHandlerType
 * take a stream codec for an open-data record, and their factory lambda receives the decoded
 * record as data alongside the container id and inventory. The plain types get only a constructor
 * reference.
 */
package com.dalmetia.empirelabs.registry;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.business.BusinessOpenData;
import com.dalmetia.empirelabs.machine.LabMachineMenu;
import com.dalmetia.empirelabs.menu.BusinessMenu;
import com.dalmetia.empirelabs.menu.ContractBoardMenu;
import com.dalmetia.empirelabs.menu.EmployeeMenu;
import com.dalmetia.empirelabs.menu.PhoneMenu;
import com.dalmetia.empirelabs.menu.VaultMenu;
import com.dalmetia.empirelabs.network.ContractBoardPayloads;
import com.dalmetia.empirelabs.network.EmployeeOpenData;
import com.dalmetia.empirelabs.network.VaultOpenData;
import com.dalmetia.empirelabs.shop.ShopMenu;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public final class ModMenus {

    /**
     * VAULT, EMPLOYEE, BUSINESS and CONTRACT_BOARD each pair a menu with its own open-data codec.
     * Changing a data record's fields means its STREAM_CODEC and the menu constructor that takes
     * it must change together.
     */
    public static final class_3917<VaultMenu> VAULT = class_2378.method_10230(
            class_7923.field_41187,
            EmpireLabs.id("vault"),
            new ExtendedScreenHandlerType<VaultMenu, VaultOpenData>(
                    (containerId, inventory, data) -> new VaultMenu(containerId, inventory, data),
                    VaultOpenData.STREAM_CODEC));

    /**
     * Built from the constructor reference alone, so LabMachineMenu receives no open data.
     */
    public static final class_3917<LabMachineMenu> LAB_MACHINE = class_2378.method_10230(
            class_7923.field_41187,
            EmpireLabs.id("lab_machine"),
            new class_3917<LabMachineMenu>(LabMachineMenu::new, class_7701.field_40182));

    public static final class_3917<EmployeeMenu> EMPLOYEE = class_2378.method_10230(
            class_7923.field_41187,
            EmpireLabs.id("employee"),
            new ExtendedScreenHandlerType<EmployeeMenu, EmployeeOpenData>(
                    (containerId, inventory, data) -> new EmployeeMenu(containerId, inventory, data),
                    EmployeeOpenData.STREAM_CODEC));

    public static final class_3917<BusinessMenu> BUSINESS = class_2378.method_10230(
            class_7923.field_41187,
            EmpireLabs.id("business"),
            new ExtendedScreenHandlerType<BusinessMenu, BusinessOpenData>(
                    (containerId, inventory, data) -> new BusinessMenu(containerId, inventory, data),
                    BusinessOpenData.STREAM_CODEC));

    /**
     * The contract board's data type is the nested OpenData of ContractBoardPayloads, and its
     * codec comes from that same nested type.
     */
    public static final class_3917<ContractBoardMenu> CONTRACT_BOARD = class_2378.method_10230(
            class_7923.field_41187,
            EmpireLabs.id("contract_board"),
            new ExtendedScreenHandlerType<ContractBoardMenu, ContractBoardPayloads.OpenData>(
                    (containerId, inventory, data) -> new ContractBoardMenu(containerId, inventory, data),
                    ContractBoardPayloads.OpenData.STREAM_CODEC));

    /**
     * The phone and shop menus carry no open data, like LAB_MACHINE.
     */
    public static final class_3917<PhoneMenu> PHONE = class_2378.method_10230(
            class_7923.field_41187,
            EmpireLabs.id("phone"),
            new class_3917<PhoneMenu>(PhoneMenu::new, class_7701.field_40182));

    public static final class_3917<ShopMenu> SHOP = class_2378.method_10230(
            class_7923.field_41187,
            EmpireLabs.id("shop"),
            new class_3917<ShopMenu>(ShopMenu::new, class_7701.field_40182));

    private ModMenus() {}

    public static void init() {}
}
