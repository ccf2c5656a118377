// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.world.item;

public class Item {
}
