/*
 * Picks one server-wide King Pin each minute: the known player with the highest notoriety, if that
 * is at least MIN_NOTORIETY. The holder is marked with a scoreboard team prefix and gains bounty
 * for every ten minutes held. Player-vs-player deaths go through onKill, which pays bounties and
 * moves reputation. The tick hook calls update every 1200 ticks, and update calls setCrown to sync
 * team membership. The static fields current, minutesHeld and RECENT_KILLS are shared by these
 * hooks and the commands and live only in memory. init also registers /kingpin and /bounty.
 */
package com.dalmetia.empirelabs.progression;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.util.MoneyUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_268;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * The King Pin — server-wide most-notorious player, shown with a crown on the tab list.
 * The longer the crown is held, the bigger the bounty on the holder's head.
 */
public final class Kingpin {
    /**
     * Static-only holder; never instantiated.
     */
    private Kingpin() {}

    /**
     * Team name; setCrown creates the team on first use if the scoreboard lacks it.
     */
    private static final String TEAM = "el_kingpin";
    /**
     * update starts its search at MIN_NOTORIETY - 1 with a strict comparison, so a player needs at
     * least 1000 notoriety to be crowned.
     */
    private static final long MIN_NOTORIETY = 1000;

    /**
     * Maps "killerUUID|victimUUID" to the server tick of that pair's last counted kill; each kill
     * overwrites the entry.
     */
    private static final Map<String, Long> RECENT_KILLS = new HashMap<>();
    /**
     * Null while nobody holds the crown; it is set only by update.
     */
    private static @Nullable UUID current;
    /**
     * Counts consecutive update calls with the same holder, and is reset to 0 when the holder
     * changes.
     */
    private static int minutesHeld;

    public static @Nullable UUID current() {
        return current;
    }

