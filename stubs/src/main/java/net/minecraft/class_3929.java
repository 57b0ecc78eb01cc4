// Stand-in for Minecraft's HandledScreens (class_3929): which screen factory belongs to which menu type.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new LinkedHashMap<>();

    private class_3929() {
    }

    /** Registers the screen factory for a menu type; a type can have only one. */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type,
                                                                              class_3930<M, U> provider) {
        // The check comes before storing, so a duplicate keeps the first provider; Minecraft's
        // HandledScreens stores the new one, then throws.
        if (PROVIDERS.containsKey(type)) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
        PROVIDERS.put(type, provider);
    }

    /** Builds a screen for a menu. */
    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }

    // ---- host side -------------------------------------------------------------------------

    public static boolean isRegistered(class_3917<?> type) {
        return PROVIDERS.containsKey(type);
    }

    /** Builds the registered screen for a client-side menu of the given type, or null when none is registered. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class_437 createScreen(class_3917<?> type, class_1703 menu, class_1661 playerInventory, class_2561 title) {
        class_3930 provider = PROVIDERS.get(type);
        return provider == null ? null : provider.create(menu, playerInventory, title);
    }

    /**
     * The client side of opening a menu: builds the screen for the client-side menu, makes the menu the client
     * player's current menu and shows the screen. Returns false (and shows nothing) when no screen is registered.
     */
    public static boolean openScreen(class_310 client, class_3917<?> type, class_1703 menu, class_2561 title) {
        class_746 player = client.field_1724;
        if (player == null) return false;
        class_437 screen = createScreen(type, menu, player.method_31548(), title);
        if (screen == null) return false;
        player.field_7512 = menu;
        client.method_1507(screen);
        return true;
    }
}
