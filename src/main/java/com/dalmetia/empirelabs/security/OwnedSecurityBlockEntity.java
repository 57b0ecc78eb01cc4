/*
 * Base block entity for owned security devices: it stores the owner's UUID and name, saves and
 * loads them, and sends them to clients. setOwner marks the entity dirty and, on the server,
 * issues a block update so that the update packet built from method_16887 reaches clients.
 * grantsAccess widens the Owned checks with keycards made for the owner.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.economy.Owned;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1657;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4844;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/** Shared ownership persistence/access logic for the access-control blocks. */
public class OwnedSecurityBlockEntity extends class_2586 implements Owned {
    /**
     * Empty means unowned; owner and name are set together only by setOwner or by loading.
     */
    protected Optional<UUID> owner = Optional.empty();
    protected String ownerName = "";

    public OwnedSecurityBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public Optional<UUID> getOwner() {
        return owner;
    }

    @Override
    public void setOwner(class_1657 player) {
        owner = Optional.of(player.method_5667());
        ownerName = player.method_5477().getString();
        method_5431();
        if (method_10997() instanceof class_3218) {
            method_10997().method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    public String ownerName() {
        return ownerName;
    }

    @Override
    public boolean canBeBrokenBy(class_1657 player) {
        return isOwnerOrUnowned(player);
    }

    /** True if this player may use the device, or holds a keycard for its owner. */
    public boolean grantsAccess(class_1657 player) {
        // Without an owner the keycard test is false and only canUse decides.
        return canUse(player) || owner.map(o -> KeycardItem.holdsCardFor(player, o)).orElse(false);
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        owner.ifPresent(id -> output.method_71468("Owner", class_4844.field_25122, id));
        output.method_71469("OwnerName", ownerName);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        owner = input.method_71426("Owner", class_4844.field_25122);
        ownerName = input.method_71428("OwnerName", "");
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        // Starts from a new tag carrying only the owner fields; a subclass with more
        // client-visible data must add it itself, as the camera does with Online.
        class_2487 tag = new class_2487();
        owner.ifPresent(id -> tag.method_67494("Owner", class_4844.field_25122, id));
        tag.method_10582("OwnerName", ownerName);
        return tag;
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        // The client update packet carries the tag from method_16887 above.
        return class_2622.method_38585(this);
    }
}
