// Stand-in for Fabric API's FabricBlockLootTableProvider: generates data/<ns>/loot_table/blocks/<block>.json.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.impl.datagen.LootJson;
import net.minecraft.class_2405;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_7225;
import net.minecraft.class_7403;
import net.minecraft.class_7788;
import net.minecraft.class_7923;

public abstract class FabricBlockLootTableProvider extends class_7788 implements class_2405 {
    protected final FabricDataOutput output;
    private final CompletableFuture<class_7225.class_7874> registryLookup;

    protected FabricBlockLootTableProvider(FabricDataOutput output, CompletableFuture<class_7225.class_7874> registryLookup) {
        this.output = output;
        this.registryLookup = registryLookup;
    }

    @Override
    public CompletableFuture<?> run(class_7403 writer) {
        return registryLookup.thenAccept(registries -> {
            method_10379();
            tables().forEach((block, builder) -> {
                class_2960 id = class_7923.field_41175.method_10221(block);
                class_2405.writeJson(writer, LootJson.table("minecraft:block", builder.build()),
                        output.resolveJson(class_3264.field_14190, "loot_table/blocks", id));
            });
        });
    }

    @Override
    public String method_10321() {
        return "Block Loot Tables";
    }
}
