/*
 * Holds the per-frame values EmpirePersonModel reads (gear bits, activity id, speaking flag,
 * phase), plus texture, slim flag, speech text and height scale.
 */
package com.dalmetia.empirelabs.client.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10034;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class EmpirePersonRenderState extends class_10034 {
    @Nullable
    public class_2960 texture;
    public boolean slim;
    /**
     * Bitmask of EmpirePersonModel GEAR_ flags; 0 shows no gear and keeps the nose visible.
     */
    public int gear;
    public int activity;
    public boolean speaking;
    @Nullable
    public class_2561 speech;
    public float heightScale = 0.9375F;
    public float phase;
}
