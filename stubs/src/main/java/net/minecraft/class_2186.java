// Stand-in for Minecraft's EntityArgumentType (class_2186): a command argument naming one player
// (a name, a UUID, or @s / @p / @r), resolved when the command runs.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class class_2186 implements ArgumentType<class_2186.Selector> {
    private static final SimpleCommandExceptionType PLAYER_NOT_FOUND =
            new SimpleCommandExceptionType(new LiteralMessage("No player was found"));
    private static final SimpleCommandExceptionType BAD_SELECTOR =
            new SimpleCommandExceptionType(new LiteralMessage("Unknown selector type"));

    /** What was typed for the argument; resolved against the command source when read. */
    public record Selector(String text) {
        public class_3222 resolvePlayer(class_2168 source) throws CommandSyntaxException {
            class_3324 players = source.method_9211().method_3760();
            switch (text) {
                case "@s": {
                    if (source.entity() instanceof class_3222 p) {
                        return p;
                    }
                    throw PLAYER_NOT_FOUND.create();
                }
                case "@p": {
                    class_3222 best = null;
                    double bestDist = Double.MAX_VALUE;
                    for (class_3222 p : players.method_14571()) {
                        if (p.method_73183() != source.world()) {
                            continue;
                        }
                        double d = p.method_73189().method_1025(source.position());
                        if (d < bestDist) {
                            bestDist = d;
                            best = p;
                        }
                    }
                    if (best == null) {
                        throw PLAYER_NOT_FOUND.create();
                    }
                    return best;
                }
                case "@r": {
                    List<class_3222> all = players.method_14571();
                    if (all.isEmpty()) {
                        throw PLAYER_NOT_FOUND.create();
                    }
                    return all.get(source.world().method_8409().method_43048(all.size()));
                }
                default: {
                    class_3222 p = players.method_14566(text);
                    if (p == null) {
                        try {
                            p = players.method_14602(UUID.fromString(text));
                        } catch (IllegalArgumentException ignored) {
                            p = null;
                        }
                    }
                    if (p == null) {
                        throw PLAYER_NOT_FOUND.create();
                    }
                    return p;
                }
            }
        }
    }

    private class_2186() {
    }

    /** player(): one player. */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    /** getPlayer(context, name) */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        return context.getArgument(name, Selector.class).resolvePlayer(context.getSource());
    }

    @Override
    public Selector parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String kind = reader.canRead() ? String.valueOf(reader.read()) : "";
            // Only @s, @p and @r pass here, so @a, @e or any other letter fails as an unknown
            // selector; in the game @a and @e are known, and a selector that can match several
            // entities is refused with its own message.
            if (!kind.equals("s") && !kind.equals("p") && !kind.equals("r")) {
                reader.setCursor(start);
                throw BAD_SELECTOR.createWithContext(reader);
            }
            // This stub reads only the one letter and no bracketed options after it (such as a
            // distance limit), while the game parses them.
            return new Selector("@" + kind);
        }
        while (reader.canRead() && reader.peek() != ' ') {
            reader.skip();
        }
        String text = reader.getString().substring(start, reader.getCursor());
        if (text.isEmpty()) {
            throw PLAYER_NOT_FOUND.createWithContext(reader);
        }
        return new Selector(text);
    }
}
