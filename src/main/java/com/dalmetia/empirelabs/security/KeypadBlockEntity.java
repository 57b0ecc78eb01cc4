package com.dalmetia.empirelabs.security;

import com.dalmetia.empirelabs.raid.RaidManager;
import com.dalmetia.empirelabs.registry.ModBlockEntities;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4844;

/**
 * Keypad-specific entity: ownership and access are inherited; it adds the four-digit code, the
 * lockout after repeated wrong codes and a laptop hack that opens the pad when it runs out.
 */
public class KeypadBlockEntity extends OwnedSecurityBlockEntity {
    /** Wrong codes in a row that lock the pad, and how long the lock lasts (30 s). */
    private static final int MAX_FAILS = 3;
    private static final long LOCK_TICKS = 600L;
    /** A started hack opens the pad after 15 s. */
    private static final long HACK_TICKS = 300L;

    /** Empty while no code is set; never sent to the client. */
    private String code = "";
    private int fails;
    private long lockedUntil;
    private Optional<UUID> hacker = Optional.empty();
    private long hackUntil;

    public KeypadBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.KEYPAD, pos, state);
    }

    public boolean hasCode() {
        return !code.isEmpty();
    }

    /** A new code also clears the failure count and any lock. */
    public void setCode(String code) {
        this.code = code;
        fails = 0;
        lockedUntil = 0L;
        method_5431();
    }

    public boolean isLocked(long now) {
        return now < lockedUntil;
    }

    /** Whole seconds left on the lock, rounded up; 0 when unlocked. */
    public long lockSecondsLeft(long now) {
        return isLocked(now) ? (lockedUntil - now + 19) / 20 : 0L;
    }

    /**
     * Checks an entered code. The right code resets the failure count; the third wrong one in a
     * row locks the pad, sets off nearby alarms and logs the attempt for the owner.
     */
    public boolean tryCode(class_3218 level, class_3222 player, String guess) {
        if (hasCode() && code.equals(guess)) {
            fails = 0;
            method_5431();
            return true;
        }
        if (++fails >= MAX_FAILS) {
            fails = 0;
            lockedUntil = level.method_75260() + LOCK_TICKS;
            RaidManager.triggerAlarms(level, field_11867, 16);
            owner.ifPresent(id -> SecurityNetwork.log(level, id, SecurityLogData.INTRUDER, "",
                    player.method_5477().getString() + " locked out the keypad at " + field_11867.method_23854()));
        }
        method_5431();
        return false;
    }

    /**
     * Grades a guess against the code: [0] digits right in place, [1] digits present elsewhere,
     * each code digit counted once. Code 1123 against guess 2111 gives [1, 2].
     */
    public int[] feedback(String guess) {
        int exact = 0;
        int partial = 0;
        int[] codeLeft = new int[10];
        int[] guessLeft = new int[10];
        for (int i = 0; i < Math.min(code.length(), guess.length()); i++) {
            if (code.charAt(i) == guess.charAt(i)) {
                exact++;
            } else {
                codeLeft[code.charAt(i) - '0']++;
                guessLeft[guess.charAt(i) - '0']++;
            }
        }
        for (int d = 0; d < 10; d++) partial += Math.min(codeLeft[d], guessLeft[d]);
        return new int[]{exact, partial};
    }

    public boolean isBeingHacked() {
        return hacker.isPresent();
    }

    /** Starts the hack: alarms go off and the owner is warned; serverTick opens the pad when it ends. */
    public void startHack(class_3218 level, class_3222 player) {
        hacker = Optional.of(player.method_5667());
        hackUntil = level.method_75260() + HACK_TICKS;
        RaidManager.triggerAlarms(level, field_11867, 16);
        owner.ifPresent(id -> {
            RaidManager.notifyOwner(level, id, class_2561.method_43469("message.empirelabs.keypad.crack_alert",
                    field_11867.method_23854()).method_27692(class_124.field_1061));
            SecurityNetwork.logAlways(level, id, SecurityLogData.ATTACK, "",
                    player.method_5477().getString() + " is hacking the keypad at " + field_11867.method_23854());
        });
        method_5431();
    }

    /** Finishes a hack whose time is up: the pad gives its access pulse and the hacker a raid. */
    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, KeypadBlockEntity be) {
        if (!(level instanceof class_3218 serverLevel) || be.hacker.isEmpty() || level.method_75260() < be.hackUntil) return;
        class_3222 hacker = serverLevel.method_8503().method_3760().method_14602(be.hacker.get());
        be.hacker = Optional.empty();
        be.method_5431();
        if (state.method_26204() instanceof KeypadBlock keypad) keypad.pulse(serverLevel, pos, state);
        // Like a crack, a hack counts as a raid (if the hacker is still online) but gives no
        // reputation.
        if (hacker != null) RaidManager.creditRaid(serverLevel, hacker);
    }

    @Override
    protected void method_11007(class_11372 output) {
        super.method_11007(output);
        output.method_71469("Code", code);
        output.method_71465("Fails", fails);
        output.method_71466("LockedUntil", lockedUntil);
        hacker.ifPresent(id -> output.method_71468("Hacker", class_4844.field_25122, id));
        output.method_71466("HackUntil", hackUntil);
    }

    @Override
    protected void method_11014(class_11368 input) {
        super.method_11014(input);
        code = input.method_71428("Code", "");
        fails = input.method_71424("Fails", 0);
        lockedUntil = input.method_71425("LockedUntil", 0L);
        hacker = input.method_71426("Hacker", class_4844.field_25122);
        hackUntil = input.method_71425("HackUntil", 0L);
    }
}
