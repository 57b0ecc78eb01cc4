// Stand-in for Minecraft's PositionedSoundInstance (class_1109): a sound with volume, pitch and position.
package net.minecraft;

public class class_1109 implements class_1113 {
    private final class_3414 sound;
    private final float volume;
    private final float pitch;
    private final boolean relative;

    public class_1109(class_3414 sound, float volume, float pitch, boolean relative) {
        this.sound = sound;
        this.volume = volume;
        this.pitch = pitch;
        this.relative = relative;
    }

    /** A user-interface sound heard at full volume where the listener is. */
    public static class_1109 method_4758(class_3414 sound, float pitch) {
        return new class_1109(sound, 0.25F, pitch, true);
    }

    public class_3414 sound() { return sound; }

    public float volume() { return volume; }

    public float pitch() { return pitch; }

    public boolean relative() { return relative; }
}
