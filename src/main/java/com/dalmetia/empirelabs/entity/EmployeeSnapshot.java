/*
 * Carries the employee screen's data from the server as one record. STREAM_CODEC writes the fields
 * to a buffer and reads them back into a new record, and EMPTY gives a record of starting values.
 */
package com.dalmetia.empirelabs.entity;

import net.minecraft.class_2540;
import net.minecraft.class_9139;

/**
 * Everything the employee screen shows, sent from the server.
 */
public record EmployeeSnapshot(String name, int role, int mode, int level, int loyalty,
                               long wageBalance, long earnings, long sales, long revenue,
                               long salary, String statusKey,
                               boolean hasSource, boolean hasTarget,
                               boolean viewerIsOwner) {

    /**
     * The reader calls the record constructor with reads in the same order the writer used: a
     * string, four ints, five longs, a string, then three booleans. Adding, removing or moving a
     * field on one side without the other shifts every later value.
     */
    public static final class_9139<class_2540, EmployeeSnapshot> STREAM_CODEC = class_9139.method_56437(
            (buf, value) -> {
                buf.method_10814(value.name);
                buf.method_10804(value.role);
                buf.method_10804(value.mode);
                buf.method_10804(value.level);
                buf.method_10804(value.loyalty);
                buf.method_10791(value.wageBalance);
                buf.method_10791(value.earnings);
                buf.method_10791(value.sales);
                buf.method_10791(value.revenue);
                buf.method_10791(value.salary);
                buf.method_10814(value.statusKey);
                buf.method_52964(value.hasSource);
                buf.method_52964(value.hasTarget);
                buf.method_52964(value.viewerIsOwner);
            },
            (buf) -> new EmployeeSnapshot(
                    buf.method_19772(), buf.method_10816(), buf.method_10816(), buf.method_10816(),
                    buf.method_10816(), buf.method_10792(), buf.method_10792(), buf.method_10792(),
                    buf.method_10792(), buf.method_10792(), buf.method_19772(),
                    buf.readBoolean(), buf.readBoolean(), buf.readBoolean()));

    /**
     * Level starts at 1 and loyalty at 100 rather than zero, the status is the idle key, and all
     * three flags are false.
     */
    public static final EmployeeSnapshot EMPTY = new EmployeeSnapshot(
            "", 0, 0, 1, 100, 0, 0, 0, 0, 0, "status.empirelabs.idle", false, false, false);
}
