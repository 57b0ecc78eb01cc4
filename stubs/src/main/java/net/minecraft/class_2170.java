// Stand-in for Minecraft's CommandManager (class_2170): the server's Brigadier dispatcher, command builders and execution.
package net.minecraft;

import java.util.function.Predicate;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

public class class_2170 {
    /** Permission level of game masters (op level 2). */
    public static final int field_31839 = 2;

    private static final Logger LOGGER = LoggerFactory.getLogger("CommandManager");

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Builds the dispatcher with the game's own command that the host offers (reload), then Fabric's
     * CommandRegistrationCallback adds the mods' commands, as in the game.
     */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
        // reload (operators): data/ is read again and what the game does after a reload follows (see MinecraftServer.reloadData)
        dispatcher.register(method_9247("reload").requires(method_71774(field_31839)).executes(context -> {
            context.getSource().method_9226(() -> class_2561.method_43471("commands.reload.success"), true);
            if (!context.getSource().method_9211().reloadData()) {
                context.getSource().method_9213(class_2561.method_43471("commands.reload.failure"));
            }
            return 0;
        }));
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** requirePermissionLevel: sources with at least this level pass. */
    public static Predicate<class_2168> method_71774(int level) {
        return source -> source.method_9259(level);
    }

    /**
     * Host: runs one command line (a leading '/' is ignored) as the source. Syntax errors and failures
     * are sent to the source as errors, as the game does; returns the command's result (0 on error).
     */
    public int execute(class_2168 source, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        try {
            return dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getRawMessage().getString()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                // As the game shows it: up to ten characters before the error, the rest of the line, the marker.
                int c = Math.min(e.getInput().length(), e.getCursor());
                // The game also makes this line gray and clickable to suggest the command again,
                // and shows the marker as the translated red italic "command.context.here". This
                // stub appends a plain literal.
                source.method_9213(class_2561.method_43470((c > 10 ? "..." : "") + e.getInput().substring(Math.max(0, c - 10), c))
                        .method_10852(class_2561.method_43470(e.getInput().substring(c)).method_27695(class_124.field_1061, class_124.field_1073))
                        .method_27693("<--[HERE]"));
            }
            return 0;
        } catch (RuntimeException e) {
            LOGGER.error("Command exception: /{}", command, e);
            // The game shows the exception message on hover. Here it is passed as an argument to
            // "command.failed", whose text has no placeholder for it.
            source.method_9213(class_2561.method_43469("command.failed", e.getMessage() == null ? e.toString() : e.getMessage()));
            return 0;
        }
    }

    /** CommandManager.RegistrationEnvironment: which kind of server the commands are for. */
    public enum class_5364 {
        ALL,
        DEDICATED,
        INTEGRATED
    }
}
