package com.dalmetia.empirelabs.security;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_4844;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Identity stamped onto a keycard item. Owned security blocks accept any card
 * encoding their owner's UUID; the stored name is not used for access checks.
 */
public record KeycardData(UUID owner, String ownerName) {
    /**
     * Persisted form; the owner is stored as a UUID, with the name kept for display only.
     */
    public static final Codec<KeycardData> CODEC = RecordCodecBuilder.create(i -> i.group(
            class_4844.field_25122.fieldOf("owner").forGetter(KeycardData::owner),
            Codec.STRING.fieldOf("owner_name").forGetter(KeycardData::ownerName)
    ).apply(i, KeycardData::new));

    /**
     * Network form used to sync the card component to clients.
     */
    public static final class_9139<ByteBuf, KeycardData> STREAM_CODEC = class_9139.method_56435(
            class_4844.field_48453, KeycardData::owner,
            class_9135.field_48554, KeycardData::ownerName,
            KeycardData::new
    );
}
