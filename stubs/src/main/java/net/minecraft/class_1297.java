// Stand-in for Minecraft's Entity (class_1297): only the members this mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import com.mojang.serialization.Codec;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final class_1299<?> type;
    private class_1937 world;
    private final int id = NEXT_ID.getAndIncrement();
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private boolean removed;
    private boolean sneaking;
    private boolean customNameVisible;
    private boolean invulnerable;
    @Nullable private class_2561 customName;
    private final Set<String> commandTags = new LinkedHashSet<>();
    private final List<class_1297> passengers = new ArrayList<>();
    @Nullable private class_1297 vehicle;

    /** Synced values (DataTracker). */
    protected final class_2945 field_6011;
    /** Ticks lived. */
    public int field_6012;
    /** Moves through blocks without colliding. */
    public boolean field_5960;
    /** Previous-tick rotation, as the renderer interpolates it. */
    public float field_5982;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        // Only the subclass's entries go into this builder; Minecraft's Entity first adds its own
        // shared entries, such as the flags, air and custom-name values, and only then hands the
        // builder to the subclass.
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.method_56914();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    protected abstract void method_5749(class_11368 input);

    protected abstract void method_5652(class_11372 output);

    /** damage(ServerWorld, DamageSource, float): true when the damage landed. */
    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

    // ------------------------------------------------------------------ identity

    public class_1299<?> method_5864() { return type; }

    public int method_5628() { return id; }

    public UUID method_5667() { return uuid; }

    public void method_5826(UUID uuid) { this.uuid = uuid; }

    public class_1937 method_73183() { return world; }

    public class_5819 method_59922() { return world.method_8409(); }

    // ------------------------------------------------------------------ names

    public class_2561 method_5477() {
        return customName != null ? customName : method_23315();
    }

    protected class_2561 method_23315() {
        return type.method_5897();
    }

    public class_2561 method_5476() { return method_5477(); }

    public void method_5665(@Nullable class_2561 name) { this.customName = name; }

    @Nullable public class_2561 method_5797() { return customName; }

    public boolean method_16914() { return customName != null; }

    public void method_5880(boolean visible) { this.customNameVisible = visible; }

    public Set<String> method_5752() { return commandTags; }

    public boolean method_5780(String tag) { return commandTags.size() < 1024 && commandTags.add(tag); }

    // ------------------------------------------------------------------ position and rotation

    public double method_23317() { return x; }

    public double method_23318() { return y; }

    public double method_23321() { return z; }

    public class_243 method_73189() { return new class_243(x, y, z); }

    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }

    public double method_23320() { return y + method_5751(); }

    public float method_5751() { return type.method_17686() * 0.85F; }

    public class_243 method_33571() { return new class_243(x, method_23320(), z); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_33574(class_243 pos) { method_5814(pos.field_1352, pos.field_1351, pos.field_1350); }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        method_36456(yaw);
        method_36457(pitch);
        this.field_5982 = yaw;
    }

    /** resetPosition: the previous-tick rotation becomes the current one. */
    public void method_22862() {
        field_5982 = yaw;
    }

    public float method_36454() { return yaw; }

    public void method_36456(float yaw) { this.yaw = yaw; }

    public float method_36455() { return pitch; }

    public void method_36457(float pitch) { this.pitch = Math.max(-90.0F, Math.min(90.0F, pitch)); }

    /** Yaw between last tick and this tick. */
    public float method_61415(float tickDelta) {
        return field_5982 + (yaw - field_5982) * tickDelta;
    }

    public void method_5847(float headYaw) { }

    /** getRotationVector: the unit vector the entity faces. */
    public class_243 method_5720() { return class_243.method_1030(pitch, yaw); }

    public class_238 method_5829() {
        double hw = type.method_17685() / 2.0;
        return new class_238(x - hw, y, z - hw, x + hw, y + type.method_17686(), z + hw);
    }

    public float method_17681() { return type.method_17685(); }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public double method_5649(double ox, double oy, double oz) {
        double dx = x - ox, dy = y - oy, dz = z - oz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5707(class_243 pos) { return method_5649(pos.field_1352, pos.field_1351, pos.field_1350); }

    public class_9066 method_56072() { return new class_9066(type.method_17686()); }

    // ------------------------------------------------------------------ state

    public void method_5773() {
        field_5982 = yaw;
        field_6012++;
        if (vehicle != null) {
            if (vehicle.method_31481()) {
                method_5848();
            } else {
                method_5814(vehicle.x, vehicle.y, vehicle.z);
                return;
            }
        }
    }

    public boolean method_5805() { return !removed; }

    public boolean method_31481() { return removed; }

    public void method_31472() {
        removed = true;
        method_5772();
        method_5848();
    }

    /**
     * The reason is ignored here and every reason leads to the same removal; Minecraft's Entity
     * keeps the reason as the entity's removal reason.
     */
    public void method_5650(class_1297.class_5529 reason) { method_31472(); }

    /** isSpectator: only players can be spectators. */
    public boolean method_7325() { return false; }

    public boolean method_5715() { return sneaking; }

    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * Nothing in this stub sets the flag, so this is false for every entity; Minecraft's Entity
     * lets the flag be set and saves it.
     */
    public boolean method_5655() { return invulnerable; }

    public boolean method_5863() { return method_5805(); }

    public boolean method_31746() { return false; }

    /** Touching water: the block at the entity's feet is water. */
    public boolean method_5799() {
        // Only the one block at the feet is checked here; Minecraft's Entity reads a flag
        // refreshed each tick from the water in the whole bounding box, so waterlogged blocks and
        // partial submersion also count there.
        return world.method_8320(method_24515()).method_26204() == class_2246.field_10382;
    }

    // ------------------------------------------------------------------ sounds, drops

    public class_3419 method_5634() { return class_3419.field_15254; }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, method_5634(), volume, pitch);
    }

    @Nullable
    public class_1542 method_5775(class_3218 world, class_1799 stack) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(world, x, y, z, stack.method_7972());
        world.method_8649(item);
        return item;
    }

    // ------------------------------------------------------------------ interaction

    /** interact(player, hand): what a right-click on the entity does. */
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }

    // ------------------------------------------------------------------ riding

    public List<class_1297> method_5685() { return List.copyOf(passengers); }

    public boolean method_5782() { return !passengers.isEmpty(); }

    public boolean method_5765() { return vehicle != null; }

    protected boolean method_5818(class_1297 passenger) { return passengers.isEmpty(); }

    /** startRiding: true when this entity now rides the vehicle. */
    public boolean method_5804(class_1297 vehicle) {
        // Unlike Minecraft's startRiding, this does not refuse a vehicle that itself rides this
        // entity, directly or further up its chain of vehicles.
        if (vehicle == this || this.vehicle == vehicle || !vehicle.method_5818(this)) {
            return false;
        }
        method_5848();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        method_5814(vehicle.x, vehicle.y, vehicle.z);
        return true;
    }

    /** stopRiding: gets off the vehicle at its dismount position. */
    public void method_5848() {
        class_1297 v = vehicle;
        if (v == null) {
            return;
        }
        vehicle = null;
        v.passengers.remove(this);
        if (this instanceof class_1309 living) {
            method_33574(v.method_24829(living));
        }
    }

    public void method_5772() {
        for (class_1297 p : new ArrayList<>(passengers)) {
            p.method_5848();
        }
    }

    /** Where a passenger is put when it gets off. */
    public class_243 method_24829(class_1309 passenger) { return method_73189(); }

    // ------------------------------------------------------------------ saving (host: called by whoever saves entities)

    /** Host: writes the entity's common data and its own data. */
    public void saveTo(class_11372 out) {
        out.method_71469("id", String.valueOf(class_7923.field_41177.method_10221(type)));
        out.method_71469("UUID", uuid.toString());
        out.method_71468("Pos", Codec.DOUBLE.listOf(), List.of(x, y, z));
        out.method_71468("Rotation", Codec.FLOAT.listOf(), List.of(yaw, pitch));
        if (customName != null) {
            out.method_71469("CustomName", customName.getString());
        }
        out.method_71472("CustomNameVisible", customNameVisible);
        out.method_71468("Tags", Codec.STRING.listOf(), new ArrayList<>(commandTags));
        method_5652(out);
    }

    /** Host: reads what saveTo wrote. */
    public void loadFrom(class_11368 in) {
        String id = in.method_71428("UUID", "");
        if (!id.isEmpty()) {
            uuid = UUID.fromString(id);
        }
        in.method_71426("Pos", Codec.DOUBLE.listOf()).filter(l -> l.size() == 3)
                .ifPresent(l -> method_5814(l.get(0), l.get(1), l.get(2)));
        in.method_71426("Rotation", Codec.FLOAT.listOf()).filter(l -> l.size() == 2)
                .ifPresent(l -> { yaw = l.get(0); pitch = l.get(1); });
        String name = in.method_71428("CustomName", "");
        customName = name.isEmpty() ? null : class_2561.method_43470(name);
        customNameVisible = in.method_71433("CustomNameVisible", false);
        commandTags.clear();
        in.method_71426("Tags", Codec.STRING.listOf()).ifPresent(commandTags::addAll);
        method_5749(in);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + method_5477().getString() + "'/" + id + ", " + x + ", " + y + ", " + z + "]";
    }

    /** Why an entity was removed. */
    public enum class_5529 {
        field_26998 // KILLED
    }
}
