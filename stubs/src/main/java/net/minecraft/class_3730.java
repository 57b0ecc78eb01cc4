// Stand-in for Minecraft's SpawnReason (class_3730): why an entity was created.
package net.minecraft;

public enum class_3730 {
    field_16461, // COMMAND
    field_16467, // EVENT
    field_16471, // MOB_SUMMONED
    field_16469, // SPAWNER
    field_16465  // SPAWN_ITEM_USE
}
