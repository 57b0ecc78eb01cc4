// Stand-in for Minecraft's ItemStack (class_1799): an item, a count and a map of data components.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1799 {
    /** The empty stack (EMPTY). */
    public static final class_1799 field_8037 = new class_1799((Void) null);

    /** Codec for a non-empty stack: {id, count, components} (CODEC). */
    public static final Codec<class_1799> field_24671 = new StackCodec(false);
    /** Codec that also accepts the empty stack, written as an empty map (OPTIONAL_CODEC). */
    public static final Codec<class_1799> field_49266 = new StackCodec(true);

    /** Host: the wear a stack has taken, saved as "minecraft:damage". */
    public static final class_9331<Integer> DAMAGE_COMPONENT = class_2378.method_10230(class_7923.field_49658,
            class_2960.method_60656("damage"), class_9331.<Integer>method_57873().method_57881(Codec.intRange(0, Integer.MAX_VALUE)).method_57880());

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

    private class_1799(Void empty) {
        this.item = null;
        this.count = 0;
    }

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    /** The item, AIR for the empty stack (getItem). */
    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    /** Whether there is nothing here: no item, air, or a count of 0 or less (isEmpty). */
    public boolean method_7960() {
        return this == field_8037 || item == null || item == class_1802.field_8162 || count <= 0;
    }

    /** The count, 0 for the empty stack (getCount). */
    public int method_7947() { return method_7960() ? 0 : count; }

    /** Sets the count (setCount). */
    public void method_7939(int count) {
        if (this != field_8037) this.count = count;
    }

    /** Adds to the count (increment). */
    public void method_7933(int amount) { method_7939(count + amount); }

    /** Takes from the count (decrement). */
    public void method_7934(int amount) { method_7939(count - amount); }

    /** Takes one from the count unless the player is in creative mode (decrementUnlessCreative). */
    public void method_57008(int amount, class_1309 entity) {
        if (entity instanceof class_1657 p && p.method_31549().field_7477) return;
        method_7934(amount);
    }

    /** Splits off up to {@code amount} items into a new stack (split). */
    public class_1799 method_7971(int amount) {
        int n = Math.min(amount, method_7947());
        class_1799 taken = method_46651(n);
        method_7934(n);
        return taken;
    }

    /** A copy with its own component map (copy). */
    public class_1799 method_7972() {
        if (method_7960()) return field_8037;
        return method_46651(count);
    }

    /** A copy with another count (copyWithCount). */
    public class_1799 method_46651(int count) {
        if (method_7960()) return field_8037;
        class_1799 c = new class_1799(item, count);
        c.components.putAll(components);
        return c;
    }

    /** Whether the stack holds the item (isOf). */
    public boolean method_31574(class_1792 item) { return method_7909() == item; }

    /** Whether the stack's item is in the tag (isIn). */
    public boolean method_31573(class_6862<class_1792> tag) {
        return class_7923.field_41178.isInTag(method_7909(), tag);
    }

    /** The most this stack holds (getMaxCount). */
    public int method_7914() { return method_7909().method_7882(); }

    /** Whether more than one fits (isStackable). */
    public boolean method_7946() { return method_7914() > 1; }

    /** Whether the item wears out (isDamageable). */
    public boolean method_7963() { return !method_7960() && method_7909().maxDamage() > 0; }

    /** The wear taken so far (getDamage). */
    public int method_7919() { return method_58695(DAMAGE_COMPONENT, 0); }

    /** Sets the wear (setDamage). */
    public void method_7974(int damage) { method_57379(DAMAGE_COMPONENT, Math.max(0, damage)); }

    /** The durability (getMaxDamage). */
    public int method_7936() { return method_7909().maxDamage(); }

    /**
     * Wears the stack by {@code amount}; a stack worn out loses one item. Nothing happens for items
     * that do not wear or for players in creative mode (damage).
     */
    public void method_7970(int amount, class_1309 entity, class_1304 slot) {
        // Unlike Minecraft, the Unbreaking enchantment and the unbreakable component are not
        // applied, and no break animation plays.
        if (!method_7963() || amount <= 0) return;
        if (entity instanceof class_1657 p && p.method_31549().field_7477) return;
        int damage = method_7919() + amount;
        if (damage >= method_7936()) {
            method_7934(1);
            method_57381(DAMAGE_COMPONENT);
        } else {
            method_7974(damage);
        }
    }

    /** The stack's display name (getName). */
    public class_2561 method_7964() { return method_7909().method_7864(this); }

    /** Host: the tooltip as the client builds it: the name, then the lines of the ItemTooltipCallback listeners. */
    public java.util.List<class_2561> tooltipLines(class_1792.class_9635 context, class_1836 type) {
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        lines.add(method_7964());
        net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, type, lines);
        return lines;
    }

    // ---------------------------------------------------------------- components

    /** A component value: this stack's own, else the item's default, else null (get). */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        if (components.containsKey(type)) return (T) components.get(type);
        if (method_7960()) return null;
        return (T) item.defaultComponents().get(type);
    }

    /** A component value or the fallback (getOrDefault). */
    public <T> T method_58695(class_9331<? extends T> type, T fallback) {
        T v = method_58694(type);
        return v != null ? v : fallback;
    }

    /** Whether the stack has the component (contains). */
    public boolean method_57826(class_9331<?> type) { return method_58694(type) != null; }

    /** Sets a component; null removes it. Returns the old value (set). */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<T> type, T value) {
        if (this == field_8037) return null;
        T old = (T) method_58694(type);
        if (value == null) components.remove(type); else components.put(type, value);
        return old;
    }

    /** Removes a component, returning the old value (remove). */
    public <T> T method_57381(class_9331<? extends T> type) {
        T old = method_58694(type);
        // Unlike Minecraft, removing a component the item has by default leaves that default
        // visible; Minecraft hides it.
        components.remove(type);
        return old;
    }

    /** Host: all component values this stack carries, the item's defaults overlaid with its own. */
    public Map<class_9331<?>, Object> allComponents() {
        Map<class_9331<?>, Object> all = new LinkedHashMap<>();
        if (!method_7960()) all.putAll(item.defaultComponents());
        all.putAll(components);
        return all;
    }

    // ---------------------------------------------------------------- comparisons

    /** Same item and same components; counts may differ (areItemsAndComponentsEqual). */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        if (a.method_7960() || b.method_7960()) return a.method_7960() && b.method_7960();
        return a.method_7909() == b.method_7909() && a.allComponents().equals(b.allComponents());
    }

    /** Same item, count and components (areEqual). */
    public static boolean method_7973(class_1799 a, class_1799 b) {
        if (a == b) return true;
        return a.method_7947() == b.method_7947() && method_31577(a, b);
    }

    /** Same item (areItemsEqual). */
    public static boolean method_7984(class_1799 a, class_1799 b) {
        return a.method_7909() == b.method_7909();
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }

    // ---------------------------------------------------------------- codec

    /** Writes a stack as {id, count, components:{type id: value}} and reads it back. */
    private static final class StackCodec implements Codec<class_1799> {
        private final boolean allowEmpty;

        StackCodec(boolean allowEmpty) { this.allowEmpty = allowEmpty; }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, class_1799 stack) {
            if (stack.method_7960()) {
                if (allowEmpty) return DataResult.success(ops.createMap(new LinkedHashMap<>()));
                return DataResult.error(() -> "Item stack must not be empty");
            }
            Map<String, T> map = new LinkedHashMap<>();
            map.put("id", ops.createString(class_7923.field_41178.method_10221(stack.method_7909()).toString()));
            map.put("count", ops.createInt(stack.method_7947()));
            Map<String, T> comps = new LinkedHashMap<>();
            // Every own value is written, even one equal to the item's default, which Minecraft
            // leaves out of the saved changes.
            for (Map.Entry<class_9331<?>, Object> e : stack.components.entrySet()) {
                class_9331 type = e.getKey();
                Codec codec = type.method_57875();
                if (codec == null) continue;
                class_2960 typeId = class_7923.field_49658.method_10221(type);
                if (typeId == null) return DataResult.error(() -> "Unregistered component type " + type);
                DataResult<T> r = codec.encodeStart(ops, e.getValue());
                if (r.isError()) return DataResult.error(() -> "Component " + typeId + ": " + r.error().get().message());
                comps.put(typeId.toString(), r.getOrThrow());
            }
            if (!comps.isEmpty()) map.put("components", ops.createMap(comps));
            return DataResult.success(ops.createMap(map));
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T> DataResult<class_1799> parse(DynamicOps<T> ops, T input) {
            DataResult<Map<String, T>> mapResult = ops.getMapEntries(input);
            if (mapResult.isError()) return DataResult.error(() -> "Item stack is not a map: " + input);
            Map<String, T> map = mapResult.getOrThrow();
            if (!map.containsKey("id")) {
                if (allowEmpty) return DataResult.success(field_8037);
                return DataResult.error(() -> "Item stack has no id");
            }
            DataResult<String> idText = ops.getStringValue(map.get("id"));
            if (idText.isError()) return DataResult.error(() -> "Item id is not a string");
            class_2960 id;
            try {
                id = class_2960.method_60654(idText.getOrThrow());
            } catch (RuntimeException ex) {
                return DataResult.error(() -> "Bad item id " + idText.getOrThrow());
            }
            if (!class_7923.field_41178.method_10250(id)) return DataResult.error(() -> "Unknown item " + id);
            class_1792 item = class_7923.field_41178.method_63535(id);
            int count = 1;
            if (map.containsKey("count")) {
                DataResult<Number> n = ops.getNumberValue(map.get("count"));
                if (n.isError()) return DataResult.error(() -> "Item count is not a number");
                // Unlike Minecraft, which accepts only counts 1 to 99, any count is read here, and
                // fractions are cut: 2.7 gives 2.
                count = n.getOrThrow().intValue();
            }
            class_1799 stack = new class_1799(item, count);
            if (item == class_1802.field_8162 || count <= 0) {
                return allowEmpty ? DataResult.success(field_8037) : DataResult.error(() -> "Item stack must not be empty");
            }
            if (map.containsKey("components")) {
                DataResult<Map<String, T>> comps = ops.getMapEntries(map.get("components"));
                if (comps.isError()) return DataResult.error(() -> "Item components are not a map");
                for (Map.Entry<String, T> e : comps.getOrThrow().entrySet()) {
                    // Minecraft also accepts "!"-prefixed keys that remove a default component;
                    // this stub has no such form.
                    class_2960 typeId = class_2960.method_60654(e.getKey());
                    class_9331 type = class_7923.field_49658.method_63535(typeId);
                    if (type == null) return DataResult.error(() -> "Unknown component type " + typeId);
                    Codec codec = type.method_57875();
                    if (codec == null) continue;
                    DataResult r = codec.parse(ops, e.getValue());
                    if (r.isError()) return DataResult.error(() -> "Component " + typeId + ": " + ((DataResult<?>) r).error().get().message());
                    stack.components.put(type, r.getOrThrow());
                }
            }
            return DataResult.success(stack);
        }
    }
}
