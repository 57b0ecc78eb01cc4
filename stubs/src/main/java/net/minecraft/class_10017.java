// Stand-in for Minecraft's EntityRenderState (class_10017): what a renderer needs to know about an entity for one frame.
package net.minecraft;

public class class_10017 {
    /** Age in ticks plus the partial tick. */
    public float field_53328;
    public double field_53332;
    public boolean field_53334;
    /** Name shown above the entity, or null. */
    public class_2561 field_53337;
    /** Where the name label sits relative to the entity, or null. */
    public class_243 field_53338;
    /** Packed light at the entity. */
    public int field_61820 = 0xF000F0;
}
