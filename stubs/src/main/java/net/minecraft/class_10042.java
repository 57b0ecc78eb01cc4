// Stand-in for Minecraft's LivingEntityRenderState (class_10042): body/head turn and limb swing.
package net.minecraft;

public class class_10042 extends class_10017 {
    /** Head yaw relative to the body, degrees. */
    public float field_53447;
    /** Head pitch, degrees. */
    public float field_53448;
    /** Walk animation phase and strength. */
    public float field_53450;
    public float field_53451;
}
