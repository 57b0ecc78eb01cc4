// Stand-in for Minecraft's MapColor (class_3620): the colour a block shows on maps (id only).
package net.minecraft;

public final class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0);    // clear
    public static final class_3620 field_16004 = new class_3620(7);    // foliage
    public static final class_3620 field_16023 = new class_3620(11);   // stone
    public static final class_3620 field_15996 = new class_3620(13);   // wood
    public static final class_3620 field_16025 = new class_3620(14);   // quartz
    public static final class_3620 field_16005 = new class_3620(6);    // iron
    public static final class_3620 field_16022 = new class_3620(8);    // white
    public static final class_3620 field_15987 = new class_3620(15);   // orange
    public static final class_3620 field_16010 = new class_3620(18);   // yellow
    public static final class_3620 field_15978 = new class_3620(21);   // gray
    public static final class_3620 field_16019 = new class_3620(12);   // water
    public static final class_3620 field_15984 = new class_3620(25);   // blue
    public static final class_3620 field_16020 = new class_3620(28);   // red
    public static final class_3620 field_33532 = new class_3620(59);   // deepslate gray

    public final int field_16021;

    private class_3620(int id) {
        this.field_16021 = id;
    }

    @Override
    public String toString() {
        return "MapColor[" + field_16021 + "]";
    }
}
