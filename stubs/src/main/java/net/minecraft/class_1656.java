// Stand-in for Minecraft's PlayerAbilities (class_1656): what a player's game mode allows.
package net.minecraft;

public class class_1656 {
    /** invulnerable */
    public boolean field_7480;
    /** creativeMode */
    public boolean field_7477;
    /** allowModifyWorld */
    public boolean field_7476 = true;
}
