// Stand-in for blaze3d's RenderPipeline: names a way of drawing; the stand-in draws nothing.
package com.mojang.blaze3d.pipeline;

public final class RenderPipeline {
    private final String location;

    public RenderPipeline(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return location;
    }
}
