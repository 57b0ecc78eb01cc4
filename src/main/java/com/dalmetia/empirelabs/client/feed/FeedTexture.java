package com.dalmetia.empirelabs.client.feed;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1044;
import net.minecraft.class_276;
import net.minecraft.class_6367;

/**
 * A texture backed by an offscreen render target's color attachment, so a camera feed
 * can be rendered straight into it.
 */
@Environment(EnvType.CLIENT)
public final class FeedTexture extends class_1044 {
    public final int width, height;
    private final class_276 target;

    public FeedTexture(int resolution) {
        this.width = resolution;
        this.height = resolution;
        // The last argument requests a depth buffer, which world rendering needs.
        this.target = new class_6367("empirelabs camera feed", width, height, true);
        this.field_56974 = target.method_30277();
        this.field_60597 = target.method_71639();
        // Linear filtering, so the texture is smoothed when monitors scale it.
        this.field_63613 = RenderSystem.getSamplerCache().method_75294(FilterMode.LINEAR);
    }

    public class_276 target() {
        return target;
    }

    @Override
    public void close() {
        // the render target is freed through destroy()
    }

    public void destroy() {
        target.method_1238();
    }
}
