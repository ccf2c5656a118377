// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.commands;

/** Handed to command registration; the mod's commands use nothing of it. */
public class CommandBuildContext {
}
