package com.dalmetia.empirelabs.compat;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.api.EmpireLabsPlugin;
import com.dalmetia.empirelabs.config.EmpireConfig;

import java.util.List;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;

/**
 * Compatibility with:
 * <ul>
 *   <li><b>Higher Harvest</b> - bud to herbal extract</li>
 *   <li><b>Smokeables</b> - tobacco/cigars/cigarettes in the black market, and
 *       tobacco leaf to leaf blend in the lab</li>
 * </ul>
 * plus the {@code "empirelabs"} plugin entrypoint for third-party content packs.
 *
 * <p>Each feature detects its mod independently and can be switched off
 * in {@link com.dalmetia.empirelabs.config.EmpireConfig}. Detection entry
 * point: {@link #init()}.
 */
public final class CompatManager {

    /**
     * Plugins declare this key in their mod metadata to be picked up by runPlugins.
     */
    public static final String PLUGIN_ENTRYPOINT = "empirelabs";

    private static Optional<String> higherHarvestId = Optional.empty();
    private static Optional<String> smokeablesId = Optional.empty();

    private CompatManager() {}

    /** Detect supported mods per config and load third-party {@code empirelabs} plugins. */
    public static void init() {
        EmpireConfig.Values cfg = EmpireConfig.get();
        // Detection happens at init, but content scanning waits for CompatContent, which runs
        // after the registries are filled.
        higherHarvestId = detect("Higher Harvest", cfg.higherHarvestIntegration, cfg.higherHarvestModIds);
        smokeablesId = detect("Smokeables", cfg.smokeablesIntegration, cfg.smokeablesModIds);
        runPlugins();
    }

    private static Optional<String> detect(String name, boolean enabled, List<String> candidateIds) {
        if (!enabled) {
            EmpireLabs.LOGGER.info("[EmpireLabs] {} integration disabled in config.", name);
            return Optional.empty();
        }
        FabricLoader loader = FabricLoader.getInstance();
        // The first candidate id that is loaded wins; blank or null entries in the config list are
        // skipped.
        for (String id : candidateIds) {
            if (id != null && !id.isBlank() && loader.isModLoaded(id)) {
                EmpireLabs.LOGGER.info("[EmpireLabs] {} integration enabled (mod id '{}').", name, id);
                return Optional.of(id);
            }
        }
        // An empty candidate list behaves like a mod that is not installed.
        EmpireLabs.LOGGER.info("[EmpireLabs] {} not detected. Integration disabled.", name);
        return Optional.empty();
    }

    /**
     * Runs every {@code empirelabs} entrypoint. Each plugin is isolated: a
     * broken third-party pack logs at ERROR and is skipped, it cannot take the
     * stock content down with it.
     */
    private static void runPlugins() {
        List<EntrypointContainer<EmpireLabsPlugin>> plugins = FabricLoader.getInstance()
                .getEntrypointContainers(PLUGIN_ENTRYPOINT, EmpireLabsPlugin.class);
        for (EntrypointContainer<EmpireLabsPlugin> container : plugins) {
            // The provider id is read before the try, so it is available for the error log.
            String provider = container.getProvider().getMetadata().getId();
            try {
                container.getEntrypoint().register();
                EmpireLabs.LOGGER.info("[EmpireLabs] Loaded plugin from '{}'.", provider);
            } catch (Throwable t) {
                EmpireLabs.LOGGER.error("[EmpireLabs] Plugin from '{}' failed to register; skipping it.", provider, t);
            }
        }
    }

    public static boolean isHigherHarvestLoaded() { return higherHarvestId.isPresent(); }

    /** The detected Higher Harvest mod id, if any. */
    public static Optional<String> higherHarvestModId() { return higherHarvestId; }

    public static boolean isSmokeablesLoaded() { return smokeablesId.isPresent(); }

    public static Optional<String> smokeablesModId() { return smokeablesId; }
}
