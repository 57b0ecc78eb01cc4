/*
 * Registers the operator-gated /empire command tree with Brigadier through Fabric's command
 * registration callback, so init must run before that event fires. Subcommands are info, money
 * give/setclean, reputation set/add, contract refresh, event and debug. Each executor resolves the
 * target player and the server from the command source, calls EmpireData, ContractService,
 * RandomEvents or MoneyUtil, and sends feedback. Executors return 1 on success; event returns 0
 * when the event name is unknown.
 */
package com.dalmetia.empirelabs.command;

import com.dalmetia.empirelabs.economy.PriceManager;
import com.dalmetia.empirelabs.npc.RandomEvents;
import com.dalmetia.empirelabs.progression.ContractService;
import com.dalmetia.empirelabs.progression.EmpireData;
import com.dalmetia.empirelabs.progression.PlayerProfile;
import com.dalmetia.empirelabs.recipe.LabRecipeManager;
import com.dalmetia.empirelabs.util.MoneyUtil;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public final class EmpireCommands {
    private EmpireCommands() {}

    public static void init() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> register(dispatcher));
    }

    private static void register(CommandDispatcher<class_2168> dispatcher) {
        // A requirement on the root node gates every subcommand attached below it.
        LiteralArgumentBuilder<class_2168> root = class_2170.method_9247("empire")
                .requires(class_2170.method_71774(class_2170.field_31839));

        root.then(class_2170.method_9247("info")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .executes(ctx -> info(ctx.getSource(), class_2186.method_9315(ctx, "player")))));

        // Argument bounds are checked by Brigadier before the executor runs: give needs at least
        // 1, while setclean accepts 0.
        root.then(class_2170.method_9247("money")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9247("give")
                                .then(class_2170.method_9244("amount", LongArgumentType.longArg(1))
                                        .executes(ctx -> giveCash(ctx.getSource(), class_2186.method_9315(ctx, "player"),
                                                LongArgumentType.getLong(ctx, "amount")))))
                        .then(class_2170.method_9247("setclean")
                                .then(class_2170.method_9244("amount", LongArgumentType.longArg(0))
                                        .executes(ctx -> setClean(ctx.getSource(), class_2186.method_9315(ctx, "player"),
                                                LongArgumentType.getLong(ctx, "amount")))))));

        // set accepts 0 but add needs at least 1, so add cannot lower reputation.
        root.then(class_2170.method_9247("reputation")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("amount", LongArgumentType.longArg(0))
                                        .executes(ctx -> setRep(ctx.getSource(), class_2186.method_9315(ctx, "player"),
                                                LongArgumentType.getLong(ctx, "amount")))))
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("amount", LongArgumentType.longArg(1))
                                        .executes(ctx -> addRep(ctx.getSource(), class_2186.method_9315(ctx, "player"),
                                                LongArgumentType.getLong(ctx, "amount")))))));

        root.then(class_2170.method_9247("contract")
                .then(class_2170.method_9247("refresh")
                        .then(class_2170.method_9244("player", class_2186.method_9305())
                                .executes(ctx -> refreshContracts(ctx.getSource(), class_2186.method_9315(ctx, "player"))))));

        root.then(class_2170.method_9247("event")
                .then(class_2170.method_9244("player", class_2186.method_9305())
                        .then(class_2170.method_9244("type", StringArgumentType.word())
                                .suggests((ctx, builder) -> {
                                    for (RandomEvents.Event e : RandomEvents.Event.values())
                                        builder.suggest(e.name().toLowerCase(Locale.ROOT));
                                    return builder.buildFuture();
                                })
                                .executes(ctx -> event(ctx.getSource(), class_2186.method_9315(ctx, "player"),
                                        StringArgumentType.getString(ctx, "type"))))));

        root.then(class_2170.method_9247("debug").executes(ctx -> debug(ctx.getSource())));

        dispatcher.register(root);
    }

    private static int info(class_2168 src, class_3222 target) {
        PlayerProfile p = EmpireData.get(src.method_9211()).profile(target.method_5667());
        // The false flag keeps this read-only report with the sender and does not broadcast it to
        // other operators.
        src.method_9226(() -> class_2561.method_43470(target.method_5477().getString() + ": rank " + p.rank().name()
                + ", reputation " + p.reputation() + ", clean " + MoneyUtil.format(p.cleanBalance())
                + ", revenue " + MoneyUtil.format(p.lifetimeRevenue()) + ", employees " + p.employeeCount()
                + ", businesses " + p.businessCount() + ", contracts done " + p.contractsCompleted()), false);
        return 1;
    }

    private static int giveCash(class_2168 src, class_3222 target, long amount) {
        MoneyUtil.giveOrDrop(target, amount);
        // The true flag also broadcasts this change to other operators, as the other mutating
        // commands do.
        src.method_9226(() -> class_2561.method_43470("Gave " + MoneyUtil.format(amount) + " cash to " + target.method_5477().getString()), true);
        return 1;
    }

    private static int setClean(class_2168 src, class_3222 target, long amount) {
        EmpireData.get(src.method_9211()).setClean(target.method_5667(), amount);
        src.method_9226(() -> class_2561.method_43470("Clean balance set to " + MoneyUtil.format(amount)), true);
        return 1;
    }

    private static int setRep(class_2168 src, class_3222 target, long amount) {
        // Unlike setClean, the reputation setters also receive the server.
        EmpireData.get(src.method_9211()).setReputation(src.method_9211(), target.method_5667(), amount);
        src.method_9226(() -> class_2561.method_43470("Reputation set to " + amount), true);
        return 1;
    }

    private static int addRep(class_2168 src, class_3222 target, long amount) {
        EmpireData.get(src.method_9211()).addReputation(src.method_9211(), target.method_5667(), amount);
        src.method_9226(() -> class_2561.method_43470("Added reputation"), true);
        return 1;
    }

    private static int refreshContracts(class_2168 src, class_3222 target) {
        // The stored contracts are emptied before ContractService.refresh runs, so refresh sees an
        // empty list rather than the player's existing contracts.
        EmpireData.get(src.method_9211()).setContracts(target.method_5667(), List.of());
        ContractService.refresh(src.method_9211(), target.method_5667());
        src.method_9226(() -> class_2561.method_43470("Contracts regenerated"), true);
        return 1;
    }

    private static int event(class_2168 src, class_3222 target, String type) throws CommandSyntaxException {
        RandomEvents.Event event;
        try {
            // valueOf throws IllegalArgumentException for a name with no matching constant; the
            // catch turns that into an error message and a return of 0 instead of a failed
            // command.
            event = RandomEvents.Event.valueOf(type.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            src.method_9213(class_2561.method_43470("Unknown event: " + type));
            return 0;
        }
        // A successful trigger sends no feedback from here.
        RandomEvents.trigger(src.method_9211(), target, event);
        return 1;
    }

    private static int debug(class_2168 src) {
        // Reports counts from three sources: lab recipes, sellable items and stored player
        // profiles.
        src.method_9226(() -> class_2561.method_43470("Empire Labs: "
                + LabRecipeManager.all().size() + " lab recipes, "
                + PriceManager.all().size() + " sellable items, "
                + EmpireData.get(src.method_9211()).all().size() + " player profiles"), false);
        return 1;
    }
}
