// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package net.minecraft.client.player;

import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    /** The item in use, null when none is. */
    public ItemStack useItem;

    public boolean isUsingItem() {
        return useItem != null;
    }

    public ItemStack getUseItem() {
        return useItem;
    }
}
