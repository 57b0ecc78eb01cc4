// Stand-in for Brigadier's CommandDispatcher: the command tree; parses a line and runs the matching command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedArgument;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';

    private final RootCommandNode<S> root;

    public CommandDispatcher() { this(new RootCommandNode<>()); }

    public CommandDispatcher(RootCommandNode<S> root) { this.root = root; }

    /** Adds the command; a literal already registered under the same name gets the new children merged in. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        // Returns whatever node the tree now holds under this name, so after a merge it is the
        // older node; Brigadier returns the freshly built node instead.
        return (LiteralCommandNode<S>) root.getChild(built.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        CommandContext<S> context = parse(input, source);
        return context.getCommand().run(context);
    }

    /** Parses the whole line into a context whose command will run, or throws the parse error. */
    public CommandContext<S> parse(StringReader input, S source) throws CommandSyntaxException {
        Parsed<S> parsed = parseNodes(root, new StringReader(input), source, new LinkedHashMap<>());
        return new CommandContext<>(source, parsed.arguments, parsed.node.getCommand());
    }

    private static final class Parsed<S> {
        final CommandNode<S> node;
        final Map<String, ParsedArgument<S, ?>> arguments;

        Parsed(CommandNode<S> node, Map<String, ParsedArgument<S, ?>> arguments) {
            this.node = node;
            this.arguments = arguments;
        }
    }

    private Parsed<S> parseNodes(CommandNode<S> node, StringReader original, S source,
                                 Map<String, ParsedArgument<S, ?>> arguments) throws CommandSyntaxException {
        CommandSyntaxException error = null;
        for (CommandNode<S> child : node.getRelevantNodes(original)) {
            if (!child.canUse(source)) continue;
            StringReader reader = new StringReader(original);
            Map<String, ParsedArgument<S, ?>> args = new LinkedHashMap<>(arguments);
            try {
                child.parse(reader, args, source);
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
                if (reader.canRead(2)) {
                    reader.skip();
                    // The first child that parses is returned at once; Brigadier instead tries
                    // every relevant child and keeps the best result.
                    return parseNodes(child, reader, source, args);
                }
                if (reader.canRead()) reader.skip();
                if (child.getCommand() == null) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
                }
                return new Parsed<>(child, args);
            } catch (CommandSyntaxException e) {
                if (error == null || e.getCursor() > error.getCursor()) error = e;
            }
        }
        if (error != null) throw error;
        if (node == root) throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(original);
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(original);
    }
}
