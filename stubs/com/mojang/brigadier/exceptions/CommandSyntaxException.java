// Stand-in for Brigadier (com.mojang.brigadier), which is not served here: a small working replacement.
package com.mojang.brigadier.exceptions;

/** A typed command that does not parse: unknown, incomplete or with a bad argument. */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
