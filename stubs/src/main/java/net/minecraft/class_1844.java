// Stand-in for Minecraft's PotionContentsComponent (class_1844): which potion a bottle holds.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Optional;

/**
 * Potion only; the game's component also has custom color, effects and name.
 */
public record class_1844(Optional<class_6880<class_1842>> potion) {
    /** Save codec: {"potion": "ns:path"} (the potion's id). */
    public static final Codec<class_1844> CODEC = class_7923.field_41179.method_39673()
            .optionalFieldOf("potion")
            .xmap(p -> new class_1844(p.map(class_7923.field_41179::method_47983)),
                  c -> c.potion().map(class_6880::comp_349))
            .codec();

    /** Host: the component type that stack potions are stored under ("minecraft:potion_contents"). */
    public static final class_9331<class_1844> COMPONENT_TYPE = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60656("potion_contents"),
            class_9331.<class_1844>method_57873().method_57881(CODEC).method_57880());

    public class_1844(class_6880<class_1842> potion) {
        this(Optional.of(potion));
    }

    /** A stack of {@code item} holding the potion (createStack). */
    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {
        class_1799 stack = new class_1799(item);
        stack.method_57379(COMPONENT_TYPE, new class_1844(potion));
        return stack;
    }
}
