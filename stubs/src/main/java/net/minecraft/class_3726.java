// Stand-in for Minecraft's ShapeContext (class_3726): who a shape is asked for (here: nobody in particular).
package net.minecraft;

public interface class_3726 {
    static class_3726 method_16194() {
        return Absent.INSTANCE;
    }

    /** Host-only: the context used when no entity asks. */
    final class Absent implements class_3726 {
        static final Absent INSTANCE = new Absent();

        private Absent() {}
    }
}
