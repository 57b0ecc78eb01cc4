package com.dalmetia.empirelabs.economy;

import java.util.Locale;

/**
 * Who besides the owner and trusted players may use a vault. The ordinal is the saved and synced
 * id.
 */
public enum AccessMode {
    /**
     * Only append new modes: reordering or inserting changes what saved and synced ids mean.
     */
    PRIVATE,
    DEPOSIT_ONLY,
    PUBLIC;

    public static AccessMode byId(int id) {
        AccessMode[] v = values();
        // Out-of-range ids from saved data or the network fall back to PRIVATE.
        return id >= 0 && id < v.length ? v[id] : PRIVATE;
    }

    public AccessMode next() {
        // Wraps from PUBLIC back to PRIVATE.
        return values()[(ordinal() + 1) % values().length];
    }

    public String translationKey() {
        return "access.empirelabs." + name().toLowerCase(Locale.ROOT);
    }
}
