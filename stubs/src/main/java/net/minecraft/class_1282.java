// Stand-in for Minecraft's DamageSource (class_1282): what caused damage (a type name and the attacker).
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1282 {
    private final String type;
    @Nullable
    private final class_1297 attacker;

    /** Host constructor: type is the damage type's name (e.g. "player_attack", "explosion"); source, the direct source, is not kept. */
    public class_1282(String type, @Nullable class_1297 attacker) {
        this.type = type;
        this.attacker = attacker;
    }

    /** Host helper: a melee hit by the attacker (a player's hit gets type "player_attack"). */
    public static class_1282 attackBy(class_1297 attacker) {
        return new class_1282(attacker instanceof class_1657 ? "player_attack" : "mob_attack", attacker);
    }

    /** getAttacker: the entity responsible for the damage. */
    @Nullable
    public class_1297 method_5529() {
        return attacker;
    }

    @Override
    public String toString() {
        return "DamageSource (" + type + ")";
    }
}
