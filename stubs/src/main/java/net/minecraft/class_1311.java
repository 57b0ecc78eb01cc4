// Stand-in for Minecraft's SpawnGroup (class_1311): the spawn categories of entity types.
package net.minecraft;

public enum class_1311 {
    field_6302("monster", 70),   // MONSTER
    field_6294("creature", 10),  // CREATURE
    field_17715("misc", -1);     // MISC

    private final String name;
    private final int capacity;

    class_1311(String name, int capacity) {
        this.name = name;
        this.capacity = capacity;
    }

    /** Host: the group's name. */
    public String groupName() { return name; }

    /** Host: how many of the group may spawn around a player (-1 = not naturally spawned). */
    public int capacity() { return capacity; }
}
