// Stand-in for Minecraft's SpawnEggItem (class_1786): an item that spawns an entity type (the mod only tests for the kind).
package net.minecraft;

public class class_1786 extends class_1792 {
    public class_1786(class_1792.class_1793 settings) {
        super(settings);
    }
}
