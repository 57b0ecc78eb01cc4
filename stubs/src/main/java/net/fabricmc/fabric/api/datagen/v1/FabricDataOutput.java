// Stand-in for Fabric API's FabricDataOutput: the data output of one mod's data generation run.
package net.fabricmc.fabric.api.datagen.v1;

import java.nio.file.Path;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_7784;

public class FabricDataOutput extends class_7784 {
    private final ModContainer mod;
    private final boolean strictValidation;

    public FabricDataOutput(ModContainer mod, Path path, boolean strictValidation) {
        super(path);
        this.mod = mod;
        this.strictValidation = strictValidation;
    }

    public ModContainer getModContainer() {
        return mod;
    }

    public String getModId() {
        return mod.getMetadata().getId();
    }

    public boolean isStrictValidationEnabled() {
        return strictValidation;
    }
}
