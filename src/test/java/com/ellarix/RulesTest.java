/*
 * Checks the config normalisation, the command errors, the rules for when a press cycles, the
 * label fade and the FOV handlers. Most tests play scripts as JobsTest does; the last one calls
 * the mixin handlers directly with ZoomState in this test's own class loader, so its static state
 * is not reset between calls.
 */
package com.ellarix;

import static com.ellarix.JobsTest.CYCLE;
import static com.ellarix.JobsTest.config;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ellarix.client.ZoomState;
import com.ellarix.mixin.CameraMixin;
import com.ellarix.mixin.GameRendererMixin;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Camera;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** The rules and error paths that the jobs rest on. */
class RulesTest {
    /**
     * What the first start saves, and what an unreadable file is replaced with.
     */
    static final String DEFAULTS = "{\"zoomLevels\":[0.5,1.0,2.0,4.0],\"initialZoomValue\":1.0,\"halfLifeSeconds\":0.08,"
            + "\"hudAlwaysVisible\":false,\"showCurrentFov\":false}";

    /**
     * Returns the config as saved after the play, whitespace stripped.
     */
    static String startWith(String json, String... script) throws Exception {
        Path dir = Game.newDir();
        Files.writeString(dir.resolve("config/ellarix-client.json"), json);
        Game.play(dir, script);
        return config(dir);
    }

    @Test
    void configIsNormalised() throws Exception {
        // Levels are sorted, 2.0005 goes as a duplicate of 2.0, out-of-range and NaN values are
        // dropped, an initial value that is no longer a level is replaced (3.0 becomes 2.0), and
        // the out-of-range half-life returns to 0.08.
        assertTrue(startWith("{\"zoomLevels\":[4.0,2.0,2.0005,100.0,0.05,NaN],\"initialZoomValue\":3.0,\"halfLifeSeconds\":5}")
                .startsWith("{\"zoomLevels\":[2.0,4.0],\"initialZoomValue\":2.0,\"halfLifeSeconds\":0.08,"));
        // An empty list becomes [1.0], and the initial 4.0 follows it to 1.0.
        assertTrue(startWith("{\"zoomLevels\":[],\"initialZoomValue\":4.0}")
                .startsWith("{\"zoomLevels\":[1.0],\"initialZoomValue\":1.0,"));
        assertEquals(DEFAULTS, startWith("{not json"));
    }

    @Test
    void zoomLevelEditsKeepTheSelectionAndRefuseBadValues() throws Exception {
        // Inserting 0.25 moves 2.0 from index 2 to 3, yet the status still shows 2.00x, so the
        // selection is kept by value.
        assertEquals("Added zoom level 0.25: [0.25, 0.50, §e*§r1.00, 2.00, 4.00]\n"
                + "Enabled: yes | Zoom: 2.00x | Levels: [0.25, 0.50, §e*§r1.00, 2.00, 4.00] | Initial: 1.0\n"
                + "Zoom level 2.0005 already exists\nZoom level 7.0 not found\n",
                Game.play(CYCLE, "/ellarix zoom add 0.25", "/ellarix status", "/ellarix zoom add 2.0005",
                        "/ellarix zoom remove 7"));
        Path dir = Game.newDir();
        Files.writeString(dir.resolve("config/ellarix-client.json"), "{\"zoomLevels\":[2.0]}");
        assertEquals("The last zoom level cannot be removed\n", Game.play(dir, "/ellarix zoom remove 2"));
    }

    @Test
    void cyclingWrapsStepsOncePerPressAndOnlyWhileZooming() throws Exception {
        String status = "/ellarix status";
        // Three presses from 1.0 go 2.0, 4.0, then wrap to 0.5.
        assertTrue(Game.play(CYCLE, "press", "tick", "release", "tick", "press", "tick", status)
                .contains("Zoom: 0.50x"));
        // A press held over five ticks steps once; switching items, turning the mod off or opening
        // a screen each stop a press from cycling.
        assertTrue(Game.play("use spyglass", "tick", "press", "tick 5", status).contains("Zoom: 2.00x"));
        assertTrue(Game.play("use spyglass", "tick", "use stone", "tick", "press", "tick", status).contains("Zoom: Normal"));
        assertTrue(Game.play("/ellarix off", "use spyglass", "tick", "press", "tick", "/ellarix on", status)
                .contains("Zoom: Normal"));
        assertTrue(Game.play("use spyglass", "tick", "screen", "press", "tick", "close", "tick", status)
                .contains("Zoom: Normal"));
    }

    @Test
    void hudLabelFadesOverItsLastTwentyTicks() throws Exception {
        // One tick plus 49 gives 50 ticks and alpha 7F, about half of FF; ten more, 60 in all, and
        // no label is drawn.
        assertEquals("fov 70.0\nhud \"Zoom: Normal\" at 177,70 color FFFFFFFF\n"
                + "fov 70.0\nhud \"Zoom: Normal\" at 177,70 color 7FFFFFFF\nfov 70.0\n",
                Game.play("use spyglass", "tick", "frames", "tick 49", "frames", "tick 10", "frames"));
    }

    @Test
    void suggestionsMatchByPrefixAndArgumentsAreChecked() throws Exception {
        // "0.5" as prefix matches only 0.50; the bounds 0.1 and 64.0 come from the argument type.
        assertEquals("suggestions: 0.50\n"
                + "error: Double must not be less than 0.1, found 0.05\n"
                + "error: Double must not be more than 64.0, found 100.0\n"
                + "error: Expected double, found 'NaN'\n"
                + "error: Unknown or incomplete command\n",
                Game.play("suggest /ellarix zoom remove 0.5", "/ellarix zoom add 0.05", "/ellarix zoom add 100",
                        "/ellarix initial NaN", "/ellarix zoom"));
    }

    /**
     * Calls every declared handler on a fresh instance, picking arguments by parameter count: two
     * get the partial tick and the callback, the rest a camera, 1.0, false and the callback. The
     * callback starts at the vanilla value, so the result is what the handlers leave.
     */
    static float fov(Class<?> mixin, float vanilla) throws Exception {
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("fov", true, vanilla);
        for (Method handler : mixin.getDeclaredMethods()) {
            handler.setAccessible(true);
            handler.invoke(mixin.getDeclaredConstructor().newInstance(), handler.getParameterCount() == 2
                    ? new Object[] {1.0F, cir} : new Object[] {new Camera(), 1.0F, false, cir});
        }
        return cir.getReturnValueF();
    }

    @ParameterizedTest
    @ValueSource(classes = {CameraMixin.class, GameRendererMixin.class})
    void mixinDividesTheFovKeepingItsSignOnlyWhileZooming(Class<?> mixin) throws Exception {
        ZoomState.setUsingSpyglass(true);
        ZoomState.cycleZoom();
        ZoomState.tick();
        float fov = 0;
        // The FOV eases over real time, so it is polled up to 100 times, 20 ms apart, until it
        // reaches -70 / 2 = -35 exactly.
        for (int i = 0; i < 100 && fov != -35.0F; i++) {
            Thread.sleep(20);
            fov = fov(mixin, -70.0F);
        }
        assertEquals(-35.0F, fov);
        ZoomState.setModEnabled(false);
        assertEquals(-70.0F, fov(mixin, -70.0F));
        // The mod is enabled again first so that the last check turns on the spyglass alone.
        ZoomState.setModEnabled(true);
        ZoomState.setUsingSpyglass(false);
        assertEquals(-70.0F, fov(mixin, -70.0F));
    }
}
