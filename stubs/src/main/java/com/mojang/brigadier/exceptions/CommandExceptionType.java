// Stand-in for Brigadier's CommandExceptionType: a kind of command error.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
