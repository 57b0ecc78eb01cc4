// Stand-in for Minecraft's EquipmentSlot (class_1304): only the hand slots and armour slots, in the real order.
package net.minecraft;

public enum class_1304 {
    field_6173("mainhand"),
    field_6171("offhand"),
    field_6166("feet"),
    field_6172("legs"),
    field_6174("chest"),
    field_6169("head");

    private final String slotName;

    class_1304(String slotName) { this.slotName = slotName; }

    /** The slot's name as written in data ("mainhand", "head", ...). */
    public String method_5923() { return slotName; }
}
