// Stand-in for Minecraft's ParticleEffect (class_2394): a particle to spawn, named by its type's id.
package net.minecraft;

public interface class_2394 {
    /** Host helper: the id of the particle type. */
    class_2960 particleId();
}
