// Stand-in for Brigadier (com.mojang.brigadier), which is not served here: a small working replacement.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
