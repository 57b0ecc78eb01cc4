/*
 * Base class for NPCs that keeps four synced slots (skin, activity, speech key, mood) and drives
 * them from method_6007. Each tick, speech and activity countdowns clear themselves, and a
 * lifetime countdown triggers startLeaving. A leaving NPC is removed after 600 ticks, or after 40
 * once no player is within 40.0. When field_6012 is a multiple of 20, a nearby visible player may
 * be greeted, at most once per 3,600 method_75260 units. Subclasses supply sounds and line groups
 * through the abstract hooks. LeaveGoal is registered in method_5959, while IdleLifeGoal is only
 * created by idleLifeGoal.
 */
package com.dalmetia.empirelabs.entity;

import com.dalmetia.empirelabs.registry.ModItems;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_5532;

import org.jetbrains.annotations.Nullable;

/**
 * Shared scaffolding for the ambient NPCs: synced skins, timed activities
 * (props held in the main hand), speech lines, greetings and a timed
 * departure after which they walk away and despawn.
 */
public abstract class EmpireNpc extends class_1314 implements SkinVariantHolder {
    /**
     * Each key is registered against EmpireNpc.class, so every subclass shares these four slots;
     * method_5693 sets their defaults.
     */
    private static final class_2940<Integer> SKIN =
            class_2945.method_12791(EmpireNpc.class, class_2943.field_13327);
    private static final class_2940<Integer> ACTIVITY =
            class_2945.method_12791(EmpireNpc.class, class_2943.field_13327);
    private static final class_2940<String> SPEECH =
            class_2945.method_12791(EmpireNpc.class, class_2943.field_13326);
    private static final class_2940<Integer> MOOD =
            class_2945.method_12791(EmpireNpc.class, class_2943.field_13327);

    private static final int SPEECH_TICKS = 70;
    private static final int GREET_COOLDOWN = 3_600;

    private int speechTicks;
    private int activityTicks;
    private boolean propInHand;

    private int lifetime = -1; // -1 = no timed departure; > 0 = ticks until leaving
    private boolean leaving; // walking away: despawns after a while, sooner once no player is near
    /**
     * Counts ticks since startLeaving, which resets it to zero.
     */
    private int leaveTicks;
    /**
     * Maps player UUID to the method_75260 value of their last greeting. Entries are never removed
     * and the map is not saved, so cooldowns start over after a reload.
     */
    private final Map<UUID, Long> greeted = new HashMap<>();

    protected EmpireNpc(class_1299<? extends EmpireNpc> type, class_1937 level) {
        super(type, level);
        method_5946(class_1304.field_6173, 0.0F); // held props never drop
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(SKIN, 0);
        builder.method_56912(ACTIVITY, NpcActivity.NONE);
        builder.method_56912(SPEECH, "");
        builder.method_56912(MOOD, NpcActivity.MOOD_NEUTRAL);
    }

    @Override
    public int skinVariant() {
        return field_6011.method_12789(SKIN);
    }

    protected void rollSkin() {
        // Draws from 1 upward, so a rolled skin never equals 0, the default used in method_5693
        // and in method_5749 when no Skin is stored.
        field_6011.method_12778(SKIN, 1 + method_59922().method_43048(10_000));
    }

    protected void setSkin(int skin) {
        field_6011.method_12778(SKIN, skin);
    }

    public int activity() {
        return field_6011.method_12789(ACTIVITY);
    }

    public String speech() {
        return field_6011.method_12789(SPEECH);
    }

    public int mood() {
        return field_6011.method_12789(MOOD);
    }

    /** Shows a speech line and plays the mood's voice sound. */
    public void say(String group, int mood) {
        // A null key leaves speech, mood and the timer untouched and plays nothing.
        String key = NpcLines.pick(group, method_59922());
        if (key == null) {
            return;
        }
        field_6011.method_12778(SPEECH, key);
        field_6011.method_12778(MOOD, mood);
        // Each call restarts the countdown, so a new line always gets the full 70 ticks.
        speechTicks = SPEECH_TICKS;
        class_3414 voice = voice(mood);
        if (voice != null) {
            method_5783(voice, 1.0F, method_6017());
        }
    }

