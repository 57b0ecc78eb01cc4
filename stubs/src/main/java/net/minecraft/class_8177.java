// Stand-in for Minecraft's BlockSetType (class_8177): a named family of doors/trapdoors; here only its name and
// whether its doors open by hand.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;

public final class class_8177 {
    private static final Map<String, class_8177> BY_NAME = new LinkedHashMap<>();

    /** Written as the set type's name. */
    public static final Codec<class_8177> field_46534 = Codec.STRING.xmap(
            name -> {
                class_8177 type = BY_NAME.get(name);
                // Decoding throws here; Minecraft's codec returns an error result for an unknown
                // name instead.
                if (type == null) throw new IllegalArgumentException("Unknown block set type: " + name);
                return type;
            },
            class_8177::name);

    private final String name;
    private final boolean canOpenByHand;

    private class_8177(String name, boolean canOpenByHand) {
        this.name = name;
        this.canOpenByHand = canOpenByHand;
    }

    /** Host-only: registers (or returns the already registered) set type with this name. */
    public static synchronized class_8177 register(String name, boolean canOpenByHand) {
        return BY_NAME.computeIfAbsent(name, n -> new class_8177(n, canOpenByHand));
    }

    /** Iron: doors of this set do not open by hand. */
    public static final class_8177 field_42819 = register("iron", false);

    public String name() { return name; }
    public boolean canOpenByHand() { return canOpenByHand; }

    @Override
    public String toString() { return "BlockSetType[" + name + "]"; }
}
