// Stand-in for Minecraft's ParticleTypes (class_2398): the vanilla particle types this mod spawns.
package net.minecraft;

public final class class_2398 {
    private class_2398() {}

    /** SPLASH */
    public static final class_2400 field_11202 = simple("splash");
    /** CLOUD */
    public static final class_2400 field_11204 = simple("cloud");
    /** EXPLOSION_EMITTER */
    public static final class_2400 field_11221 = simple("explosion_emitter");
    /** BUBBLE_POP */
    public static final class_2400 field_11241 = simple("bubble_pop");
    /** SMOKE */
    public static final class_2400 field_11251 = simple("smoke");

    private static class_2400 simple(String name) {
        return new class_2400(class_2960.method_60656(name));
    }
}
