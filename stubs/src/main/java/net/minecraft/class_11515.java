// Stand-in for Minecraft's BlockRenderLayer (class_11515): how a block's faces are blended.
package net.minecraft;

public enum class_11515 {
    /** Fully opaque or fully transparent pixels. */
    field_60925,
    /** Partly transparent pixels. */
    field_60926
}
