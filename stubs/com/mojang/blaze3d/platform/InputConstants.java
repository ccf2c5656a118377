// Stand-in for the game (Minecraft), which is not served here: just what the mod and the start need.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { MOUSE }

    /** A key or button: its kind and code. */
    public record Key(Type type, int value) {
    }
}
