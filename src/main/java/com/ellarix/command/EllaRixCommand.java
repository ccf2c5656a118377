/*
 * Builds the client-side /ellarix command tree, which turns the mod on or off, reports its status,
 * edits the list of zoom levels and sets the initial zoom value. Each branch calls ZoomState and
 * sends the player either a translated message from Lang or the Component that ZoomState returns.
 * Calling register() only hooks the Fabric client command event, and the private
 * register(dispatcher) builds the tree once that event fires. Numeric arguments are limited to
 * 0.1–64.0, the same range the config sanitizer keeps. The remove and initial arguments suggest
 * the current levels.
 */
package com.ellarix.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.ellarix.client.Lang;
import com.ellarix.client.ZoomState;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.network.chat.Component;

/**
 * Client-side command tree for /ellarix. Every branch returns 1, which Brigadier
 * treats as success.
 */
public final class EllaRixCommand {
    /**
     * Shared by "zoom remove" and "initial". It ignores the command context and only looks at what
     * has been typed so far.
     */
    private static final SuggestionProvider<FabricClientCommandSource> ZOOM_LEVEL_SUGGESTIONS =
            (ctx, builder) -> suggestZoomLevels(builder);

    private EllaRixCommand() {}

    /**
     * Nothing is registered right away. The tree is added when Fabric fires its client command
     * registration event and passes in the dispatcher. The registry access argument is not used.
     */
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> register(dispatcher));
    }

    /**
     * Levels are read from ZoomState on every request, so added or removed levels show up at once.
     * For example, with levels 0.5, 1.0 and 2.0, typing "1" offers only "1.00", and typing nothing
     * offers all three.
     */
    private static CompletableFuture<Suggestions> suggestZoomLevels(SuggestionsBuilder builder) {
        final String remaining = builder.getRemaining().toLowerCase();
        final List<Double> levels = ZoomState.getZoomLevels();
        for (Double level : levels) {
            // Locale.ROOT keeps the decimal point parseable by DoubleArgumentType
            String candidate = String.format(Locale.ROOT, "%.2f", level);
            // An empty input matches every level, so the full list is suggested before any
            // character is typed.
            if (candidate.startsWith(remaining) || remaining.isEmpty()) {
                builder.suggest(candidate);
            }
        }
        return builder.buildFuture();
    }

    private static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommands.literal("ellarix")
                .executes(ctx -> {
                    // A bare "/ellarix" flips the enabled flag. toggleModEnabled returns the new
                    // state, which picks the message key.
                    boolean on = ZoomState.toggleModEnabled();
                    send(ctx, Lang.c(on ? "ellarix.cmd.enabled" : "ellarix.cmd.disabled"));
                    return 1;
                })
                .then(ClientCommands.literal("on").executes(ctx -> {
                    ZoomState.setModEnabled(true);
                    send(ctx, Lang.c("ellarix.cmd.enabled"));
                    return 1;
                }))
                .then(ClientCommands.literal("off").executes(ctx -> {
                    ZoomState.setModEnabled(false);
                    send(ctx, Lang.c("ellarix.cmd.disabled"));
                    return 1;
                }))
                .then(ClientCommands.literal("status").executes(ctx -> {
                    // The status message gets four arguments in this order: the yes/no component,
                    // the current display name, the formatted level list and the effective initial
                    // value.
                    send(ctx, Lang.c("ellarix.cmd.status",
                            Lang.c(ZoomState.isModEnabled() ? "ellarix.cmd.status.yes" : "ellarix.cmd.status.no"),
                            ZoomState.getCurrentDisplayName(),
                            ZoomState.formatList(),
                            ZoomState.getEffectiveInitialValue()));
                    return 1;
                }))
                .then(ClientCommands.literal("zoom")
                        .then(ClientCommands.literal("add").then(ClientCommands.argument("value", DoubleArgumentType.doubleArg(0.1, 64.0)).executes(ctx -> {
                            // Brigadier rejects values outside 0.1–64.0 before this runs.
                            // addZoomLevel returns the Component to show, so the feedback wording
                            // comes from ZoomState.
                            send(ctx, ZoomState.addZoomLevel(DoubleArgumentType.getDouble(ctx, "value")));
                            return 1;
                        })))
                        .then(ClientCommands.literal("remove").then(ClientCommands.argument("value", DoubleArgumentType.doubleArg(0.1, 64.0))
                                .suggests(ZOOM_LEVEL_SUGGESTIONS)
                                .executes(ctx -> {
                                    // The typed value is passed on as parsed, and ZoomState
                                    // decides the outcome and builds the reply. Suggestions help
                                    // the player enter an existing level.
                                    send(ctx, ZoomState.removeZoomLevel(DoubleArgumentType.getDouble(ctx, "value")));
                                    return 1;
                                })))
                        .then(ClientCommands.literal("list").executes(ctx -> {
                            send(ctx, Lang.c("ellarix.cmd.zoom.list", ZoomState.formatList()));
                            return 1;
                        }))
                        .then(ClientCommands.literal("reset").executes(ctx -> {
                            // The reload has to come before formatList so that the message lists
                            // the reloaded levels.
                            ZoomState.reloadFromConfig();
                            send(ctx, Lang.c("ellarix.cmd.zoom.reset", ZoomState.formatList()));
                            return 1;
                        })))
                .then(ClientCommands.literal("initial")
                        .then(ClientCommands.argument("value", DoubleArgumentType.doubleArg(0.1, 64.0)).suggests(ZOOM_LEVEL_SUGGESTIONS).executes(ctx -> {
                            send(ctx, ZoomState.setInitialValue(DoubleArgumentType.getDouble(ctx, "value")));
                            return 1;
                        }))
                        .then(ClientCommands.literal("reset").executes(ctx -> {
                            // ZoomState builds the reply here as well, so this branch only
                            // forwards it.
                            send(ctx, ZoomState.resetInitialValue());
                            return 1;
                        }))));
    }

    /**
     * All feedback goes to the executing client's own chat through sendFeedback.
     */
    private static void send(CommandContext<FabricClientCommandSource> ctx, Component msg) {
        ctx.getSource().sendFeedback(msg);
    }
}
