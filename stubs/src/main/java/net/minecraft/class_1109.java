// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound with volume, pitch and position (the stand-in keeps none of them).
package net.minecraft;

public class class_1109 implements class_1113 {
    /** A user-interface sound heard at full volume where the listener is. */
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109();
    }
}
