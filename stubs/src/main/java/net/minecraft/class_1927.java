// Stand-in for Minecraft's Explosion (class_1927): an explosion in a server level.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public interface class_1927 {
    /** getWorld */
    class_3218 method_64504();

    /** Host helper: the centre of the explosion. */
    class_243 position();

    /** Host helper: the explosion's power (radius). */
    float power();

    /** Host helper: the entity that exploded, if any. */
    @Nullable
    class_1297 entity();
}
