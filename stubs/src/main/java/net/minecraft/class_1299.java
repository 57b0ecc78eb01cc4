// Stand-in for Minecraft's EntityType (class_1299): factory, size and name of a kind of entity.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1299<T extends class_1297> {
    /** MARKER: an invisible entity used as a viewpoint or anchor. */
    public static final class_1299<class_6335> field_33456 = vanilla("marker",
            class_1300.<class_6335>method_5903(class_6335::new, class_1311.field_17715).method_17687(0.0F, 0.0F));
    /** PLAYER: players are made by the server, never by the type. */
    public static final class_1299<class_1657> field_6097 = vanilla("player",
            class_1300.<class_1657>method_5902(class_1311.field_17715).method_17687(0.6F, 1.8F));

    /** ITEM: an item stack lying in the world. */
    public static final class_1299<class_1542> field_6052 = vanilla("item",
            class_1300.<class_1542>method_5903(class_1542::new, class_1311.field_17715).method_17687(0.25F, 0.25F));
    /** VILLAGER */
    public static final class_1299<class_1646> field_6077 = vanilla("villager",
            class_1300.<class_1646>method_5903(class_1646::new, class_1311.field_17715).method_17687(0.6F, 1.95F));
    /** ZOMBIE */
    public static final class_1299<class_1642> field_6051 = vanilla("zombie",
            class_1300.<class_1642>method_5903(class_1642::new, class_1311.field_6302).method_17687(0.6F, 1.95F));
    /** WANDERING_TRADER */
    public static final class_1299<class_3989> field_17713 = vanilla("wandering_trader",
            class_1300.<class_3989>method_5903(class_3989::new, class_1311.field_6294).method_17687(0.6F, 1.95F));

    @Nullable private final class_4049<T> factory;
    private final float width;
    private final float height;
    private final class_5321<class_1299<?>> key;

    class_1299(@Nullable class_4049<T> factory, float width, float height,
               class_5321<class_1299<?>> key) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.key = key;
    }

    private static <T extends class_1297> class_1299<T> vanilla(String name, class_1300<T> builder) {
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, class_2960.method_60656(name));
        return class_2378.method_39197(class_7923.field_41177, key, builder.method_5905(key));
    }

    /** create(world, reason): a new entity of this type, not yet added to the world; null if the type cannot be made. */
    @Nullable
    public T method_5883(class_1937 world, class_3730 reason) {
        return factory == null ? null : factory.create(this, world);
    }

    public String method_5882() {
        class_2960 id = key.method_29177();
        return "entity." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public class_2561 method_5897() { return class_2561.method_43471(method_5882()); }

    public float method_17685() { return width; }

    public float method_17686() { return height; }

    @Override
    public String toString() { return key.method_29177().toString(); }

    /** EntityType.EntityFactory */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }

    /** EntityType.Builder */
    public static class class_1300<T extends class_1297> {
        @Nullable private final class_4049<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private class_1300(@Nullable class_4049<T> factory) {
            this.factory = factory;
        }

        /**
         * The spawn group is ignored here, while the game's builder stores it on the type it
         * builds.
         */
        public static <T extends class_1297> class_1300<T> method_5903(class_4049<T> factory, class_1311 spawnGroup) {
            return new class_1300<>(factory);
        }

        public static <T extends class_1297> class_1300<T> method_5902(class_1311 spawnGroup) {
            return new class_1300<>(null);
        }

        /** dimensions */
        public class_1300<T> method_17687(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** maxTrackingRange */
        public class_1300<T> method_27299(int range) {
            // Does nothing here, while the game's builder stores the range as the type's tracking
            // range.
            return this;
        }

        /** build */
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            return new class_1299<>(factory, width, height, key);
        }
    }
}