    /** Performs an activity: swaps the prop and holds it for {@code ticks}. */
    public void act(int activity, int ticks, class_1799 prop) {
        // The hand is cleared only when this class put a prop there, so an empty prop on an NPC
        // holding nothing leaves the slot alone. A non-empty prop replaces the slot with
        // prop.method_7972().
        if (propInHand && prop.method_7960()) {
            method_5673(class_1304.field_6173, class_1799.field_8037);
        }
        propInHand = !prop.method_7960();
        if (propInHand) {
            method_5673(class_1304.field_6173, prop.method_7972());
        }
        field_6011.method_12778(ACTIVITY, activity);
        // method_6007 counts down only positive values, so act(x, 0) keeps the activity until
        // stopActing.
        activityTicks = ticks;
    }

    public void act(int activity, int ticks) {
        act(activity, ticks, class_1799.field_8037);
    }

    public void stopActing() {
        if (propInHand) {
            method_5673(class_1304.field_6173, class_1799.field_8037);
        }
        propInHand = false;
        field_6011.method_12778(ACTIVITY, NpcActivity.NONE);
        activityTicks = 0;
    }

    protected boolean propInHand() {
        return propInHand;
    }

    /**
     * Callers treat a null from voice, chatterGroup, greetingGroup or leavingGroup as nothing to
     * play or say.
     */
    protected abstract @Nullable class_3414 voice(int mood);

    protected abstract @Nullable String chatterGroup();

    protected abstract @Nullable String greetingGroup(class_1657 player);

    protected abstract String hurtGroup();

    protected abstract @Nullable String leavingGroup();

    /** What this NPC does when idling; 0 = no activity. */
    protected int pickIdleActivity() {
        // Results 0, 1 and 2 pick an activity; any other value gives NONE.
        return switch (method_59922().method_43048(4)) {
            case 0 -> NpcActivity.PHONE;
            case 1 -> NpcActivity.POCKETS;
            case 2 -> NpcActivity.STRETCH;
            default -> NpcActivity.NONE;
        };
    }

    /** Prop held while performing {@code activity}. */
    protected class_1799 propFor(int activity) {
        // Only PHONE and COUNT_MONEY carry a prop; every other activity gets
        // class_1799.field_8037.
        return switch (activity) {
            case NpcActivity.PHONE -> new class_1799(ModItems.BURNER_PHONE);
            case NpcActivity.COUNT_MONEY -> new class_1799(ModItems.CASH_100);
            default -> class_1799.field_8037;
        };
    }

    /** Whether this NPC idles at all. */
    protected boolean canIdle() {
        return true;
    }

    /** Sets a timed departure in {@code ticks}; zero or negative disables it. */
    public void setLifetime(int ticks) {
        lifetime = ticks;
    }

    /** Ends the stay within {@code ticks} (sooner if already due sooner). */
    public void leaveWithin(int ticks) {
        if (leaving) {
            return;
        }
        // Takes the sooner of any existing departure and the new one; zero or negative counts as none.
        lifetime = lifetime <= 0 ? ticks : Math.min(lifetime, ticks);
        // Examples: lifetime 200 with ticks 50 becomes 50; lifetime -1 with ticks 0 stays at 0 and
        // starts leaving at once, as does any non-positive result.
        if (lifetime <= 0) {
            startLeaving();
        }
    }

    public boolean isLeaving() {
        return leaving;
    }

    /** Starts walking away; despawns after a while, sooner when no player is near. */
    public void startLeaving() {
        // This guard keeps the leaving line from playing twice and keeps leaveTicks from
        // restarting.
        if (leaving) {
            return;
        }
        leaving = true;
        leaveTicks = 0;
        String group = leavingGroup();
        if (group != null) {
            say(group, NpcActivity.MOOD_NEUTRAL);
        }
    }

