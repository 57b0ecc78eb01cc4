package com.dalmetia.empirelabs.entity;

import java.util.Locale;

/**
 * What a hired worker is <i>currently</i> doing. Mode is separate from role.
 */
public enum EmployeeMode {
    WORK,
    FOLLOW,
    STAY;

    public static EmployeeMode byId(int id) {
        EmployeeMode[] v = values();
        // Out-of-range ids from saved data or the network fall back to WORK.
        return id >= 0 && id < v.length ? v[id] : WORK;
    }

    public EmployeeMode next() {
        // Wraps from STAY back to WORK.
        return values()[(ordinal() + 1) % values().length];
    }

    public String translationKey() {
        return "mode.empirelabs." + name().toLowerCase(Locale.ROOT);
    }
}
