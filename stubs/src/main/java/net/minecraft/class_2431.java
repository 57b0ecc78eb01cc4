// Stand-in for Minecraft's ExperienceDroppingBlock (class_2431): an ore-like block that drops experience when mined.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public class class_2431 extends class_2248 {
    private final MapCodec<class_2431> codec;

    public class_2431(class_6019 experience, class_4970.class_2251 settings) {
        super(settings);
        this.codec = method_54094(s -> new class_2431(experience, s));
    }

    @Override
    public MapCodec<? extends class_2431> method_53969() {
        return codec;
    }
}
