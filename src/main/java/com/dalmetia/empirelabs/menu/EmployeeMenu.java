/*
 * Menu over an employee's nine-slot inventory plus the player inventory, with button ids for
 * employee actions. The server copy uses the entity's inventory and a snapshot built for the
 * opening player; the client copy gets an empty container and the snapshot from the open data, and
 * never acts on buttons. Shift-clicks move stacks between the nine employee slots and the player's
 * 36.
 */
package com.dalmetia.empirelabs.menu;

import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.entity.EmployeeSnapshot;
import com.dalmetia.empirelabs.network.EmployeeOpenData;
import com.dalmetia.empirelabs.registry.ModMenus;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/** Menu for the employee's nine-slot inventory. Actions are button ids, applied server-side. */
public class EmployeeMenu extends class_1703 {
    public static final int BUTTON_ROLE = 0;
    public static final int BUTTON_MODE = 1;
    public static final int BUTTON_PAY = 2;
    public static final int BUTTON_COLLECT = 3;
    public static final int BUTTON_HOME = 4;
    public static final int BUTTON_FIRE = 5;

    /**
     * Employee slots are menu positions 0–8, and player slots follow at 9–44.
     */
    private static final int SLOTS = 9;

    @Nullable private final EmployeeEntity employee; // null on the client
    private final class_1263 container;
    private EmployeeSnapshot snapshot;

    /** Client-side constructor from the network factory. */
    public EmployeeMenu(int id, class_1661 playerInv, EmployeeOpenData openData) {
        // No entity on the client, so button clicks return false there and the usability check
        // returns true.
        this(id, playerInv, null, new class_1277(SLOTS), openData.snapshot());
    }

    /** Server-side constructor. */
    public EmployeeMenu(int id, class_1661 playerInv, EmployeeEntity employee) {
        this(id, playerInv, employee, employee.inventory(), employee.snapshotFor(playerInv.field_7546));
    }

    private EmployeeMenu(int id, class_1661 playerInv, @Nullable EmployeeEntity employee,
                         class_1263 container, EmployeeSnapshot snapshot) {
        super(ModMenus.EMPLOYEE, id);
        this.employee = employee;
        this.container = container;
        this.snapshot = snapshot;

        // Employee slots sit in one row at y 102, the player main inventory in three rows from y
        // 134 and the hotbar at y 192.
        for (int i = 0; i < SLOTS; i++) {
            this.method_7621(new class_1735(container, i, 8 + i * 18, 102));
        }
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                this.method_7621(new class_1735(playerInv, col + row * 9 + 9, 8 + col * 18, 134 + row * 18));
        for (int col = 0; col < 9; col++)
            this.method_7621(new class_1735(playerInv, col, 8 + col * 18, 192));
    }

    /** True if this menu was opened for the given entity (server side). */
    public boolean isFor(EmployeeEntity other) {
        // Reference comparison; on the client it matches only null.
        return this.employee == other;
    }

    public EmployeeSnapshot snapshot() {
        return snapshot;
    }

    public void setSnapshot(EmployeeSnapshot snapshot) {
        this.snapshot = snapshot;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Actions run only on the server copy, for a server player who passes the usability check;
        // unknown ids return false.
        if (employee == null || !(player instanceof class_3222 sp) || !this.method_7597(player))
            return false;
        switch (id) {
            case BUTTON_ROLE -> employee.cycleRole(sp);
            case BUTTON_MODE -> employee.cycleMode(sp);
            case BUTTON_PAY -> employee.payWages(sp);
            case BUTTON_COLLECT -> employee.collectEarnings(sp);
            case BUTTON_HOME -> employee.setHereAsHome(sp);
            case BUTTON_FIRE -> employee.fire(sp);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        if (!slot.method_7681()) return class_1799.field_8037;
        class_1799 stack = slot.method_7677();
        class_1799 snapshotStack = stack.method_7972();
        // Employee stacks go to the player slots from the end, hotbar first, and player stacks go
        // into the first employee slots that fit; if nothing fits the result is empty.
        if (index < SLOTS) {
            if (!this.method_7616(stack, SLOTS, SLOTS + 36, true)) return class_1799.field_8037;
        } else {
            if (!this.method_7616(stack, 0, SLOTS, false)) return class_1799.field_8037;
        }
        if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
        else slot.method_7668();
        // The returned copy holds the count from before the move.
        return snapshotStack;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        if (employee == null) return true; // client-side instance
        // The employee must be alive, owned by the player and within 8 blocks, squared distance
        // 64.
        return employee.method_5805()
                && employee.isOwnedBy(player)
                && employee.method_5858(player) <= 64.0;
    }
}
