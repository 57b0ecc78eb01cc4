// Stand-in for Fabric API's data generation launch: loads the mods through fabric.mod.json (main entrypoints), then
// runs every "fabric-datagen" entrypoint on a data generator that writes the providers' files under the output folder.
package host;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.entrypoint.EntrypointContainer;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_7225;

public final class DataGen {
    private DataGen() {}

    /** Arguments: the output folder (default "generated"). */
    public static void main(String[] args) throws IOException {
        Path output = Path.of(args.length > 0 ? args[0] : "generated").toAbsolutePath();
        System.out.println("Data generation: " + run(output, Files.createTempDirectory("datagen")) + " files written under " + output);
    }

    /** Starts the mods in {@code gameDir}, runs the data generator entrypoints into {@code output}; returns the file count. */
    public static int run(Path output, Path gameDir) {
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        return generate(output);
    }

    /** Runs the "fabric-datagen" entrypoints of the loaded mods into {@code output}; returns the file count. */
    public static int generate(Path output) {
        int written = 0;
        for (EntrypointContainer<DataGeneratorEntrypoint> entry
                : FabricLoaderImpl.INSTANCE.getEntrypointContainers("fabric-datagen", DataGeneratorEntrypoint.class)) {
            FabricDataGenerator generator = new FabricDataGenerator(output, entry.getProvider(),
                    CompletableFuture.completedFuture(class_7225.class_7874.standard()));
            entry.getEntrypoint().onInitializeDataGenerator(generator);
            written += generator.run().size();
        }
        return written;
    }
}
