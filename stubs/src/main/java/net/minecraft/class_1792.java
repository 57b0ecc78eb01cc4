// Stand-in for Minecraft's Item (class_1792): an item kind with its settings; the use hooks the mod overrides.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    private final String translationKey;
    private final int maxCount;
    private final int maxDamage;
    /**
     * Stack size and durability are plain fields here, while Minecraft keeps them as default
     * components.
     */
    private final Map<class_9331<?>, Object> defaultComponents;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.defaultComponents = Collections.unmodifiableMap(new LinkedHashMap<>(settings.components));
        // Minecraft throws when no registry key was set; this stub falls back to the registry
        // lookup.
        if (settings.registryKey == null) {
            this.translationKey = null;
        } else {
            class_2960 id = settings.registryKey.method_29177();
            this.translationKey = settings.translationPrefix + "." + id.method_12836() + "." + id.method_12832().replace('/', '.');
        }
    }

    @Override
    public class_1792 method_8389() { return this; }

    /** Right-click in the air with this item (use). */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Right-click on a block with this item (useOnBlock). */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** The display name of a stack of this item (getName(ItemStack)). */
    public class_2561 method_7864(class_1799 stack) {
        return method_63680();
    }

    /** The item's display name (getName()). */
    public class_2561 method_63680() {
        return class_2561.method_43471(method_7876());
    }

    /** The translation key, "item.ns.path" (or "block.ns.path") (getTranslationKey). */
    public String method_7876() {
        if (translationKey != null) return translationKey;
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    /** The most a stack of this item holds (getMaxCount). */
    public int method_7882() { return maxCount; }

    /** Host: the durability, 0 when the item does not wear. */
    public int maxDamage() { return maxDamage; }

    /** Host: the data components every stack of this item starts with. */
    public Map<class_9331<?>, Object> defaultComponents() { return defaultComponents; }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.toString();
    }

    /** What tooltip code may look things up in (Item.TooltipContext). */
    public interface class_9635 {
        /** A context with no registries (DEFAULT). */
        class_9635 field_51353 = () -> null;

        /** The registries to look things up in, or null (getRegistryLookup). */
        class_7225.class_7874 method_59527();
    }

    /** What an item is built from (Item.Settings). */
    public static class class_1793 {
        class_5321<class_1792> registryKey;
        String translationPrefix = "item";
        int maxCount = 64;
        int maxDamage = 0;
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1793() {}

        /** Names the item; must come before the item is built (registryKey). */
        public class_1793 method_63686(class_5321<class_1792> key) {
            this.registryKey = key;
            return this;
        }

        /** Use "block." as the translation key prefix (useBlockPrefixedTranslationKey). */
        public class_1793 method_63685() {
            this.translationPrefix = "block";
            return this;
        }

        /** Use "item." as the translation key prefix (useItemPrefixedTranslationKey). */
        public class_1793 method_63687() {
            this.translationPrefix = "item";
            return this;
        }

        /** Largest stack size (maxCount). */
        public class_1793 method_7889(int maxCount) {
            if (maxCount < 1 || maxCount > 99) throw new IllegalArgumentException("Bad max stack size " + maxCount);
            this.maxCount = maxCount;
            return this;
        }

        /** Durability; a wearing item stacks to one (maxDamage). */
        public class_1793 method_7895(int maxDamage) {
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }
    }
}
