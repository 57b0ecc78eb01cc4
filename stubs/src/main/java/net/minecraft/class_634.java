// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the local client's play connection.
package net.minecraft;

public class class_634 {
    /** Host constructor: created by the stand-in's LocalNetwork when the local client joins. */
    public class_634() {
    }
}
