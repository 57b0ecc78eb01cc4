// Stand-in for Minecraft's EquipmentSlot (class_1304): only the hand slots and armour slots, in the real order.
package net.minecraft;

public enum class_1304 {
    field_6173,
    field_6171,
    field_6166,
    field_6172,
    field_6174,
    field_6169;
}
