// Stand-in for Brigadier (com.mojang.brigadier), which is not served here: a small working replacement.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;

/** What a command node runs; the result 1 means success. */
@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context);
}
