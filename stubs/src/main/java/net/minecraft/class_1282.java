// Stand-in for Minecraft's DamageSource (class_1282): what caused damage (a type name, the direct source and the attacker).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final String type;
    @Nullable
    private final class_1297 source;
    @Nullable
    private final class_1297 attacker;

    /** Host constructor: type is the damage type's name (e.g. "player_attack", "explosion", "generic"). */
    public class_1282(String type, @Nullable class_1297 source, @Nullable class_1297 attacker) {
        this.type = type;
        this.source = source;
        this.attacker = attacker;
    }

    /** Host helper: damage with no entity behind it. */
    public static class_1282 generic() {
        return new class_1282("generic", null, null);
    }

    /** Host helper: a melee hit by the attacker (a player's hit gets type "player_attack"). */
    public static class_1282 attackBy(class_1297 attacker) {
        return new class_1282(attacker instanceof class_1657 ? "player_attack" : "mob_attack", attacker, attacker);
    }

    /** Host helper: the entity that directly dealt the damage. */
    @Nullable
    public class_1297 source() {
        return source;
    }

    /** getAttacker: the entity responsible for the damage. */
    @Nullable
    public class_1297 method_5529() {
        return attacker;
    }

    /** Host helper: the damage type's name. */
    public String type() {
        return type;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
