// Stand-in for Minecraft's CameraRenderState (class_12075): where the camera is for one frame.
package net.minecraft;

public class class_12075 {
    public double x;
    public double y;
    public double z;
}
