/*
 * Handles keypad entry, code setting and code cracking over the network. init registers the three
 * payload codecs and one server receiver for Submit. Each Submit is checked for reach, a keypad
 * block entity and a four-digit code, then dispatched on its mode to the block entity's code
 * logic. open pulses the keypad block, and reply sends a Result carrying the guess, its grading
 * and any lock time. Cracking also draws on RaidManager for permission, alarms, owner notices and
 * raid credit.
 */
package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.EmpireLabs;
import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.raid.RaidManager;
import com.dalmetia.empirelabs.registry.ModItems;
import com.dalmetia.empirelabs.registry.ModSounds;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/**
 * Network payloads for the keypad screen: the server opens it ({@link Open}), the client submits
 * a code ({@link Submit}) and the server answers with a {@link Result}. The current code is never
 * sent to the client.
 */
public final class KeypadPayloads {

    private KeypadPayloads() {}

    // The keypad's three jobs, all riding the same screen.
    public static final int MODE_ENTER = 0;
    /**
     * Honoured only for a keypad that already has an owner, and only when the sender passes
     * isOwnerOrUnowned; otherwise the submit is dropped.
     */
    public static final int MODE_SET = 1;
    public static final int MODE_CRACK = 2;       // format-valid guess → exact/partial feedback

    /** How {@link Result} should be presented. */
    public static final int RESULT_WRONG = 0;     // soft deny, entry continues
    public static final int RESULT_OPEN = 1;
    public static final int RESULT_LOCKED = 2;
    public static final int RESULT_SET = 3;       // code accepted, active
    public static final int RESULT_HINT = 4;      // crack guess graded: exact/partial fields are live
    public static final int RESULT_ALARM = 5;     // crack guess failed and set off the alarms

    /**
     * Codecs must be registered before any payload is sent. The receiver hands each Submit to the
     * server's execute queue, so handle reads and changes the world on the server thread.
     */
    public static void init() {
        PayloadTypeRegistry.playS2C().register(Open.TYPE, Open.STREAM_CODEC);
        PayloadTypeRegistry.playS2C().register(Result.TYPE, Result.STREAM_CODEC);
        PayloadTypeRegistry.playC2S().register(Submit.TYPE, Submit.STREAM_CODEC);

        ServerPlayNetworking.registerGlobalReceiver(Submit.TYPE, (payload, context) ->
                context.server().execute(() -> handle(context.player(), payload)));
    }

    private static void handle(class_3222 player, Submit p) {
        class_3218 level = player.method_51469();
        // Requests are dropped without a reply when the first check fails or the player's squared
        // distance to the block centre exceeds 36, that is, more than 6 blocks away.
        if (!level.method_8477(p.pos()) || player.method_5649(p.pos().method_10263() + 0.5,
                p.pos().method_10264() + 0.5, p.pos().method_10260() + 0.5) > 36.0) return;
        if (!(level.method_8321(p.pos()) instanceof KeypadBlockEntity be)) return;

        String code = p.code();
        // A code must be exactly four characters, all digits; any other length or content is
        // ignored and the client gets no Result.
        if (code.length() != 4 || !code.chars().allMatch(Character::isDigit)) return;

        // One tick reading serves every lock check in this request.
        long now = level.method_75260();
        switch (p.mode()) {
            case MODE_ENTER -> {
                if (be.isLocked(now)) {
                    reply(player, RESULT_LOCKED, code, 0, 0, (int) be.lockSecondsLeft(now));
                } else if (be.tryCode(level, player, code)) {
                    open(level, be, p.pos());
                    reply(player, RESULT_OPEN, code, 4, 0, 0);
                } else {
                    level.method_8396(null, p.pos(), ModSounds.KEYPAD_DENY, class_3419.field_15245, 0.8f, 1.0f);
                    // isLocked is asked again after the failed attempt, so the reply reflects
                    // whatever lock state tryCode left behind. The remaining seconds go along in
                    // either case.
                    reply(player, be.isLocked(now) ? RESULT_LOCKED : RESULT_WRONG, code, 0, 0,
                            (int) be.lockSecondsLeft(now));
                }
            }
            case MODE_SET -> {
                // Both conditions together mean an unowned keypad can't be given a code this way.
                if (!be.isOwnerOrUnowned(player) || be.getOwner().isEmpty()) return;
                be.setCode(code);
                level.method_8396(null, p.pos(), ModSounds.KEYPAD_BEEP, class_3419.field_15245, 0.8f, 1.3f);
                reply(player, RESULT_SET, code, 0, 0, 0);
            }
            case MODE_CRACK -> {
                // Cracking is gated like a raid, because that is what it is.
                if (!EmpireConfig.get().raidingEnabled) {
                    player.method_7353(class_2561.method_43471("message.empirelabs.raid.disabled"), true);
                    return;
                }
                class_2561 deny = RaidManager.denyReason(level, p.pos(), player);
                if (deny != null) { player.method_7353(deny, true); return; }
                // The main hand wins when both hands hold a code breaker; hand stays null when
                // neither does.
                class_1268 hand = player.method_6047().method_31574(ModItems.CODE_BREAKER)
                        ? class_1268.field_5808
                        : player.method_6079().method_31574(ModItems.CODE_BREAKER)
                                ? class_1268.field_5810 : null;
                // Without a breaker, or on a keypad with no code, the guess is ignored silently
                // and costs nothing.
                if (hand == null || !be.hasCode()) return;

                // Each guess costs the breaker one point of durability, right or wrong.
                class_1799 device = player.method_5998(hand);
                // The equipment slot passed must match the hand the item was taken from, so
                // breakage is reported for the right slot.
                device.method_7970(1, player,
                        hand == class_1268.field_5808
                                ? class_1304.field_6173
                                : class_1304.field_6171);

                // fb[0] counts exact digits and fb[1] partial ones, matching the exact and partial
                // fields of Result. A guess with all four exact is the code itself.
                int[] fb = be.feedback(code);
                if (fb[0] == 4) {
                    open(level, be, p.pos());
                    player.method_64398(class_2561.method_43469("message.empirelabs.crack.done", code)
                            .method_27692(class_124.field_1060));
                    RaidManager.creditRaid(level, player);
                    reply(player, RESULT_OPEN, code, fb[0], fb[1], 0);
                    return;
                }
                // A miss has a 12% chance to set off the alarms and warn the owner.
                level.method_8396(null, p.pos(), ModSounds.KEYPAD_DENY, class_3419.field_15245, 0.4f, 1.4f);
                // method_43057 returns a float in [0, 1), so values below 0.12 give the 12%
                // chance. Alarms reach 16 blocks here, against 24 for block damage. The owner's
                // notice passes through notifyOwner's rate limit. Both branches still send the
                // grading back.
                if (level.method_8409().method_43057() < 0.12f) {
                    RaidManager.triggerAlarms(level, p.pos(), 16);
                    be.getOwner().ifPresent(id -> RaidManager.notifyOwner(level, id,
                            class_2561.method_43469("message.empirelabs.keypad.crack_alert", p.pos().method_23854())
                                    .method_27692(class_124.field_1061)));
                    reply(player, RESULT_ALARM, code, fb[0], fb[1], 0);
                } else {
                    reply(player, RESULT_HINT, code, fb[0], fb[1], 0);
                }
            }
        }
    }

