// Stand-in for the Fabric API, which is not served here: just what the mod and the start need.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public final class HudElementRegistry {
    private static final Map<Identifier, List<HudElement>> AFTER = new HashMap<>();

    public static void attachElementAfter(Identifier after, Identifier id, HudElement element) {
        AFTER.computeIfAbsent(after, k -> new ArrayList<>()).add(element);
    }

    /** The elements drawn after the given one, in the order they were attached. */
    public static List<HudElement> elementsAfter(Identifier after) {
        return AFTER.getOrDefault(after, List.of());
    }
}
