// Stand-in for Minecraft's SoundCategory (class_3419): the mixer group a sound plays in.
package net.minecraft;

public enum class_3419 {
    /** BLOCKS */
    field_15245,
    /** PLAYERS */
    field_15248,
    /** NEUTRAL */
    field_15254,
    /** HOSTILE */
    field_15251
}
