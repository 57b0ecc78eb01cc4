// Stand-in for Minecraft's BipedEntityRenderState (class_10034): biped pose flags.
package net.minecraft;

public class class_10034 extends class_10042 {
    public boolean field_53410;
    /** Right arm pose. */
    public class_572.class_573 field_55304 = class_572.class_573.field_3409;
}
