// Stand-in for the game client (Minecraft) and its Fabric Loader, which are not served here: it
// loads the mod, then plays a script of the player's actions from standard input and prints what
// the game would show. The script is in the README.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Mixins;
import net.minecraft.client.Camera;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.locale.Language;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Unlike the game's Main, which parses launch options and starts the game, this one loads the
 * mod's mixins and client entry points itself. It then treats each line of standard input as one
 * step: item, world, screen and key steps set fields of the shared Minecraft instance, while tick
 * and frames steps fire the registered tick handlers and HUD elements. Only the last frame's FOV
 * and HUD texts are printed.
 */
public final class Main {
    private static final String USAGE = "usage: use <item> | stop | leave | join | screen | close | press | release"
            + " | tick [N] | frames [N] | /<command> | suggest /<text>";

    /** The game directory is run/, or the path given as the first argument. */
    public static void main(String[] args) throws Exception {
        // The real client takes its game directory from a --gameDir option; here it is the first
        // bare argument.
        run(Path.of(args.length > 0 ? args[0] : "run"), new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    public static void run(Path gameDir, BufferedReader in, PrintStream out) throws Exception {
        // The loader's part: mixins first, then the client entry points of fabric.mod.json.
        FabricLoader.getInstance().gameDir = gameDir;
        ClassLoader loader = Main.class.getClassLoader();
        JsonObject mod = Language.readJson(loader.getResource("fabric.mod.json"));
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            Mixins.load(config.getAsString(), loader);
        }
        for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entry.getAsString(), true, loader)
                    .getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext());
        FabricClientCommandSource source = message -> out.println(message.getString());

        Minecraft mc = Minecraft.getInstance();
        mc.player = new LocalPlayer();
        mc.level = new ClientLevel();
        Camera camera = new Camera();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            int count = rest.matches("[1-9]\\d*") ? Integer.parseInt(rest) : 1;
            switch (words[0]) {
                case "use" -> mc.player.useItem = new ItemStack(rest.equals("spyglass") ? Items.SPYGLASS : new Item());
                case "stop" -> mc.player.useItem = null;
                case "leave" -> {
                    mc.player = null;
                    mc.level = null;
                }
                case "join" -> {
                    mc.player = new LocalPlayer();
                    mc.level = new ClientLevel();
                }
                case "screen" -> mc.screen = new Screen();
                case "close" -> mc.screen = null;
                // The cycle key is bound to mouse button 0.
                case "press", "release" -> KeyMapping.set(new InputConstants.Key(InputConstants.Type.MOUSE, 0), words[0].equals("press"));
                case "tick" -> {
                    for (int i = 0; i < count; i++) {
                        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(mc);
                    }
                }
                case "frames" -> {
                    float fov = 0;
                    GuiGraphicsExtractor graphics = null;
                    for (int i = 0; i < count; i++) {
                        Thread.sleep(i > 0 ? 20 : 0);
                        fov = camera.calculateFov(1.0F);
                        graphics = new GuiGraphicsExtractor();
                        for (HudElement element : HudElementRegistry.elementsAfter(VanillaHudElements.CROSSHAIR)) {
                            element.render(graphics, new DeltaTracker());
                        }
                    }
                    out.println("fov " + fov);
                    for (GuiGraphicsExtractor.Text text : graphics.texts) {
                        out.printf("hud \"%s\" at %d,%d color %08X%n", text.text(), text.x(), text.y(), text.color());
                    }
                }
                case "suggest" -> out.println("suggestions: " + String.join(" ",
                        dispatcher.getCompletionSuggestions(rest.replaceFirst("^/", ""), source).join().getList()));
                default -> {
                    if (!line.startsWith("/")) {
                        out.println(USAGE);
                        continue;
                    }
                    try {
                        dispatcher.execute(line.substring(1), source);
                    } catch (CommandSyntaxException e) {
                        out.println("error: " + e.getMessage());
                    }
                }
            }
        }
    }
}
