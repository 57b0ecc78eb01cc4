// Stand-in for Minecraft's SimpleParticleType (class_2400): a particle type without parameters, which is its own effect.
package net.minecraft;

public class class_2400 implements class_2394 {
    private final class_2960 id;

    /** Host constructor: a particle type named by id. */
    public class_2400(class_2960 id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
