// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.client.renderer;

/** Empty: this game version's FOV comes from Camera.calculateFov. */
public class GameRenderer {
}
