/*
 * Links a container to an employee, using the employee UUID stored on the clipboard stack.
 */
package com.dalmetia.empirelabs.item;

import com.dalmetia.empirelabs.entity.EmployeeEntity;
import com.dalmetia.empirelabs.registry.ModComponents;

import java.util.UUID;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2614;
import net.minecraft.class_3218;

/** Assigns containers to the linked employee: use on a container to set the source, sneak-use to set the target. */
public class ManagerClipboardItem extends class_1792 {
    public ManagerClipboardItem(class_1792.class_1793 settings) {
        super(settings.method_7889(1));
    }

    /**
     * Each check that fails shows a message and returns the failure result; only a successful
     * assignment returns the success result.
     */
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1657 player = context.method_8036();
        if (!(context.method_8045() instanceof class_3218 world) || player == null) {
            return class_1269.field_5812;
        }
        class_1799 stack = context.method_8041();
        UUID linked = stack.method_58694(ModComponents.LINKED_EMPLOYEE);
        if (linked == null) {
            player.method_7353(class_2561.method_43471("message.empirelabs.clipboard.none"), true);
            return class_1269.field_5814;
        }
        // The UUID is looked up only in the world where the clipboard is used, so an employee
        // elsewhere or not loaded is reported as lost, the same as one owned by someone else.
        class_1297 entity = world.method_66347(linked);
        if (!(entity instanceof EmployeeEntity employee) || !employee.isOwnedBy(player)) {
            player.method_7353(class_2561.method_43471("message.empirelabs.clipboard.lost"), true);
            return class_1269.field_5814;
        }
        class_2338 pos = context.method_8037();
        // A null result from the container lookup at this position means there is no container, so
        // the block is refused.
        if (class_2614.method_11250(world, pos) == null) {
            player.method_7353(class_2561.method_43471("message.empirelabs.clipboard.not_container"), true);
            return class_1269.field_5814;
        }
        // Sneaking assigns the target; a plain use assigns the source.
        if (player.method_5715()) {
            employee.setTarget(pos);
            player.method_7353(class_2561.method_43469("message.empirelabs.clipboard.target", employee.method_5477()), true);
        } else {
            employee.setSource(pos);
            player.method_7353(class_2561.method_43469("message.empirelabs.clipboard.source", employee.method_5477()), true);
        }
        return class_1269.field_5812;
    }
}
