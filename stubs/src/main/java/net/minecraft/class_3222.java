// Stand-in for Minecraft's ServerPlayerEntity (class_3222): a player on the server, with its connection,
// advancement progress, permission level and the menus it opens.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    /**
     * Host hook for the client side of menu opening: called after a menu was opened on the server
     * (player.field_7512 is already the new menu). The client stand-in registers here to build the screen.
     */
    @FunctionalInterface
    public interface MenuOpenListener {
        void menuOpened(class_3222 player, class_3908 factory, class_1703 menu, class_2561 title);
    }

    private static final List<MenuOpenListener> MENU_OPEN_LISTENERS = new ArrayList<>();
    private static final List<java.util.function.Consumer<class_3222>> MENU_CLOSE_LISTENERS = new ArrayList<>();

    private final MinecraftServer server;
    private final class_2985 advancementTracker;
    /** interactionManager: what the player's clicks on blocks and items do. */
    public final class_3225 field_13974 = new class_3225(this);
    private int permissionLevel;
    private int nextSyncId;

    /** Host constructor: a player named name with the given id, in world. */
    public class_3222(MinecraftServer server, class_3218 world, UUID id, String name) {
        super(world, new GameProfile(id, name));
        this.server = server;
        this.advancementTracker = server.method_3760().advancementTrackerFor(this);
    }

    /** Host constructor: a player with an offline-style id derived from the name. */
    public class_3222(MinecraftServer server, class_3218 world, String name) {
        this(server, world, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)), name);
    }

    /** Host: registers a listener told about each menu a server player opens. */
    public static void addMenuOpenListener(MenuOpenListener listener) {
        MENU_OPEN_LISTENERS.add(listener);
    }

    /** Host: registers a listener told when the server closes a player's open menu (the game's close-screen packet). */
    public static void addMenuCloseListener(java.util.function.Consumer<class_3222> listener) {
        MENU_CLOSE_LISTENERS.add(listener);
    }

    /** getEntityWorld / getServerWorld */
    public class_3218 method_51469() { return (class_3218) method_73183(); }

    @Override
    public class_3218 method_73183() { return (class_3218) super.method_73183(); }

    /** Host: the server this player is on. */
    public MinecraftServer server() { return server; }

    public class_2985 method_14236() { return advancementTracker; }

    /** sendMessage(text): a chat message. */
    public void method_64398(class_2561 message) {
        method_7353(message, false);
    }

    // ------------------------------------------------------------------ host: the player's clicks, as the connection passes them on

    /** Host: right-click on the block the hit names, holding what is in hand (UseBlockCallback first). */
    public class_1269 useBlock(class_1268 hand, class_3965 hit) {
        return field_13974.method_14262(this, method_51469(), method_5998(hand), hand, hit);
    }

    /** Host: right-click with what is in hand, at no block. */
    public class_1269 useItem(class_1268 hand) {
        return field_13974.method_14256(this, method_51469(), method_5998(hand), hand);
    }

    /** Host: breaks the block at pos (PlayerBlockBreakEvents BEFORE / AFTER). */
    public boolean breakBlock(class_2338 pos) {
        return field_13974.method_14266(pos);
    }

    /** Host: right-click on an entity (UseEntityCallback first, then the entity's own interaction). */
    public class_1269 interactEntity(class_1297 entity, class_1268 hand) {
        if (method_7325()) {
            return class_1269.field_5811;
        }
        class_1269 event = UseEntityCallback.EVENT.invoker().interact(this, method_51469(), hand, entity, new class_3966(entity));
        if (event != class_1269.field_5811) {
            return event;
        }
        // Only the entity's own interaction runs; when that passes, the game also tries the held
        // item on a living entity.
        return entity.method_5688(this, hand);
    }

    /** Host: a left-click on an entity: hits it for the player's attack damage. */
    public boolean attackEntity(class_1297 target) {
        if (method_7325() || target == this || !target.method_5805()) {
            return false;
        }
        // Only the attack-damage attribute is dealt; the game's attack also scales it by the
        // attack cooldown and adds critical hits, sweeping and knockback.
        return target.method_64397(method_51469(), class_1282.attackBy(this), (float) attributeValue(class_5134.field_23721));
    }

    // ------------------------------------------------------------------ permissions

    /** Host: the operator level (0 = none, 4 = owner). */
    public int permissionLevel() { return permissionLevel; }

    /** Host: sets the operator level. */
    public void setPermissionLevel(int level) { this.permissionLevel = level; }

    // ------------------------------------------------------------------ menus

    /** openHandledScreen: closes any open menu, builds the new one through the factory and makes it current. */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        if (field_7512 != field_7498) {
            method_7346();
        }
        nextSyncId = nextSyncId % 100 + 1;
        class_1703 menu = factory.createMenu(nextSyncId, method_31548(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        field_7512 = menu;
        class_2561 title = factory.method_5476();
        for (MenuOpenListener l : List.copyOf(MENU_OPEN_LISTENERS)) {
            l.menuOpened(this, factory, menu, title);
        }
        return OptionalInt.of(nextSyncId);
    }

    /** closeHandledScreen: closes the open menu, and the player's client is told to close its screen. */
    @Override
    public void method_7346() {
        boolean hadMenu = field_7512 != field_7498;
        super.method_7346();
        if (hadMenu) MENU_CLOSE_LISTENERS.forEach(l -> l.accept(this));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // the server closes a menu the player can no longer use (too far away, block gone, ...)
        if (field_7512 != field_7498 && !field_7512.method_7597(this)) {
            method_7346();
        }
        // and sends the open menu's changed slots and properties, as the game does every tick
        field_7512.method_7623();
    }
}
