// Stand-in for Fabric Loader, which is not served here: just what the mod and the start need.
package net.fabricmc.api;

/** A mod's client entry point, named in its fabric.mod.json. */
public interface ClientModInitializer {
    void onInitializeClient();
}
