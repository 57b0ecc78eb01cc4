/*
 * Defines the tool cupboard's network traffic: a full state snapshot and a timed zone outline go
 * from server to client, and a numbered action comes back. A received action is queued onto the
 * server, checked against the loaded world and the player's reach, and passed to ClaimManager. The
 * server then answers with a fresh snapshot through open, the same path that block use takes. init
 * must run before any of these payloads is sent or received, since it registers all three types
 * and the action receiver.
 */
package com.dalmetia.empirelabs.claim;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.registry.ModBlocks;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Networking + opening for the tool cupboard screen. */
public final class ClaimPayloads {
    private ClaimPayloads() {}

    /** Send a claim's zone outline to one player. */
    public static void showOutline(class_3222 player, ClaimData.Claim claim) {
        // The outline is centred on the claim position, uses the claim's half extent, and lasts a
        // fixed 10 seconds.
        ServerPlayNetworking.send(player, new Outline(claim.pos, claim.half(), 10));
    }

    public static void init() {
        PayloadTypeRegistry.playS2C().register(Open.TYPE, Open.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(Outline.TYPE, Outline.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(Action.TYPE, Action.STREAM_CODEC);

        // The body is queued with server.execute so that world reads and claim changes run on the
        // server's main thread.
        ServerPlayNetworking.registerGlobalReceiver(Action.TYPE, (payload, context) -> context.server().execute(() -> {
            class_3222 player = context.player();
            class_3218 level = player.method_51469();
            class_2338 pos = payload.pos();
            // The position comes from the client. It is first checked for being loaded, so that
            // reading its state never touches an unloaded chunk, and then for still holding a tool
            // cupboard.
            if (!level.method_8477(pos) || !level.method_8320(pos).method_27852(ModBlocks.TOOL_CUPBOARD)) return;
            // This is the squared distance to the block centre, so 36 means 6 blocks. A player 7
            // blocks away (49) is ignored.
            if (player.method_5649(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5) > 36.0) return;

            ClaimManager.handleAction(level, pos, player, payload.action());
            // A new snapshot goes out after the action so that the open screen shows the changed
            // claim state.
            open(level, pos, player); // re-open with refreshed state
        }));
    }

    public static void open(class_3218 level, class_2338 pos, class_3222 player) {
        // A null snapshot means ClaimManager has nothing to show this player for this position, so
        // nothing is sent.
        Open snapshot = ClaimManager.snapshot(level, pos, player);
        if (snapshot != null) ServerPlayNetworking.send(player, snapshot);
    }

    /* --- server → client: full snapshot --- */

    /** upgradeCost travels offset by one on the wire. */
    public record Open(class_2338 pos, String owner, long ticksLeft, long costPerDay,
                       String authorized, boolean youAuthorized, boolean youOwner,
                       int size, int level, long upgradeCost, int nextSize) implements class_8710 {
        public static final class_8710.class_9154<Open> TYPE =
                new class_8710.class_9154<>(EmpireLabs.id("claim_open"));
        /**
         * The writer and reader must keep the same field order. The owner is capped at 64
         * characters and the authorized text at 4096 on both sides.
         */
        public static final class_9139<class_2540, Open> STREAM_CODEC = class_9139.method_56437(
                (buf, v) -> {
                    buf.method_10807(v.pos);
                    buf.method_10788(v.owner, 64);
                    buf.method_10791(v.ticksLeft);
                    buf.method_10791(v.costPerDay);
                    buf.method_10788(v.authorized, 4096);
                    buf.method_52964(v.youAuthorized);
                    buf.method_52964(v.youOwner);
                    buf.method_10804(v.size); buf.method_10804(v.level);
                    // The cost is written plus one and read minus one, so -1 travels as 0 and
                    // comes back as -1. Because the arithmetic wraps, even Long.MAX_VALUE
                    // round-trips.
                    buf.method_10791(v.upgradeCost + 1L); buf.method_10804(v.nextSize);
                },
                buf -> new Open(buf.method_10811(), buf.method_10800(64), buf.method_10792(), buf.method_10792(),
                        buf.method_10800(4096), buf.readBoolean(), buf.readBoolean(),
                        buf.method_10816(), buf.method_10816(), buf.method_10792() - 1L, buf.method_10816()));

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /* --- server → client: claim outline --- */

    /** Temporary client-side zone outline. */
    public record Outline(class_2338 center, int half, int seconds) implements class_8710 {
        public static final class_8710.class_9154<Outline> TYPE =
                new class_8710.class_9154<>(EmpireLabs.id("claim_outline"));
        public static final class_9139<class_2540, Outline> STREAM_CODEC = class_9139.method_56437(
                (buf, v) -> { buf.method_10807(v.center); buf.method_10804(v.half); buf.method_10804(v.seconds); },
                buf -> new Outline(buf.method_10811(), buf.method_10816(), buf.method_10816()));

        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }

    /* --- client → server --- */

    public record Action(class_2338 pos, int action) implements class_8710 {
        public static final class_8710.class_9154<Action> TYPE =
                new class_8710.class_9154<>(EmpireLabs.id("claim_action"));
        /**
         * The action number is not range-checked here; it goes straight to
         * ClaimManager.handleAction.
         */
        public static final class_9139<class_2540, Action> STREAM_CODEC = class_9139.method_56437(
                (buf, v) -> { buf.method_10807(v.pos); buf.method_10804(v.action); },
                buf -> new Action(buf.method_10811(), buf.method_10816()));
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
    }
}
