// Stand-in for Minecraft's Random (class_5819): a seedable random number source.
package net.minecraft;

public interface class_5819 {
    /** create(): a randomly seeded source */
    static class_5819 method_43047() { return new JavaRandom(new java.util.Random().nextLong()); }
    /** create(seed) */
    static class_5819 method_43049(long seed) { return new JavaRandom(seed); }

    /** setSeed */
    void method_43052(long seed);
    /** nextInt() */
    int method_43054();
    /** nextInt(bound) */
    int method_43048(int bound);
    /** nextLong */
    long method_43055();
    /** nextBoolean */
    boolean method_43056();
    /** nextFloat */
    float method_43057();
    /** nextDouble */
    double method_43058();
    /** nextGaussian */
    double method_43059();

    /** nextBetween(min, max), both inclusive */
    default int method_39332(int min, int max) { return min + method_43048(max - min + 1); }

    /** split: an independent source seeded from this one */
    default class_5819 method_43053() { return new JavaRandom(method_43055()); }

    /** The plain implementation over java.util.Random. */
    final class JavaRandom implements class_5819 {
        private final java.util.Random random;

        public JavaRandom(long seed) { this.random = new java.util.Random(seed); }

        @Override public void method_43052(long seed) { random.setSeed(seed); }
        @Override public int method_43054() { return random.nextInt(); }
        @Override public int method_43048(int bound) { return random.nextInt(bound); }
        @Override public long method_43055() { return random.nextLong(); }
        @Override public boolean method_43056() { return random.nextBoolean(); }
        @Override public float method_43057() { return random.nextFloat(); }
        @Override public double method_43058() { return random.nextDouble(); }
        @Override public double method_43059() { return random.nextGaussian(); }
    }
}
