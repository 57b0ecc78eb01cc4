// Stand-in for Minecraft's Registries (class_7923): the built-in registries the mod registers into and reads.
package net.minecraft;

public final class class_7923 {
    private class_7923() {}

    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_7924.field_41197, class_2960.method_60656("air"));
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_7924.field_41254, class_2960.method_60656("air"));
    public static final class_2378<class_1761> field_44687 = new class_2378<>(class_7924.field_44688, null);
    /**
     * No default entry here; Minecraft's entity type registry falls back to pig.
     */
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>(class_7924.field_41266, null);
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>(key("block_entity_type"), null);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>(key("data_component_type"), null);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(key("menu"), null);
    public static final class_2378<class_3414> field_41172 = new class_2378<>(key("sound_event"), null);
    public static final class_2378<class_1842> field_41179 = new class_2378<>(key("potion"), null);

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60656(path));
    }

    static {
        // Like the game's bootstrap: the vanilla blocks and items register themselves when their
        // holder classes load, so load them as soon as the registries exist.
        for (String holder : new String[] {"net.minecraft.class_2246", "net.minecraft.class_1802", "net.minecraft.class_1847"}) {
            try {
                Class.forName(holder, true, class_7923.class.getClassLoader());
            } catch (ClassNotFoundException ignored) {
                // not part of this build
            }
        }
    }
}
