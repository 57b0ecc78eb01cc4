// Stand-in for Fabric API's FabricDataGenerator: packs of data providers, run into an output folder.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2405;
import net.minecraft.class_7225;
import net.minecraft.class_7403;

public final class FabricDataGenerator {
    private final Path outputRoot;
    private final ModContainer mod;
    private final CompletableFuture<class_7225.class_7874> registries;
    private final List<Pack> packs = new ArrayList<>();

    /** Host constructor: generate {@code mod}'s data into {@code outputRoot}. */
    public FabricDataGenerator(Path outputRoot, ModContainer mod, CompletableFuture<class_7225.class_7874> registries) {
        this.outputRoot = outputRoot;
        this.mod = mod;
        this.registries = registries;
    }

    /** The pack whose files go straight into the output folder. */
    public Pack createPack() {
        Pack pack = new Pack(new FabricDataOutput(mod, outputRoot));
        packs.add(pack);
        return pack;
    }

    /** Host side: runs every provider of every pack and writes the files; returns the written paths. */
    public List<Path> run() {
        List<Path> written = new ArrayList<>();
        // Writes every file each run with no hash cache, unlike the game's data generator, which
        // skips unchanged files.
        class_7403 writer = (path, data) -> {
            Files.createDirectories(path.getParent());
            Files.write(path, data);
            written.add(path);
        };
        for (Pack pack : packs) {
            for (class_2405 provider : pack.providers) {
                provider.run(writer).join();
            }
        }
        return written;
    }

    public final class Pack {
        private final FabricDataOutput output;
        private final List<class_2405> providers = new ArrayList<>();

        private Pack(FabricDataOutput output) {
            this.output = output;
        }

        public <T extends class_2405> T addProvider(Factory<T> factory) {
            T provider = factory.create(output);
            providers.add(provider);
            return provider;
        }

        public <T extends class_2405> T addProvider(RegistryDependentFactory<T> factory) {
            T provider = factory.create(output, registries);
            providers.add(provider);
            return provider;
        }

        @FunctionalInterface
        public interface Factory<T extends class_2405> {
            T create(FabricDataOutput output);
        }

        @FunctionalInterface
        public interface RegistryDependentFactory<T extends class_2405> {
            T create(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registriesFuture);
        }
    }
}
