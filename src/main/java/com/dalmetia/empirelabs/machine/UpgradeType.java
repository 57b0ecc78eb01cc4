package com.dalmetia.empirelabs.machine;

import java.util.Locale;

public enum UpgradeType {
    SPEED, EFFICIENCY, YIELD, QUALITY, AUTOMATION, BATCH;

    /** Stack cap for a single upgrade item. */
    public static final int MAX_PER_TYPE = 4;

    /**
     * For example, SPEED gives "speed_upgrade". Renaming a constant changes the id.
     */
    public String id() { return this.name().toLowerCase(Locale.ROOT) + "_upgrade"; }
}
