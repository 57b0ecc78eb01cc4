// Stand-in for Minecraft's BlockSoundGroup (class_2498): a block's sound family (its name only;
// sound output does nothing in the stand-in).
package net.minecraft;

public class class_2498 {
    public static final class_2498 field_11547 = new class_2498("wood");
    public static final class_2498 field_11544 = new class_2498("stone");
    public static final class_2498 field_11533 = new class_2498("metal");
    public static final class_2498 field_11537 = new class_2498("glass");
    public static final class_2498 field_11543 = new class_2498("wool");
    public static final class_2498 field_17580 = new class_2498("crop");
    public static final class_2498 field_22150 = new class_2498("netherite");
    public static final class_2498 field_27204 = new class_2498("copper");
    public static final class_2498 field_29033 = new class_2498("deepslate");
    public static final class_2498 field_42771 = new class_2498("tile");

    private final String name;

    /** Host-only: a named sound family. */
    public class_2498(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return "SoundType[" + name + "]"; }
}
