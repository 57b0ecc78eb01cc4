package com.dalmetia.empirelabs.api;

/**
 * Entrypoint for content packs, declared under the {@code "empirelabs"} key in their mod metadata.
 * {@link #register()} runs once at start-up and adds content through {@link EmpireApi}.
 */
public interface EmpireLabsPlugin {

    /**
     * Register categories before the items and buyer types that name them, or EmpireApi throws.
     */
    void register();
}
