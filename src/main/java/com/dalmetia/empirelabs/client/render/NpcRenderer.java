/*
 * Client-only renderer that stores the texture identifier given at construction and returns that
 * same texture from method_18045 for every state passed in, so each instance always draws with one
 * fixed texture.
 */
package com.dalmetia.empirelabs.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10080;
import net.minecraft.class_2960;
import net.minecraft.class_3992;
import net.minecraft.class_5617;

@Environment(EnvType.CLIENT)
public class NpcRenderer extends class_3992 {

    private final class_2960 texture;

    public NpcRenderer(class_5617.class_5618 context, class_2960 texture) {
        super(context);
        this.texture = texture;
    }

    @Override
    public class_2960 method_18045(class_10080 state) {
        return texture;
    }
}
