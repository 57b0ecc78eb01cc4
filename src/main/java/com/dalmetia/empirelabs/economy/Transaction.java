/*
 * Stores one vault history entry, and defines how it is saved with named fields and how it is sent
 * over the network.
 */
package com.dalmetia.empirelabs.economy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * One entry in a vault's transaction history: who made it, the amount, and the day.
 */
public record Transaction(String actor, long amount, long day) {

    public static final Codec<Transaction> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.STRING.fieldOf("actor").forGetter(Transaction::actor),
            Codec.LONG.fieldOf("amount").forGetter(Transaction::amount),
            Codec.LONG.fieldOf("day").forGetter(Transaction::day)
    ).apply(i, Transaction::new));

    /**
     * Writes actor, amount and day in that order, and reads them back in the same order into the
     * constructor. Both sides must agree on that field order.
     */
    public static final class_9139<ByteBuf, Transaction> STREAM_CODEC =
            class_9139.method_56436(
                    class_9135.field_48554, Transaction::actor,
                    class_9135.field_48551, Transaction::amount,
                    class_9135.field_48551, Transaction::day,
                    Transaction::new
            );
}
