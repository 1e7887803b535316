// Stand-in for Brigadier (com.mojang.brigadier.exceptions.BuiltInExceptionProvider): the standard parse errors.
package com.mojang.brigadier.exceptions;

/**
 * Omits Brigadier's long, float and double range and reader errors.
 */
public interface BuiltInExceptionProvider {
    Dynamic2CommandExceptionType integerTooLow();
    Dynamic2CommandExceptionType integerTooHigh();
    DynamicCommandExceptionType literalIncorrect();
    SimpleCommandExceptionType readerExpectedEndOfQuote();
    DynamicCommandExceptionType readerInvalidEscape();
    DynamicCommandExceptionType readerInvalidBool();
    DynamicCommandExceptionType readerInvalidInt();
    SimpleCommandExceptionType readerExpectedInt();
    SimpleCommandExceptionType readerExpectedBool();
    DynamicCommandExceptionType readerExpectedSymbol();
    SimpleCommandExceptionType dispatcherUnknownCommand();
    SimpleCommandExceptionType dispatcherUnknownArgument();
    SimpleCommandExceptionType dispatcherExpectedArgumentSeparator();
}
