// Stand-in for Minecraft's GameMode (class_1934).
package net.minecraft;

public enum class_1934 {
    field_9215,  // SURVIVAL
    field_9220,  // CREATIVE
    field_9216, // ADVENTURE
    field_9219; // SPECTATOR

    /** Host: sets the abilities this mode gives, as the game does when the mode changes. */
    public void applyTo(class_1656 abilities) {
        boolean creative = this == field_9220;
        boolean spectator = this == field_9219;
        abilities.field_7477 = creative;
        abilities.field_7480 = creative || spectator;
        abilities.field_7476 = this == field_9215 || creative;
    }
}
