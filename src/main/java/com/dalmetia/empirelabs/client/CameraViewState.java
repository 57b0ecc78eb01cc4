package com.dalmetia.empirelabs.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/** Whether the player is currently looking through a camera. */
@Environment(EnvType.CLIENT)
public final class CameraViewState {
    /**
     * Volatile so that reads from other threads see the latest value without locking.
     */
    public static volatile boolean active;

    private CameraViewState() {}
}
