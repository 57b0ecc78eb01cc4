// Stand-in for Minecraft's EntityAttachmentType (class_9064): the kinds of points attached to an entity.
package net.minecraft;

public enum class_9064 {
    field_47744, // PASSENGER
    field_47745, // NAME_TAG
    field_47746, // VEHICLE
    field_47747  // WARDEN_CHEST
}