    @Override
    protected void method_5959() {
        // Only LeaveGoal is added, with 1 as the first argument; this class never adds
        // idleLifeGoal() itself.
        field_6201.method_6277(1, new LeaveGoal());
    }

    /** The idle-routine goal; subclasses may supply their own. */
    protected class_1352 idleLifeGoal() {
        return new IdleLifeGoal();
    }

    @Override
    public void method_6007() {
        super.method_6007();
        // All timers, departures and greetings run only in a class_3218; other levels run just the
        // parent logic.
        if (!(method_73183() instanceof class_3218 serverLevel)) {
            return;
        }
        // The pre-decrement sits inside the test, so a timer at 1 reaches 0 and fires this tick,
        // while one at 0 or below stays idle. The same pattern holds for all three timers.
        if (speechTicks > 0 && --speechTicks == 0) {
            field_6011.method_12778(SPEECH, "");
        }
        if (activityTicks > 0 && --activityTicks == 0) {
            stopActing();
        }
        // lifetime starts at -1, so a departure only happens after setLifetime or leaveWithin
        // stores a positive value.
        if (lifetime > 0 && --lifetime == 0) {
            startLeaving();
        }
        if (leaving) {
            leaveTicks++;
            // With nobody within 40.0, removal comes at leaveTicks 41; otherwise it comes at 601.
            boolean anyoneNear = serverLevel.method_18460(this, 40.0) != null;
            // give up after a while, or early once nobody is around
            if (leaveTicks > 600 || (!anyoneNear && leaveTicks > 40)) {
                method_31472();
            }
        }
        // short greeting when a fresh face comes within talking distance
        if (field_6012 % 20 == 0 && !leaving) {
            class_1657 p = serverLevel.method_18460(this, 5.0);
            // The player must be within 5.0, fail method_7325 and pass method_6057 before the
            // cooldown is checked.
            if (p != null && !p.method_7325() && method_6057(p)) {
                long now = serverLevel.method_75260();
                Long last = greeted.get(p.method_5667());
                // The time is recorded even when greetingGroup returns null, so that player is
                // skipped for the full cooldown either way. For example, a greeting at 1,000 means
                // the next one needs now above 4,600.
                if (last == null || now - last > GREET_COOLDOWN) {
                    greeted.put(p.method_5667(), now);
                    String group = greetingGroup(p);
                    if (group != null) {
                        method_5988().method_6226(p, 30.0F, 30.0F);
                        onGreet(p, group);
                    }
                }
            }
        }
    }

    protected void onGreet(class_1657 player, String group) {
        say(group, NpcActivity.MOOD_HAPPY);
        // The NPC waves for 30 ticks only when idle and method_6357 is true; a busy NPC just
        // speaks.
        if (activity() == NpcActivity.NONE && method_5942().method_6357()) {
            act(NpcActivity.WAVE, 30);
        }
    }

