package com.dalmetia.empirelabs.security;

import net.minecraft.class_2338;

/** The camera feed's lazy sweep: how far it turns, and the deterministic clock every mount shares. */
public final class CameraSway {

    private CameraSway() {}

    /** Game ticks for one full left→right→back sweep. */
    public static final double PERIOD = 200.0;

    /** Peak yaw offset in degrees off the camera's nominal facing. */
    public static float amplitude(int mount) {
        // Mount type 1 sweeps a narrower arc than the others.
        return mount == 1 ? 38f : 55f;
    }

    /**
     * The current yaw — a sine sweep depending only on position and time, so every viewer sees
     * the same angle at the same instant.
     */
    public static float yaw(class_2338 pos, int mount, double time) {
        // A hash-derived phase so neighbouring cameras don't pan in lockstep.
        long h = pos.method_10063() * 0x9E3779B97F4A7C15L;
        // Takes the top 24 bits of the mixed hash, reduces them to 0..999, and scales them to a
        // phase offset of 0..200 ticks.
        double phase = ((h >>> 40) % 1000) / 1000.0 * PERIOD;
        // Sine over PERIOD: at time+phase = 50 the yaw reaches +amplitude, and at 150 it reaches
        // -amplitude.
        return (float) (amplitude(mount) * Math.sin(2 * Math.PI * (time + phase) / PERIOD));
    }
}
