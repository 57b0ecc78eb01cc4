// Stand-in for Minecraft's CameraRenderState (class_12075): where the camera is for one frame; here only a parameter type.
package net.minecraft;

public class class_12075 {
}
