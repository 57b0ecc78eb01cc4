// Stand-in for Minecraft's GameMode (class_1934).
package net.minecraft;

public enum class_1934 {
    field_9215("survival"),  // SURVIVAL
    field_9220("creative"),  // CREATIVE
    field_9216("adventure"), // ADVENTURE
    field_9219("spectator"); // SPECTATOR

    private final String name;

    class_1934(String name) {
        this.name = name;
    }

    /** Host: the mode's name ("survival", ...). */
    public String modeName() { return name; }

    /** Host: sets the abilities this mode gives, as the game does when the mode changes. */
    public void applyTo(class_1656 abilities) {
        boolean creative = this == field_9220;
        boolean spectator = this == field_9219;
        abilities.field_7478 = creative || spectator;
        abilities.field_7477 = creative;
        abilities.field_7480 = creative || spectator;
        abilities.field_7476 = this == field_9215 || creative;
        if (!abilities.field_7478) {
            abilities.field_7479 = false;
        }
    }
}
