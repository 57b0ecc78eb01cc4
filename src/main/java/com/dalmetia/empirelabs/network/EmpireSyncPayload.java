package com.dalmetia.empirelabs.network;

import com.dalmetia.empirelabs.EmpireLabs;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Server -> client: the full content-data set, serialized as JSON. Sent during the
 * configuration phase (on join), and again after a datapack reload.
 */
public record EmpireSyncPayload(String json) implements class_8710 {
    public static final class_8710.class_9154<EmpireSyncPayload> TYPE =
            new class_8710.class_9154<>(EmpireLabs.id("data_sync"));

    // String length capped at 4 MiB.
    public static final class_9139<ByteBuf, EmpireSyncPayload> STREAM_CODEC =
            class_9139.method_56434(
                    class_9135.method_56364(4 * 1024 * 1024), EmpireSyncPayload::json,
                    EmpireSyncPayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
