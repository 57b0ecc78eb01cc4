// Stand-in for Minecraft's LivingEntity (class_1309): only the members this mod calls.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

import org.jetbrains.annotations.Nullable;

public abstract class class_1309 extends class_1297 {
    private final Map<class_1320, Double> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    private boolean dead;
    private boolean baby;
    @Nullable private class_1309 attacker;
    /** Ticks since death (0 while alive). */
    public int field_6213;
    /** Hurt animation ticks left. */
    public int field_6235;

    @SuppressWarnings("unchecked")
    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        if (class_5135.method_26875(type)) {
            attributes.putAll(class_5135.method_26873(type).values());
        }
        this.health = method_6063();
    }

    // ------------------------------------------------------------------ attributes and health

    /** Host: an attribute's value; an attribute the entity lacks counts as its default. */
    public double attributeValue(class_1320 attribute) {
        return attributes.getOrDefault(attribute, attribute.method_6169());
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(method_6063(), health));
    }

    public float method_6063() { return (float) attributeValue(class_5134.field_23716); }

    @Override
    public boolean method_5805() { return !method_31481() && health > 0.0F; }

    public boolean method_6109() { return baby; }

    public float method_6029() { return (float) attributeValue(class_5134.field_23719); }

    // ------------------------------------------------------------------ damage and death

    @Nullable public class_1309 method_6065() { return attacker; }

    public void method_6015(@Nullable class_1309 attacker) {
        this.attacker = attacker;
    }

    /**
     * damage: takes the amount off health; at zero health the entity dies.
     */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // There is no armour reduction and no short invulnerability after a hit here, while the
        // game ignores repeat hits for some ticks unless they are stronger.
        if (method_5655() || !method_5805() || amount <= 0.0F) {
            return false;
        }
        if (source.method_5529() instanceof class_1309 living) {
            method_6015(living);
        }
        field_6235 = 10;
        method_6033(health - amount);
        if (health <= 0.0F) {
            class_3414 death = method_6002();
            if (death != null) {
                method_5783(death, 1.0F, method_6017());
            }
            method_6078(source);
        } else {
            class_3414 hurt = method_6011(source);
            if (hurt != null) {
                method_5783(hurt, 1.0F, method_6017());
            }
        }
        return true;
    }

    /** Host: whether a death removes the entity from its world (players stay until they respawn). */
    protected boolean removedOnDeath() {
        return true;
    }

    /** onDeath: the entity is dead (and removed, unless it is a player); Fabric's AFTER_DEATH fires on the server. */
    public void method_6078(class_1282 source) {
        if (dead) {
            return;
        }
        dead = true;
        method_6033(0.0F);
        if (method_73183() instanceof class_3218) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        if (removedOnDeath()) {
            // Here the entity is removed at once, so field_6213 never counts up for it, while the
            // game keeps the body for a death animation and removes it after 20 ticks.
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    /** Host: brings a dead entity back with full health. */
    protected void revive() {
        dead = false;
        method_6033(method_6063());
    }

    @Nullable
    protected class_3414 method_6011(class_1282 source) { return null; }

    @Nullable
    protected class_3414 method_6002() { return null; }

    public float method_6017() {
        return (method_59922().method_43057() - method_59922().method_43057()) * 0.2F + (baby ? 1.5F : 1.0F);
    }

    // ------------------------------------------------------------------ equipment and hands

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171, stack);
    }

    public class_1799 method_6047() { return method_5998(class_1268.field_5808); }

    public class_1799 method_6079() { return method_5998(class_1268.field_5810); }

    // ------------------------------------------------------------------ saving

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    protected void method_5652(class_11372 out) {
        // Only health is saved and loaded here, while the game stores much more about a living
        // entity.
        out.method_71468("Health", Codec.FLOAT, health);
    }

    @Override
    protected void method_5749(class_11368 in) {
        in.method_71426("Health", Codec.FLOAT).ifPresent(this::method_6033);
    }

    // ------------------------------------------------------------------ sight and ticking

    /** canSee: no solid (non-air) block on the straight line between the eyes. */
    public boolean method_6057(class_1297 other) {
        if (other.method_73183() != method_73183()) {
            return false;
        }
        class_243 from = method_33571();
        class_243 to = other.method_33571();
        double dist = Math.sqrt(from.method_1025(to));
        if (dist > 128.0) {
            return false;
        }
        int steps = (int) Math.ceil(dist * 4);
        class_2338 otherFeet = other.method_24515();
        class_2338 mine = method_24515();
        for (int i = 1; i < steps; i++) {
            double t = i / (double) steps;
            class_2338 p = class_2338.method_49637(from.field_1352 + (to.field_1352 - from.field_1352) * t,
                    from.field_1351 + (to.field_1351 - from.field_1351) * t,
                    from.field_1350 + (to.field_1350 - from.field_1350) * t);
            if (p.equals(otherFeet) || p.equals(mine)) {
                continue;
            }
            // Any non-air block blocks sight here, tested at quarter-block steps, while the game
            // ray-casts against collision shapes, so blocks with no collision box do not block its
            // sight.
            if (!method_73183().method_8320(p).method_26215()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6235 > 0) {
            field_6235--;
        }
        if (!method_5805() && !method_31481()) {
            field_6213++;
        }
        method_6007();
    }

    /** tickMovement: called every tick after the base tick. */
    public void method_6007() {
    }
}
