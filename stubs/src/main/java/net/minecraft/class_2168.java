// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, where, with what permission,
// and where its feedback goes.
package net.minecraft;

import java.util.function.Supplier;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_2168 {
    /** Thrown by getPlayerOrThrow when the source is not a player. */
    private static final SimpleCommandExceptionType REQUIRES_PLAYER =
            new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    @Nullable private final class_1297 entity;
    private final int level;
    private final class_2561 displayName;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_3218 world, class_243 position, @Nullable class_1297 entity,
                      int level, class_2561 displayName, boolean silent) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.level = level;
        this.displayName = displayName;
        this.silent = silent;
    }

    /** Host: the source of a player's commands (its operator level, its world and position). */
    public static class_2168 forPlayer(class_3222 player) {
        return new class_2168(player.server(), player.method_51469(), player.method_73189(), player,
                player.permissionLevel(), player.method_5476(), false);
    }

    /** Host: the server console's source (level 4, in the overworld). */
    public static class_2168 forServer(MinecraftServer server) {
        return new class_2168(server, server.method_30002(), new class_243(0, 0, 0), null, 4,
                class_2561.method_43470("Server"), false);
    }

    public MinecraftServer method_9211() { return server; }

    /** Host: the entity running the command, or null for the console. */
    @Nullable public class_1297 entity() { return entity; }

    /** Host: the world and position the command runs at. */
    public class_3218 world() { return world; }

    public class_243 position() { return position; }

    /** hasPermissionLevel */
    public boolean method_9259(int required) { return level >= required; }

    /** getPlayerOrThrow */
    public class_3222 method_9207() throws CommandSyntaxException {
        if (entity instanceof class_3222 p) {
            return p;
        }
        throw REQUIRES_PLAYER.create();
    }

    private void deliver(class_2561 message) {
        if (entity instanceof class_3222 p) {
            p.method_7353(message, false);
        } else if (entity == null) {
            server.logToConsole(message);
        }
    }

    /** sendFeedback: tells the source; when broadcastToOps, other operators see it too. */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        if (silent) {
            return;
        }
        class_2561 message = feedback.get();
        deliver(message);
        // Unlike the game, this stub checks no game rule: in the game, the send-command-feedback
        // and log-admin-commands game rules can stop this broadcast to operators and to the
        // console.
        if (broadcastToOps) {
            class_2561 admin = class_2561.method_43469("chat.type.admin", displayName, message)
                    .method_27695(class_124.field_1080, class_124.field_1056);
            for (class_3222 p : server.method_3760().method_14571()) {
                if (p != entity && p.permissionLevel() >= class_2170.field_31839) {
                    p.method_7353(admin, false);
                }
            }
            if (entity != null) {
                server.logToConsole(admin);
            }
        }
    }

    /** sendError: tells the source in red. */
    public void method_9213(class_2561 message) {
        if (silent) {
            return;
        }
        deliver(class_2561.method_43473().method_10852(message).method_27692(class_124.field_1061));
    }
}
