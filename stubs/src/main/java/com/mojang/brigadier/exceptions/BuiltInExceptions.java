// Stand-in for Brigadier's BuiltInExceptions: the parser's own error kinds.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

public class BuiltInExceptions {
    private static SimpleCommandExceptionType simple(String m) { return new SimpleCommandExceptionType(new LiteralMessage(m)); }
    private static DynamicCommandExceptionType dynamic(String m) { return new DynamicCommandExceptionType(a -> new LiteralMessage(m + a)); }
    private static Dynamic2CommandExceptionType dynamic2(String fmt) {
        return new Dynamic2CommandExceptionType((a, b) -> new LiteralMessage(String.format(fmt, a, b)));
    }

    /**
     * Brigadier's long bounds messages begin with "Long must not be", not "Number must not be".
     */
    private static final Dynamic2CommandExceptionType TOO_SMALL = dynamic2("Number must not be less than %2$s, found %1$s");
    private static final Dynamic2CommandExceptionType TOO_BIG = dynamic2("Number must not be more than %2$s, found %1$s");
    private static final DynamicCommandExceptionType LITERAL_INCORRECT = dynamic("Expected literal ");
    private static final SimpleCommandExceptionType EXPECTED_START_OF_QUOTE = simple("Expected quote to start a string");
    private static final SimpleCommandExceptionType EXPECTED_END_OF_QUOTE = simple("Unclosed quoted string");
    /**
     * Brigadier puts single quotes around the value in both this message and the invalid long one,
     * for example Invalid long 'x'.
     */
    private static final DynamicCommandExceptionType INVALID_ESCAPE = dynamic("Invalid escape sequence in quoted string: ");
    private static final DynamicCommandExceptionType INVALID_LONG = dynamic("Invalid long ");
    private static final SimpleCommandExceptionType EXPECTED_LONG = simple("Expected long");
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND = simple("Unknown command");
    private static final SimpleCommandExceptionType UNKNOWN_ARGUMENT = simple("Incorrect argument for command");
    private static final SimpleCommandExceptionType EXPECTED_SEPARATOR = simple("Expected whitespace to end one argument, but found trailing data");

    public Dynamic2CommandExceptionType longTooLow() { return TOO_SMALL; }
    public Dynamic2CommandExceptionType longTooHigh() { return TOO_BIG; }
    public DynamicCommandExceptionType literalIncorrect() { return LITERAL_INCORRECT; }
    public SimpleCommandExceptionType readerExpectedStartOfQuote() { return EXPECTED_START_OF_QUOTE; }
    public SimpleCommandExceptionType readerExpectedEndOfQuote() { return EXPECTED_END_OF_QUOTE; }
    public DynamicCommandExceptionType readerInvalidEscape() { return INVALID_ESCAPE; }
    public DynamicCommandExceptionType readerInvalidLong() { return INVALID_LONG; }
    public SimpleCommandExceptionType readerExpectedLong() { return EXPECTED_LONG; }
    public SimpleCommandExceptionType dispatcherUnknownCommand() { return UNKNOWN_COMMAND; }
    public SimpleCommandExceptionType dispatcherUnknownArgument() { return UNKNOWN_ARGUMENT; }
    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return EXPECTED_SEPARATOR; }
}
