// Stand-in for Minecraft's Random (class_5819): a seedable random number source.
package net.minecraft;

public interface class_5819 {
    /** create(seed) */
    static class_5819 method_43049(long seed) { return new JavaRandom(seed); }

    /** setSeed */
    void method_43052(long seed);
    /** nextInt(bound) */
    int method_43048(int bound);
    /** nextBoolean */
    boolean method_43056();
    /** nextFloat */
    float method_43057();
    /** nextDouble */
    double method_43058();
    /** nextGaussian */
    double method_43059();

    /** The plain implementation over java.util.Random. */
    final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        /**
         * Minecraft's create gives a random that throws when two threads use it at once, and this
         * one does not.
         */
        public JavaRandom(long seed) { this.random = new java.util.Random(seed); }

        @Override public void method_43052(long seed) { random.setSeed(seed); }
        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public double method_43059() { return random.nextGaussian(); }
    }
}
