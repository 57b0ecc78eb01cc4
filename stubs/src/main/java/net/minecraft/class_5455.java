// Stand-in for Minecraft's DynamicRegistryManager (class_5455): the registry lookup of a running game (the stand-in's registries are global).
package net.minecraft;

public interface class_5455 extends class_7225.class_7874 {
    /** The host's registry manager. */
    static class_5455 standard() { return Standard.INSTANCE; }

    /** The plain implementation. */
    final class Standard implements class_5455 {
        static final Standard INSTANCE = new Standard();
        private Standard() {}
        @Override public String toString() { return "DynamicRegistryManager"; }
    }
}