    /**
     * The block entity argument isn't read. The block is looked up again, so nothing pulses if the
     * block at pos is no longer a KeypadBlock.
     */
    private static void open(class_3218 level, KeypadBlockEntity be, class_2338 pos) {
        if (level.method_8320(pos).method_26204() instanceof KeypadBlock kp) {
            kp.pulse(level, pos, level.method_8320(pos));
        }
    }

    /**
     * Every server answer goes through here as one Result packet to the submitting player.
     */
    private static void reply(class_3222 player, int result, String guess, int exact, int partial, int lock) {
        ServerPlayNetworking.send(player, new Result(result, guess, exact, partial, lock));
    }

    /**
     * The encoder writes pos, a varint mode and a boolean, and the decoder reads them back in the
     * same order. Reordering either side alone breaks the format.
     */
    public record Open(class_2338 pos, int mode, boolean unused) implements class_8710 {
        public static final class_8710.class_9154<Open> TYPE =
                new class_8710.class_9154<>(EmpireLabs.id("keypad_open"));
        public static final class_9139<class_2540, Open> STREAM_CODEC = class_9139.method_56437(
                (class_2540 buf, Open p) -> {
                    buf.method_10807(p.pos);
                    buf.method_10804(p.mode);
                    buf.method_52964(p.unused);
                },
                (class_2540 buf) -> new Open(buf.method_10811(), buf.method_10816(), buf.readBoolean()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /** {@code code} is a guess in every mode; for {@link KeypadPayloads#MODE_SET} it is the new code. */
    public record Submit(class_2338 pos, int mode, String code) implements class_8710 {
        public static final class_8710.class_9154<Submit> TYPE =
                new class_8710.class_9154<>(EmpireLabs.id("keypad_submit"));
        /**
         * The code string is written and read with a limit of 8 characters, so longer strings fail
         * to decode. handle then narrows accepted codes to exactly four digits.
         */
        public static final class_9139<class_2540, Submit> STREAM_CODEC = class_9139.method_56437(
                (class_2540 buf, Submit p) -> {
                    buf.method_10807(p.pos);
                    buf.method_10804(p.mode);
                    buf.method_10788(p.code, 8);
                },
                (class_2540 buf) -> new Submit(buf.method_10811(), buf.method_10816(), buf.method_10800(8)));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }

    /**
     * lockSeconds is only non-zero for LOCKED or WRONG answers to an entry. exact and partial
     * carry crack grading, plus 4 and 0 for a successful entry. Fields go on the wire in
     * declaration order, the guess capped at 8 characters.
     */
    public record Result(int result, String guess, int exact, int partial, int lockSeconds) implements class_8710 {
        public static final class_8710.class_9154<Result> TYPE =
                new class_8710.class_9154<>(EmpireLabs.id("keypad_result"));
        public static final class_9139<class_2540, Result> STREAM_CODEC = class_9139.method_56437(
                (class_2540 buf, Result p) -> {
                    buf.method_10804(p.result);
                    buf.method_10788(p.guess, 8);
                    buf.method_10804(p.exact);
                    buf.method_10804(p.partial);
                    buf.method_10804(p.lockSeconds);
                },
                (class_2540 buf) -> new Result(buf.method_10816(), buf.method_10800(8), buf.method_10816(),
                        buf.method_10816(), buf.method_10816()));

        @Override
        public class_8710.class_9154<? extends class_8710> method_56479() {
            return TYPE;
        }
    }
}
