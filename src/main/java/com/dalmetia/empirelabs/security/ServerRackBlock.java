/*
 * Block for a server rack, tied to a ServerRackBlockEntity. It gives that entity a server-only
 * ticker, records the placing player as owner, and stops players the entity refuses from mining
 * it. It leaves hacking-laptop use to the item. On a plain use by a permitted player on an owned
 * rack, buildLog gathers rack and camera counts from EmpireData and SecurityNetwork and entries
 * from SecurityLogData, and sends them to that player as a ServerLogPayload.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.decor.DecorBlock;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlockEntities;
import com.dalmetia.empirelabs.registry.ModItems;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2383;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * Server rack: the owner reads the empire security log here. Footage is only
 * recorded while at least one rack of the empire is ONLINE; hacking takes a
 * rack offline, and raiding one wipes the owner's earlier footage.
 */
public class ServerRackBlock extends DecorBlock implements class_2343 {
    /**
     * Built from the constructor and returned by method_53969.
     */
    public static final MapCodec<ServerRackBlock> CODEC = method_54094(ServerRackBlock::new);

    public ServerRackBlock(class_4970.class_2251 properties) {
        super(properties, 1.0, 0.0, 1.0, 15.0, 16.0, 15.0);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new ServerRackBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state,
                                                             class_2591<T> type) {
        // Only server levels tick racks, and only for the rack block-entity type. That type check
        // is what guarantees be is a ServerRackBlockEntity in the cast. Clients get null and never
        // tick.
        if (level instanceof class_3218 && type == ModBlockEntities.SERVER_RACK) {
            return (tickLevel, tickPos, tickState, be) -> ServerRackBlockEntity.serverTick(
                    tickLevel, tickPos, tickState, (ServerRackBlockEntity) be);
        }
        return null;
    }

    @Override
    public void method_9567(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_1309 placer,
                            class_1799 stack) {
        super.method_9567(level, pos, state, placer, stack);
        // Only a player placer becomes owner. A rack placed any other way stays unowned, so use
        // returns early and serverTick does nothing.
        if (placer instanceof class_1657 p && level.method_8321(pos) instanceof ServerRackBlockEntity be) {
            be.setOwner(p);
            if (p instanceof class_3222 sp) {
                sp.method_7353(class_2561.method_43471("message.empirelabs.server.placed")
                        .method_27692(class_124.field_1060), false);
            }
        }
    }

    /** Only players allowed by the rack can break it. */
    @Override
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        // When canBeBrokenBy is false, mining progress per tick is 0, so that player can never
        // break the block.
        if (level.method_8321(pos) instanceof ServerRackBlockEntity be && !be.canBeBrokenBy(player)) {
            return 0.0F;
        }
        return super.method_9594(state, player, level, pos);
    }

    @Override
    protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_1268 hand, class_3965 hit) {
        if (stack.method_31574(ModItems.HACKING_LAPTOP)) {
            // leave the laptop to its own item use
            return class_1269.field_5811;
        }
        // Any item other than the laptop gets the default item-on-block handling.
        return super.method_55765(stack, state, level, pos, player, hand, hit);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos,
                                      class_1657 player, class_3965 hit) {
        if (!(level instanceof class_3218 serverLevel) || !(player instanceof class_3222 sp)) {
            return class_1269.field_5812;
        }
        // An unowned rack has no log to show.
        if (!(level.method_8321(pos) instanceof ServerRackBlockEntity rack) || rack.getOwner().isEmpty()) {
            return class_1269.field_5811; // unlinked rack terminal: no-op
        }
        // The true flag puts the denial in the action bar instead of chat.
        if (!rack.canUse(sp)) {
            sp.method_7353(class_2561.method_43471("message.empirelabs.server.denied")
                    .method_27692(class_124.field_1061), true);
            return class_1269.field_5812;
        }
        ServerPlayNetworking.send(sp, buildLog(serverLevel, pos, rack));
        return class_1269.field_5812;
    }

    private static ServerLogPayload buildLog(class_3218 level, class_2338 pos, ServerRackBlockEntity rack) {
        // orElseThrow cannot fail here: the only caller has already checked that the owner is
        // present.
        UUID owner = rack.getOwner().orElseThrow();
        long now = level.method_75260();
        EmpireData data = EmpireData.get(level.method_8503());
        // Counts online racks of this owner within hub range of this rack, this one included if it
        // is up; this sets the camera range shown in the header.
        int racksNear = SecurityNetwork.onlineRacksNear(level, owner, pos);
        // Counts every reported rack, online or not, in any dimension.
        long racksTotal = data.racks(owner).size();
        String dim = level.method_27983().method_29177().toString();
        // Hub range is at least 8, and squared distances are compared with range². For example,
        // range 16 counts cameras whose squared distance is at most 256.
        double range = Math.max(8, EmpireConfig.get().serverHubRange);
        int camsLinked = 0;
        for (EmpireData.CameraStatus c : data.cameras(owner)) {
            if (c.dimension().equals(dim) && c.pos().method_10262(pos) <= range * range) camsLinked++;
        }
        // Ticks are converted to whole seconds. For example, 610 ticks left gives 30 s.
        long offlineFor = rack.isOffline(now) ? (rack.hackedUntil() - now) / 20L : 0L;
        String status = offlineFor > 0L ? "OFFLINE (hacked) - back in " + offlineFor + "s" : "ONLINE";
        // Produces a header like "ONLINE  |  racks: 2  |  cameras in range: 3  |  camera range: N
        // blocks".
        String header = status + "  |  racks: " + racksTotal + "  |  cameras in range: " + camsLinked
                + "  |  camera range: " + SecurityNetwork.cameraRange(racksNear) + " blocks";
        List<ServerLogPayload.Line> lines = new ArrayList<>();
        // Each entry is given a clock string. For example, gameTime 54250 becomes "Day 3 12:15":
        // 54250 / 24000 + 1 = 3, and (54250 + 6000) % 24000 = 12250, which gives hour 12 and
        // minute 250 × 60 / 1000 = 15.
        for (SecurityLogData.Entry e : SecurityLogData.get(level.method_8503()).entries(owner)) {
            lines.add(new ServerLogPayload.Line(SecurityNetwork.clock(e.gameTime()), e.type(),
                    e.camera(), e.text()));
        }
        return new ServerLogPayload(pos, offlineFor > 0L, header, lines);
    }
}
