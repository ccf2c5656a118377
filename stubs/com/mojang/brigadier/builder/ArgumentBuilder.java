// Stand-in for Brigadier (com.mojang.brigadier), which is not served here: a small working replacement.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;

/** A node of the command tree: its children and the command it runs. */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    protected abstract T getThis();

    /** Whether this node takes the word; an argument node stores its value in the context. */
    protected abstract boolean accepts(String word, CommandContext<S> context) throws CommandSyntaxException;

    public abstract void listSuggestions(CommandContext<S> context, SuggestionsBuilder builder);

    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return getThis();
    }

    public Command<S> getCommand() {
        return command;
    }

    public List<ArgumentBuilder<S, ?>> getChildren() {
        return children;
    }

    /** The child that takes the word; else the error of the last argument that refused it. */
    public ArgumentBuilder<S, ?> child(String word, CommandContext<S> context) throws CommandSyntaxException {
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incomplete command");
        for (ArgumentBuilder<S, ?> child : children) {
            try {
                if (child.accepts(word, context)) {
                    return child;
                }
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}
