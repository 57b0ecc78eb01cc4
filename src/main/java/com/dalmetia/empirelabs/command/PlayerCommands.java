/*
 * Registers two chat commands when the command registration event fires: "company" stores a
 * display name for the calling player, and "leaderboard" prints the top ten players by one of
 * three stats. Both use the EmpireData fetched from the command source's server, and a company set
 * here appears in brackets on leaderboard lines.
 */
package com.dalmetia.empirelabs.command;

import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;
import com.dalmetia.empirelabs.util.MoneyUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class PlayerCommands {
    private PlayerCommands() {}

    public static void init() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("company")
                .then(class_2170.method_9244("name", StringArgumentType.greedyString())
                        .executes(ctx -> {
                            class_3222 p = ctx.getSource().method_9207();
                            // The greedy argument takes the rest of the input, spaces included;
                            // after trimming it is cut to 32 characters, and an all-space input
                            // stores an empty name, which the leaderboard then leaves out.
                            String name = StringArgumentType.getString(ctx, "name").trim();
                            if (name.length() > 32) name = name.substring(0, 32);
                            EmpireData.get(ctx.getSource().method_9211()).setCompany(p.method_5667(), name);
                            // name is reassigned above, so it is copied into a final variable that
                            // the feedback lambda can capture.
                            final String shown = name;
                            ctx.getSource().method_9226(
                                    () -> class_2561.method_43469("message.empirelabs.company.set", shown), false);
                            return 1;
                        })));

        // With no sub-argument the board sorts by revenue, the same as the revenue literal.
        dispatcher.register(class_2170.method_9247("leaderboard")
                .executes(ctx -> show(ctx.getSource(), "revenue"))
                .then(class_2170.method_9247("revenue").executes(ctx -> show(ctx.getSource(), "revenue")))
                .then(class_2170.method_9247("reputation").executes(ctx -> show(ctx.getSource(), "reputation")))
                .then(class_2170.method_9247("laundered").executes(ctx -> show(ctx.getSource(), "laundered"))));
    }

    private static int show(class_2168 src, String by) {
        EmpireData data = EmpireData.get(src.method_9211());
        List<Map.Entry<UUID, PlayerProfile>> list = new ArrayList<>(data.all().entrySet());
        // Comparing b before a sorts highest first; List.sort is stable, so ties keep the order
        // that data.all() gives.
        list.sort((a, b) -> Long.compare(value(b.getValue(), by), value(a.getValue(), by)));
        src.method_9226(() -> class_2561.method_43471("message.empirelabs.leaderboard." + by)
                .method_27692(class_124.field_1065), false);
        // Prints at most ten lines, and only the header when no profiles exist.
        for (int i = 0; i < Math.min(10, list.size()); i++) {
            UUID id = list.get(i).getKey();
            PlayerProfile p = list.get(i).getValue();
            String company = data.companyOf(id);
            long v = value(p, by);
            // Reputation prints as a raw count followed by the profile's rank name in parentheses;
            // the other two stats go through MoneyUtil.format.
            String line = (i + 1) + ". " + data.nameOf(id)
                    + (company.isEmpty() ? "" : " [" + company + "]") + "  "
                    + (by.equals("reputation") ? v + " rep (" + p.rank().name() + ")" : MoneyUtil.format(v));
            src.method_9226(() -> class_2561.method_43470(line).method_27692(class_124.field_1054), false);
        }
        return 1;
    }

    private static long value(PlayerProfile p, String by) {
        // Any key other than reputation or laundered falls back to lifetimeRevenue.
        return switch (by) {
            case "reputation" -> p.reputation();
            case "laundered" -> p.totalLaundered();
            default -> p.lifetimeRevenue();
        };
    }
}
