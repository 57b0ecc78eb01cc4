// Stand-in for Fabric API's FabricDataOutput: the data output of one mod's data generation run.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_7784;

public class FabricDataOutput extends class_7784 {
    private final ModContainer mod;

    public FabricDataOutput(ModContainer mod, Path path) {
        super(path);
        this.mod = mod;
    }

    public String getModId() {
        return mod.getMetadata().getId();
    }
}
