// Stand-in for the Fabric API, which is not served here: just what the mod and the start need.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.network.chat.Component;

/** Who typed a client command; feedback goes to their chat. */
@FunctionalInterface
public interface FabricClientCommandSource {
    void sendFeedback(Component message);
}
