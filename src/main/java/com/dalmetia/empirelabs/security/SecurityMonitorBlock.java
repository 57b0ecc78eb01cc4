/*
 * Monitor block that, when a server player uses it, reads that player's camera reports from
 * EmpireData, takes up to 64 sorted by key and sends them as one SecurityPayload. For each report
 * it reads the camera block's facing and mount from the world when that position is loaded in the
 * player's current dimension. Otherwise it falls back to the camera's default state.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.decor.DecorBlock;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.registry.ModBlocks;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Monitor that sends the using player up to 64 of their own camera feeds,
 * sorted by camera key.
 */
public class SecurityMonitorBlock extends DecorBlock {
    public static final MapCodec<SecurityMonitorBlock> CODEC = method_54094(SecurityMonitorBlock::new);

    public SecurityMonitorBlock(class_4970.class_2251 properties) {
        super(properties, 1, 0, 3, 15, 13, 13);
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() {
        return CODEC;
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        // Client-side uses send nothing but still report success.
        if (player instanceof class_3222 sp) {
            class_3218 serverLevel = sp.method_51469();
            long now = serverLevel.method_75260();
            String dim = serverLevel.method_27983().method_29177().toString();
            List<SecurityPayload.Feed> feeds = new ArrayList<>();
            // The limit of 64 matches the most SecurityPayload writes and reads, so sorting first
            // decides which cameras drop out.
            EmpireData.get(serverLevel.method_8503()).cameras(sp.method_5667()).stream()
                    .sorted(Comparator.comparing(EmpireData.CameraStatus::key))
                    .limit(64)
                    .forEach(c -> {
                        // Facing and mount come from the camera block when it is loaded in this
                        // dimension; anywhere else the feed view has no signal, so the camera's
                        // default state stands in.
                        class_2680 cam = c.dimension().equals(dim) && serverLevel.method_8477(c.pos())
                                ? serverLevel.method_8320(c.pos()) : ModBlocks.SECURITY_CAMERA.method_9564();
                        // The recorded position may now hold another block; the default camera
                        // state keeps the FACING and FACE reads below from failing.
                        if (!(cam.method_26204() instanceof CameraBlock)) cam = ModBlocks.SECURITY_CAMERA.method_9564();
                        // Age in whole seconds, floored and never negative: a report at game time
                        // 950 seen at 1000 gives 50 / 20 = 2.
                        feeds.add(new SecurityPayload.Feed(c.key(), c.status(), c.detail(),
                                (int) Math.max(0, (now - c.gameTime()) / 20),
                                c.pos().method_10263(), c.pos().method_10264(), c.pos().method_10260(), c.dimension(),
                                cam.method_11654(CameraBlock.FACING).method_10161(), cam.method_11654(CameraBlock.FACE).ordinal()));
                    });
            // One packet carries all feeds; an empty list is sent when the player has no cameras.
            ServerPlayNetworking.send(sp, new SecurityPayload(feeds));
        }
        return class_1269.field_5812;
    }
}
