// Stand-in for Minecraft's BlockStateModelGenerator (class_4910): generates blockstate definitions and block models.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class class_4910 {
    /** Leaves the model as is. */
    public static final class_10804 field_56780 = model -> model;
    /** Rotates 90 degrees around X. */
    public static final class_10804 field_56782 = model -> new class_807.Model(model.model(), (model.x() + 90) % 360, model.y(), model.uvlock());
    /** Rotates 90 degrees around Y. */
    public static final class_10804 field_56785 = rotateY(90);
    /** Rotates 180 degrees around Y. */
    public static final class_10804 field_56786 = rotateY(180);
    /** Rotates 270 degrees around Y. */
    public static final class_10804 field_56787 = rotateY(270);

    private static class_10804 rotateY(int degrees) {
        return model -> new class_807.Model(model.model(), model.x(), (model.y() + degrees) % 360, model.uvlock());
    }

    /** Receives every blockstate definition. */
    public final Consumer<class_4925> field_22830;
    private final class_4915.ItemModelOutput itemModelOutput;
    private final BiConsumer<class_2960, JsonObject> modelCollector;

    /** Host constructor. */
    public class_4910(Consumer<class_4925> blockStateCollector, class_4915.ItemModelOutput itemModelOutput,
                      BiConsumer<class_2960, JsonObject> modelCollector) {
        this.field_22830 = blockStateCollector;
        this.itemModelOutput = itemModelOutput;
        this.modelCollector = modelCollector;
    }

    /** A variant showing one model. */
    public static class_807 method_67835(class_2960 model) {
        return new class_807(List.of(new class_807.Model(model, 0, 0, false)));
    }

    /** {@code on} when the property is true, {@code off} when false. */
    public static class_4926<class_807> method_25565(class_2746 property, class_807 on, class_807 off) {
        return class_4926.method_67864(property).method_25794(true, on).method_25794(false, off);
    }

    /** The block's item shows the model {@code model}. */
    public void method_25623(class_2248 block, class_2960 model) {
        itemModelOutput.method_75343(block.method_8389(), class_10410.method_65481(model));
    }

    /** A full cube with one texture on all sides: model, blockstate and item model. */
    public void method_25641(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        class_2960 model = class_2960.method_60655(id.method_12836(), "block/" + id.method_12832());
        JsonObject json = new JsonObject();
        json.addProperty("parent", "minecraft:block/cube_all");
        JsonObject textures = new JsonObject();
        textures.addProperty("all", model.toString());
        json.add("textures", textures);
        modelCollector.accept(model, json);
        field_22830.accept(class_4925.method_67853(block, method_67835(model)));
        method_25623(block, model);
    }
}
