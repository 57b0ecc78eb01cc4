// Stand-in for Minecraft's SoundEvent (class_3414): a sound named by an identifier.
package net.minecraft;

import java.util.Optional;

public final class class_3414 {
    private final class_2960 id;
    private final Optional<Float> fixedRange;

    private class_3414(class_2960 id, Optional<Float> fixedRange) {
        this.id = id;
        this.fixedRange = fixedRange;
    }

    /** of: a sound event with a variable range. */
    public static class_3414 method_47908(class_2960 id) {
        return new class_3414(id, Optional.empty());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3414 s && id.equals(s.id) && fixedRange.equals(s.fixedRange);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "SoundEvent[" + id + "]";
    }
}
