package com.dalmetia.empirelabs.economy;

import com.dalmetia.empirelabs.progression.EmpireData;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.server.MinecraftServer;

/**
 * Contract for world objects that belong to a player.
 *
 * Default methods centralise the permission logic (owner vs everyone else)
 * so each implementation only stores the owner UUID.
 */
public interface Owned {

    Optional<UUID> getOwner();

    void setOwner(class_1657 player);

    default boolean isOwner(class_1657 player) {
        // False when unowned; an owned object is compared by UUID only.
        return getOwner().map(player.method_5667()::equals).orElse(false);
    }

    /** True when the object is unclaimed or owned by the given player. */
    default boolean isOwnerOrUnowned(class_1657 player) {
        return getOwner().isEmpty() || isOwner(player);
    }

    /**
     * Whether the player may interact with this object.
     * True for the owner, unclaimed objects, and anyone the owner has trusted.
     */
    default boolean canUse(class_1657 player) {
        // Owner and unowned objects skip the server lookup entirely.
        if (isOwnerOrUnowned(player)) return true;
        MinecraftServer server = player.method_73183().method_8503();
        // Without a server, for example on a client-side check, only the owner or an unowned
        // object passes.
        return server != null && getOwner().isPresent()
                && EmpireData.get(server).isTrusted(getOwner().get(), player.method_5667());
    }

    /** Whether the player may break this object. */
    boolean canBeBrokenBy(class_1657 player);
}
