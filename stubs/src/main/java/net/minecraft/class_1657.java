// Stand-in for Minecraft's PlayerEntity (class_1657): only the members this mod calls, plus a test-readable list of
// the messages the player was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.mojang.authlib.GameProfile;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    /** Slot of the off hand in the player's inventory. */
    public static final int OFF_HAND_SLOT = 40;

    private final GameProfile profile;
    private final class_1661 inventory;
    private final class_1656 abilities = new class_1656();
    private final List<Message> messages = new ArrayList<>();
    private class_1934 gameMode = class_1934.field_9215;
    /** playerScreenHandler: the player's own inventory menu. */
    public final class_1723 field_7498;
    /** currentScreenHandler: the menu the player has open (the inventory menu when none is). */
    public class_1703 field_7512;

    /** A message the player was sent: chat, or the action bar when overlay is true. */
    public record Message(class_2561 text, boolean overlay) {
        @Override
        public String toString() {
            return (overlay ? "[action bar] " : "") + text.getString();
        }
    }

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        method_5826(profile.id());
        this.inventory = new class_1661(this);
        this.field_7498 = new class_1723(inventory, this);
        this.field_7512 = field_7498;
        gameMode.applyTo(abilities);
    }

    /** createPlayerAttributes */
    public static class_5132.class_5133 method_7322() {
        return class_5132.method_26861()
                .method_26867(class_5134.field_23716)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26868(class_5134.field_23721, 1.0)
                .method_26867(class_5134.field_23724);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    // ------------------------------------------------------------------ identity

    public GameProfile method_7334() { return profile; }

    @Override
    protected class_2561 method_23315() { return class_2561.method_43470(profile.name()); }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(profile.name()); }

    public String method_5820() { return profile.name(); }

    // ------------------------------------------------------------------ inventory, hands, abilities, game mode

    public class_1661 method_31548() { return inventory; }

    public class_1656 method_31549() { return abilities; }

    /** Inventory slot of an equipment slot: main hand = selected hotbar slot, armour 36-39 (feet first), off hand 40. */
    private int inventorySlot(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_67532();
            case field_6171 -> OFF_HAND_SLOT;
            case field_6166 -> 36;
            case field_6172 -> 37;
            case field_6174 -> 38;
            case field_6169 -> 39;
            default -> -1;
        };
    }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        int i = inventorySlot(slot);
        return i < 0 ? super.method_6118(slot) : inventory.method_5438(i);
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        int i = inventorySlot(slot);
        if (i < 0) {
            super.method_5673(slot, stack);
        } else {
            inventory.method_5447(i, stack);
        }
    }

    /** Host: sets the game mode and the abilities it gives. */
    public void setGameMode(class_1934 mode) {
        this.gameMode = mode;
        mode.applyTo(abilities);
    }

    @Override
    public boolean method_7325() { return gameMode == class_1934.field_9219; }

    /** isCreative */
    public boolean method_68878() { return gameMode == class_1934.field_9220; }

    // ------------------------------------------------------------------ messages

    /** sendMessage(text, overlay): chat, or the action bar when overlay is true. */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(new Message(message, overlay));
    }

    /** Host: every message sent to this player, oldest first. */
    public List<Message> receivedMessages() { return Collections.unmodifiableList(messages); }

    /** Host: forgets the messages received so far. */
    public void clearReceivedMessages() { messages.clear(); }

    // ------------------------------------------------------------------ items

    /** dropItem(stack, retainOwnership): throws the stack in front of the player. */
    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        // retainOwnership is ignored and the item gets no throw speed. The game also sets a
        // 40-tick pickup delay, where here the item keeps its constructor's 10.
        class_1542 item = new class_1542(method_73183(), method_23317(), method_23320() - 0.3, method_23321(), stack);
        method_73183().method_8649(item);
        return item;
    }

    // ------------------------------------------------------------------ menus

    /** closeHandledScreen: closes the open menu and goes back to the inventory menu. */
    public void method_7346() {
        if (field_7512 != field_7498) {
            field_7512.method_7595(this);
        }
        field_7512 = field_7498;
    }

    // ------------------------------------------------------------------ ticking and damage

    @Override
    public void method_5773() {
        // a sneaking rider gets off (server side)
        if (!method_73183().method_8608() && method_5715() && method_5765()) {
            method_5848();
            method_5660(false);
        }
        super.method_5773();
    }

    @Override
    public class_3419 method_5634() { return class_3419.field_15248; }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Blocks every source while invulnerable, while the game still lets damage that bypasses
        // invulnerability, such as the void or /kill, through.
        if (abilities.field_7480) {
            return false;
        }
        return super.method_64397(world, source, amount);
    }

    /** A dead player stays in the world until it respawns. */
    @Override
    protected boolean removedOnDeath() {
        return false;
    }

    /** Host: brings a dead player back with full health. */
    public void respawn() {
        revive();
    }
}
