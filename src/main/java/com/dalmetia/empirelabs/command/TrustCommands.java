/*
 * Registers /trust add, remove and list, which act on the calling player's trusted set in
 * EmpireData, and adds an operator-gated reloadconfig under /empire. Brigadier merges a second
 * "empire" literal into the existing node, so reloadconfig joins the tree that EmpireCommands
 * builds under the same name. Add notifies both players, while remove only tells the caller. List
 * resolves each trusted UUID to an online name where it can.
 */
package com.dalmetia.empirelabs.command;

import com.dalmetia.empirelabs.config.EmpireConfig;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** /trust add|remove|list and /empire reloadconfig. */
public final class TrustCommands {
    private TrustCommands() {}

    public static void init() {
        CommandRegistrationCallback.EVENT.register((dispatcher, access, env) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("trust")
                .then(class_2170.method_9247("add").then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 self = ctx.getSource().method_9207();
                            class_3222 other = class_2186.method_9315(ctx, "player");
                            // The check compares references, so trusting yourself returns 0 with
                            // no message.
                            if (other == self) return 0;
                            EmpireData.get(ctx.getSource().method_9211())
                                    .trust(self.method_5667(), other.method_5667());
                            ctx.getSource().method_9226(() -> class_2561.method_43469(
                                    "message.empirelabs.trust.added", other.method_5477()), false);
                            // Only adding tells the other player; remove sends nothing to them.
                            other.method_64398(class_2561.method_43469(
                                    "message.empirelabs.trust.you_are_trusted", self.method_5477()));
                            return 1;
                        })))
                .then(class_2170.method_9247("remove").then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(ctx -> {
                            class_3222 self = ctx.getSource().method_9207();
                            class_3222 other = class_2186.method_9315(ctx, "player");
                            // There is no self check here: removing yourself is passed straight to
                            // untrust.
                            EmpireData.get(ctx.getSource().method_9211())
                                    .untrust(self.method_5667(), other.method_5667());
                            ctx.getSource().method_9226(() -> class_2561.method_43469(
                                    "message.empirelabs.trust.removed", other.method_5477()), false);
                            return 1;
                        })))
                .then(class_2170.method_9247("list").executes(ctx -> {
                    class_3222 self = ctx.getSource().method_9207();
                    var profile = EmpireData.get(ctx.getSource().method_9211())
                            .profile(self.method_5667());
                    StringBuilder names = new StringBuilder();
                    // Offline players are shown by the first part of their UUID.
                    for (var id : profile.trusted()) {
                        // Looks the UUID up among online players; the result is null when that
                        // player is not online.
                        var p = ctx.getSource().method_9211().method_3760().method_14602(id);
                        // The separator goes before every name except the first.
                        if (names.length() > 0) names.append(", ");
                        // The first 8 characters of a UUID's string form are the hex group before
                        // its first hyphen.
                        names.append(p != null ? p.method_5477().getString() : id.toString().substring(0, 8));
                    }
                    ctx.getSource().method_9226(() -> class_2561.method_43469(
                            "message.empirelabs.trust.list", names.length() == 0 ? "-" : names.toString()), false);
                    return 1;
                })));

        dispatcher.register(class_2170.method_9247("empire")
                .requires(class_2170.method_71774(class_2170.field_31839))
                .then(class_2170.method_9247("reloadconfig").executes(ctx -> {
                    // Config reload runs before the feedback, which is broadcast to operators.
                    EmpireConfig.load();
                    ctx.getSource().method_9226(() -> class_2561.method_43470("Empire Labs config reloaded."), true);
                    return 1;
                })));
    }
}
