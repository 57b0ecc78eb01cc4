// Stand-in for Minecraft's BlockSoundGroup (class_2498): a block's sound family (name, volume and pitch only;
// sound output does nothing in the stand-in).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11547 = new class_2498("wood", 1.0F, 1.0F);
    public static final class_2498 field_11544 = new class_2498("stone", 1.0F, 1.0F);
    public static final class_2498 field_11533 = new class_2498("metal", 1.0F, 1.5F);
    public static final class_2498 field_11537 = new class_2498("glass", 1.0F, 1.0F);
    public static final class_2498 field_11543 = new class_2498("wool", 1.0F, 1.0F);
    public static final class_2498 field_17580 = new class_2498("crop", 1.0F, 1.0F);
    public static final class_2498 field_22150 = new class_2498("netherite", 1.0F, 1.0F);
    public static final class_2498 field_27204 = new class_2498("copper", 1.0F, 1.0F);
    public static final class_2498 field_29033 = new class_2498("deepslate", 1.0F, 1.0F);
    public static final class_2498 field_42771 = new class_2498("tile", 1.0F, 1.0F);

    private final String name;
    private final float volume;
    private final float pitch;

    /** Host-only: a named sound family. */
    public class_2498(String name, float volume, float pitch) {
        this.name = name;
        this.volume = volume;
        this.pitch = pitch;
    }

    /** Host-only: the family's name, volume and pitch. */
    public String name() { return name; }
    public float volume() { return volume; }
    public float pitch() { return pitch; }

    @Override
    public String toString() { return "SoundType[" + name + "]"; }
}
