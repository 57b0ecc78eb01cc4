// Stand-in for Minecraft's SimpleParticleType (class_2400): a particle type without parameters, which is its own effect.
package net.minecraft;

public class class_2400 implements class_2394 {
    private final class_2960 id;
    private final boolean alwaysShow;

    /** Host constructor: a particle type named by id. */
    public class_2400(class_2960 id, boolean alwaysShow) {
        this.id = id;
        this.alwaysShow = alwaysShow;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