    /**
     * Registers four callbacks; it needs to run once at startup.
     */
    public static void init() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            // Only a player killed by another player counts; a self-kill is ignored.
            if (!(entity instanceof class_3222 victim)) return;
            var attacker = source.method_5529();
            if (!(attacker instanceof class_3222 killer)) return;
            if (killer == victim) return;
            onKill(killer, victim);
        });

        // Re-evaluate once a minute.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Fires on ticks that are multiples of 1200, such as 1200 and 2400.
            if (server.method_3780() % 1200 == 0) update(server);
        });

        // Late joiners should know who reigns.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The name is remembered on every join, before the reigning notice that reads names
            // through nameOf.
            EmpireData data = EmpireData.get(server);
            // Rankings and bounty lists name players who are offline by the name they last joined with.
            data.rememberName(handler.field_14140.method_5667(), handler.field_14140.method_5477().getString());
            // The notice goes only to the joining player, and only while a holder exists and the
            // feature is enabled.
            if (current != null && EmpireConfig.get().kingpinEnabled) {
                handler.field_14140.method_64398(class_2561.method_43469(
                        "message.empirelabs.kingpin.reigning", data.nameOf(current),
                        MoneyUtil.format(data.rival(current).bounty())).method_27692(class_124.field_1065));
            }
        });

        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> commands(dispatcher));
    }

    /**
     * Steps run in a fixed order: trust check, farm check, bounty payout, reputation, then the
     * dethrone bonus, so a farm-flagged kill still collects a bounty.
     */
    private static void onKill(class_3222 killer, class_3222 victim) {
        MinecraftServer server = killer.method_51469().method_8503();
        EmpireData data = EmpireData.get(server);

        // Farm guard: ally-crew kills count for nothing, re-kills within ten minutes give no reputation.
        if (data.isTrusted(killer.method_5667(), victim.method_5667())
                || data.isTrusted(victim.method_5667(), killer.method_5667())) {
            killer.method_7353(class_2561.method_43471("message.empirelabs.kingpin.crew_kill")
                    .method_27692(class_124.field_1080), true);
            return;
        }
        // The key is ordered, so A killing B and B killing A are tracked separately.
        String pair = killer.method_5667() + "|" + victim.method_5667();
        long now = server.method_3780();
        // The default of -100000 makes a pair's first kill never count as farming, even at tick 0.
        long last = RECENT_KILLS.getOrDefault(pair, -100000L);
        // The window is 12000 ticks; for example, last = 5000 and now = 16000 gives 11000 < 12000,
        // so it is a farm kill, while now = 17000 is not.
        boolean farm = now - last < 10 * 60 * 20;
        // The tick is stored even for farm kills, so each re-kill restarts the window.
        RECENT_KILLS.put(pair, now);

        // Bounty collection pays even for a farm-flagged pair.
        long bounty = data.claimBounty(victim.method_5667());
        if (bounty > 0) {
            MoneyUtil.giveOrDrop(killer, bounty);
            server.method_3760().method_43514(class_2561.method_43469(
                    "message.empirelabs.bounty.claimed", killer.method_5477(),
                    MoneyUtil.format(bounty), victim.method_5477()).method_27692(class_124.field_1065), false);
        }
        if (farm) return;

        // The victim loses half the killer's gain by integer division: 25 gives the killer 25 and
        // costs the victim 12.
        data.recordKill(killer.method_5667(), victim.method_5667());
        data.addReputation(server, killer.method_5667(), EmpireConfig.get().pvpKillReputation);
        data.loseReputation(victim.method_5667(), EmpireConfig.get().pvpKillReputation / 2);

        // Killing the holder adds 200 reputation on top, but current is left as is; the crown
        // moves only at the next update.
        if (victim.method_5667().equals(current)) {
            server.method_3760().method_43514(class_2561.method_43469(
                    "message.empirelabs.kingpin.dethroned", killer.method_5477(), victim.method_5477())
                    .method_27695(class_124.field_1061, class_124.field_1067), false);
            data.addReputation(server, killer.method_5667(), 200);
        }
    }

    /** Crown the most notorious player (at least MIN_NOTORIETY) and announce changes. */
    public static void update(MinecraftServer server) {
        // With the feature off, the team is cleared and current reset on every call, so
        // re-enabling starts fresh.
        if (!EmpireConfig.get().kingpinEnabled) {
            // Turning the feature off clears the crown and its holder on the next minute tick.
            setCrown(server, null);
            current = null;
            return;
        }
        EmpireData data = EmpireData.get(server);
        UUID best = null;
        // The strict > keeps the earliest of tied players in knownPlayers order.
        long bestScore = MIN_NOTORIETY - 1;
        for (UUID id : data.knownPlayers()) {
            long n = data.notoriety(id);
            if (n > bestScore) {
                bestScore = n;
                best = id;
            }
        }

        // The broadcast and sound play only when a new non-null holder appears; losing the crown
        // to nobody is silent.
        if (best != null && !best.equals(current)) {
            server.method_3760().method_43514(class_2561.method_43469(
                    "message.empirelabs.kingpin.new", data.nameOf(best), bestScore)
                    .method_27695(class_124.field_1065, class_124.field_1067), false);
            // Each online player hears the sound at their own position.
            for (class_3222 p : server.method_3760().method_14571()) {
                p.method_51469().method_8396(null, p.method_24515(),
                        class_3417.field_17266.comp_349(), class_3419.field_15248, 0.4f, 1.2f);
            }
            minutesHeld = 0;
        }

        // setCrown runs every minute even without a change, so a holder who rejoins regains the
        // team prefix.
        setCrown(server, best);
        current = best;
        if (best == null) return;

        // Each call credits one minute; bounty is added when minutesHeld reaches 10, 20, 30 and so
        // on.
        data.addKingpinMinutes(best, 1);
        minutesHeld++;
        // With kingpinBountyPer10Min at 0 or below no bounty is added, but minutes keep counting.
        if (minutesHeld % 10 == 0 && EmpireConfig.get().kingpinBountyPer10Min > 0) {
            data.addBounty(best, EmpireConfig.get().kingpinBountyPer10Min);
            server.method_3760().method_43514(class_2561.method_43469(
                    "message.empirelabs.kingpin.cartel_bounty",
                    MoneyUtil.format(EmpireConfig.get().kingpinBountyPer10Min), data.nameOf(best),
                    MoneyUtil.format(data.rival(best).bounty())).method_27692(class_124.field_1054), false);
        }
    }

    /**
     * Makes the team hold at most the current king. Members whose name does not resolve to an
     * online player with the king's UUID are removed, and the king is added only if online and
     * method_1164 finds no team for the name.
     */
    private static void setCrown(MinecraftServer server, @Nullable UUID king) {
        class_2995 sb = server.method_3845();
        class_268 team = sb.method_1153(TEAM);
        if (team == null) {
            team = sb.method_1171(TEAM);
            team.method_1138(class_2561.method_43470("♛ ").method_27692(class_124.field_1065));
            team.method_1141(class_124.field_1065);
        }
        // Iterates over a copy because members are removed during the loop.
        for (String member : new ArrayList<>(team.method_1204())) {
            class_3222 p = server.method_3760().method_14566(member);
            if (p == null || !p.method_5667().equals(king)) sb.method_1157(member, team);
        }
        if (king != null) {
            class_3222 p = server.method_3760().method_14602(king);
            if (p != null && sb.method_1164(p.method_5820()) == null) {
                sb.method_1172(p.method_5820(), team);
            }
        }
    }

    // --- commands --------------------------------------------------------

    private static void commands(CommandDispatcher<class_2168> d) {
        // /kingpin shows the top ten; /bounty and /bounty list show bounties; /bounty <player>
        // <amount> places one.
        d.register(class_2170.method_9247("kingpin").executes(ctx -> showTop(ctx.getSource())));
        d.register(class_2170.method_9247("bounty")
                .executes(ctx -> listBounties(ctx.getSource()))
                .then(class_2170.method_9247("list").executes(ctx -> listBounties(ctx.getSource())))
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9244("amount", LongArgumentType.longArg(1000))
                                .executes(ctx -> placeBounty(ctx.getSource(),
                                        class_2186.method_9315(ctx, "player"),
                                        LongArgumentType.getLong(ctx, "amount"))))));
    }

    private static int showTop(class_2168 src) {
        EmpireData data = EmpireData.get(src.method_9211());
        List<UUID> list = new ArrayList<>(data.knownPlayers());
        // Sorted by notoriety, highest first.
        list.sort((a, b) -> Long.compare(data.notoriety(b), data.notoriety(a)));
        src.method_9226(() -> class_2561.method_43471("message.empirelabs.kingpin.header")
                .method_27695(class_124.field_1065, class_124.field_1067), false);
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            UUID id = list.get(i);
            RivalStats r = data.rival(id);
            String company = data.companyOf(id);
            // Company and bounty parts are added only when present; the ♛ prefix marks the current
            // holder.
            String line = (i + 1) + ". " + (id.equals(current) ? "♛ " : "") + data.nameOf(id)
                    + (company.isEmpty() ? "" : " [" + company + "]")
                    + "  " + data.notoriety(id) + " notoriety  |  " + r.kills() + "K/" + r.deaths() + "D"
                    + "  |  " + r.raids() + " raids"
                    + (r.bounty() > 0 ? "  |  bounty " + MoneyUtil.format(r.bounty()) : "");
            // Rank 1 gets field_1065, ranks 2 and 3 get field_1054, and the rest get field_1080.
            class_124 color = i == 0 ? class_124.field_1065 : i < 3 ? class_124.field_1054 : class_124.field_1080;
            src.method_9226(() -> class_2561.method_43470(line).method_27692(color), false);
        }
        return 1;
    }

    private static int listBounties(class_2168 src) {
        EmpireData data = EmpireData.get(src.method_9211());
        List<UUID> list = new ArrayList<>(data.knownPlayers());
        // Only players with a positive bounty remain, sorted largest first.
        list.removeIf(candidate -> data.rival(candidate).bounty() <= 0);
        list.sort((a, b) -> Long.compare(data.rival(b).bounty(), data.rival(a).bounty()));

        src.method_9226(() -> class_2561.method_43471("message.empirelabs.bounty.header")
                .method_27695(class_124.field_1061, class_124.field_1067), false);
        // The header is sent even when nothing follows it, and the none message is added.
        if (list.isEmpty()) {
            src.method_9226(() -> class_2561.method_43471("message.empirelabs.bounty.none")
                    .method_27692(class_124.field_1080), false);
        }
        // At most ten entries are listed.
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            UUID id = list.get(i);
            String line = (i + 1) + ". " + data.nameOf(id) + "  " + MoneyUtil.format(data.rival(id).bounty());
            src.method_9226(() -> class_2561.method_43470(line).method_27692(class_124.field_1054), false);
        }
        return 1;
    }

    private static int placeBounty(class_2168 src, class_3222 target, long amount)
            throws CommandSyntaxException {
        // method_9207 can throw CommandSyntaxException, which this method declares.
        class_3222 self = src.method_9207();
        // A bounty on yourself is refused before any money moves.
        if (self == target) {
            src.method_9213(class_2561.method_43471("message.empirelabs.bounty.self"));
            return 0;
        }
        long taken = MoneyUtil.collect(self.method_31548(), amount, false);
        // On a shortfall the partial amount goes back to the payer; for example, asking 5000 when
        // 3000 is collected returns the 3000 and fails.
        if (taken < amount) {
            MoneyUtil.giveOrDrop(self, taken);
            src.method_9213(class_2561.method_43469("message.empirelabs.bounty.no_cash",
                    MoneyUtil.format(amount)));
            return 0;
        }
        EmpireData data = EmpireData.get(src.method_9211());
        // The broadcast shows the new total after this amount is added.
        data.addBounty(target.method_5667(), amount);
        src.method_9211().method_3760().method_43514(class_2561.method_43469(
                "message.empirelabs.bounty.placed", MoneyUtil.format(amount), target.method_5477(),
                MoneyUtil.format(data.rival(target.method_5667()).bounty()))
                .method_27692(class_124.field_1061), false);
        // Returns 1 on success; each failure path returns 0.
        return 1;
    }
}
