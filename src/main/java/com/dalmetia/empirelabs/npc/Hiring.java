package com.dalmetia.empirelabs.npc;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.entity.ModEntities;
import com.dalmetia.empirelabs.entity.NameGenerator;
import com.dalmetia.empirelabs.progression.EmpireData;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;

import org.jetbrains.annotations.Nullable;

/** Employee hiring. */
public final class Hiring {
    private Hiring() {
    }

    /**
     * Check and enforce the hire cap for {@code player}. On failure sends the
     * player an action-bar message explaining why, and returns false — call this
     * before consuming a contract or any other hire cost so the player isn't
     * billed for a hire that can't happen.
     */
    public static boolean canHire(class_3222 player) {
        int count = EmpireData.get(player.method_51469().method_8503())
                .profile(player.method_5667()).employeeCount();
        // A count equal to the limit already blocks hiring, so a limit of 0 blocks every hire.
        if (count >= EmpireConfig.get().maxWorkersPerPlayer) {
            player.method_7353(class_2561.method_43469(
                    "message.empirelabs.employee.limit", EmpireConfig.get().maxWorkersPerPlayer), true);
            return false;
        }
        return true;
    }

    /** Spawn a worker for {@code owner}; returns null if the entity could not be created. */
    @Nullable
    public static EmployeeEntity spawn(class_3218 level, class_3222 owner, class_243 pos, float yaw,
                                       @Nullable String name) {
        // A null return tells callers no worker exists. ModEvents only consumes the villager and
        // contract when this is non-null.
        EmployeeEntity employee = ModEntities.EMPLOYEE.method_5883(level, class_3730.field_16471);
        if (employee == null) {
            return null;
        }
        employee.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, yaw, 0f);
        level.method_8649(employee);
        // With no name given, a random name is drawn from the level's random source.
        employee.hire(owner, name != null ? name : NameGenerator.random(level.method_8409()));
        owner.method_7353(class_2561.method_43469(
                "message.empirelabs.employee.hired", employee.method_5477()), false);
        return employee;
    }
}