    @Override
    public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        boolean hurt = super.method_64397(level, source, amount);
        // Only a successful hit whose method_5529 is a player triggers the reaction; other sources
        // stay silent.
        if (hurt && source.method_5529() instanceof class_1657 player) {
            onHurtByPlayer(level, player);
        }
        return hurt;
    }

    protected void onHurtByPlayer(class_3218 level, class_1657 player) {
        stopActing();
        say(hurtGroup(), NpcActivity.MOOD_ANGRY);
    }

    @Override
    protected @Nullable class_3414 method_5994() {
        // no ambient sound; voices play with speech lines
        return null;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15115;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14904;
    }

    @Override
    public float method_6017() {
        // floorMod keeps the remainder in 0..14 even for negative hash codes, so pitch runs from
        // 0.93 to 1.07. For example, a remainder of 7 gives 1.00.
        return 0.93F + Math.floorMod(skinVariant() * 31 + method_5667().hashCode(), 15) / 100.0F;
    }

    @Override
    protected void method_5652(class_11372 output) {
        super.method_5652(output);
        output.method_71465("Skin", skinVariant());
        // Speech, mood, activity and the greeted map are not written here.
        output.method_71465("Lifetime", lifetime);
        output.method_71472("Leaving", leaving);
        output.method_71472("PropInHand", propInHand);
    }

    @Override
    protected void method_5749(class_11368 input) {
        super.method_5749(input);
        field_6011.method_12778(SKIN, input.method_71424("Skin", 0));
        // A missing Lifetime reads as -1, meaning no departure. A positive DespawnDelay is used
        // only while lifetime is still negative.
        lifetime = input.method_71424("Lifetime", -1);
        leaving = input.method_71433("Leaving", false);
        int legacy = input.method_71424("DespawnDelay", 0); // older saves
        if (lifetime < 0 && legacy > 0) {
            lifetime = legacy;
        }
        if (input.method_71433("PropInHand", false)) {
            // a saved prop has no activity timer left to clear it
            method_5673(class_1304.field_6173, class_1799.field_8037);
        }
        // After loading, propInHand is false and the activity slot keeps its default, so no prop
        // stays held without a timer.
        propInHand = false;
    }

    /**
     * Walks the NPC away while leaving is true. It replans every 60 ticks, or sooner once
     * method_6357 returns true.
     */
    private final class LeaveGoal extends class_1352 {
        private int recalc;

        LeaveGoal() {
            method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            return leaving;
        }

        @Override
        public void method_6269() {
            // Drops any prop and activity, and sets recalc to 0 so that the first method_6268 call
            // plans a path at once.
            stopActing();
            recalc = 0;
        }

        @Override
        public void method_6268() {
            if (--recalc > 0 && !method_5942().method_6357()) {
                return;
            }
            recalc = 60;
            class_1657 p = method_73183().method_18460(EmpireNpc.this, 48.0);
            // The NPC flees the nearest player within 48.0. With no player, it flees a point
            // offset from its own position by method_43059 on x and z.
            class_243 from = p != null ? p.method_73189()
                    : method_73189().method_1031(method_59922().method_43059(), 0.0, method_59922().method_43059());
            class_243 away = class_5532.method_31511(EmpireNpc.this, 16, 7, from);
            // A null target skips this round until the next replan; otherwise it moves with 0.55
            // passed as the speed argument.
            if (away != null) {
                method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, 0.55);
            }
        }
    }

    private final class IdleLifeGoal extends class_1352 {
        IdleLifeGoal() {
            method_6265(EnumSet.of(class_1352.class_4134.field_18405));
        }

        @Override
        public boolean method_6264() {
            // Starts only when all of these hold: not leaving, canIdle, no activity running,
            // method_6357 true, and method_43048(160) returns 0.
            return !leaving && canIdle() && activity() == NpcActivity.NONE && method_5942().method_6357() && method_59922().method_43048(160) == 0;
        }

        @Override
        public boolean method_6266() {
            // Continues only while an activity runs, so the goal ends once the activity timer or
            // stopActing resets it to NONE.
            return !leaving && canIdle() && activity() != NpcActivity.NONE;
        }

        @Override
        public void method_6269() {
            // Stops navigation, then acts for 60 plus method_43048(120) ticks with its prop. NONE
            // starts nothing, so the goal ends at its next continue check.
            method_5942().method_6340();
            int idle = pickIdleActivity();
            if (idle != NpcActivity.NONE) {
                act(idle, 60 + method_59922().method_43048(120), propFor(idle));
            }
            String group = chatterGroup();
            // Chatter needs a player within 12.0 and method_43048(3) returning 0, whether or not
            // an activity started.
            if (group != null && method_59922().method_43048(3) == 0 && method_73183().method_18460(EmpireNpc.this, 12.0) != null) {
                say(group, NpcActivity.MOOD_NEUTRAL);
            }
        }
    }
}
