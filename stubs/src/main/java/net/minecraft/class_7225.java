// Stand-in for Minecraft's RegistryWrapper (class_7225) and its WrapperLookup (class_7874).
package net.minecraft;

public interface class_7225<T> {
    /** Stand-in for RegistryWrapper.WrapperLookup: access to the registries (the stand-in's registries are global). */
    interface class_7874 {
        /** A lookup with no extra content; the stand-in's registries are global. */
        static class_7874 standard() { return Standard.INSTANCE; }

        /** The host's plain lookup. */
        final class Standard implements class_7874 {
            static final Standard INSTANCE = new Standard();
            private Standard() {}
            @Override public String toString() { return "WrapperLookup"; }
        }
    }
}
