// Stand-in for Minecraft's SoundCategory (class_3419): the mixer group a sound plays in.
package net.minecraft;

public enum class_3419 {
    /** BLOCKS */
    field_15245("block"),
    /** PLAYERS */
    field_15248("player"),
    /** NEUTRAL */
    field_15254("neutral"),
    /** HOSTILE */
    field_15251("hostile");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    /** Host helper: the category's name. */
    public String categoryName() {
        return name;
    }
}
