// Stand-in for Minecraft's DamageSources (class_8109): a level's factory for damage sources.
package net.minecraft;

public class class_8109 {
    /** mobAttack: a melee hit by the mob. */
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282("mob_attack", attacker);
    }
}
