// Stand-in for Minecraft's MapColor (class_3620): the colour a block shows on maps (id and RGB only).
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0x000000);    // clear
    public static final class_3620 field_16004 = new class_3620(7, 0x007C00);    // foliage
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);   // stone
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);   // wood
    public static final class_3620 field_16025 = new class_3620(14, 0xFFFCF5);   // quartz
    public static final class_3620 field_16005 = new class_3620(6, 0xA7A7A7);    // iron
    public static final class_3620 field_16022 = new class_3620(8, 0xFFFFFF);    // white
    public static final class_3620 field_15987 = new class_3620(15, 0xD87F33);   // orange
    public static final class_3620 field_16010 = new class_3620(18, 0xE5E533);   // yellow
    public static final class_3620 field_15978 = new class_3620(21, 0x4C4C4C);   // gray
    public static final class_3620 field_16019 = new class_3620(12, 0x4040FF);   // water
    public static final class_3620 field_15984 = new class_3620(25, 0x334CB2);   // blue
    public static final class_3620 field_16020 = new class_3620(28, 0x993333);   // red
    public static final class_3620 field_33532 = new class_3620(59, 0x646464);   // deepslate gray

    public final int field_16021;
    public final int field_16011;

    private class_3620(int id, int color) {
        this.field_16021 = id;
        this.field_16011 = color;
    }

    @Override
    public String toString() {
        return "MapColor[" + field_16021 + "]";
    }
}
