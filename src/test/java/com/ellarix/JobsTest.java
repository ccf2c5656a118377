/*
 * Plays short scripts through the game and compares what it prints, and the config file it saves,
 * with exact expected text. Each "frames" step prints a "fov" line and, while the zoom label
 * shows, a "hud" line with text, position and ARGB colour. Most tests start in a fresh directory;
 * j9 plays twice in one, so its second play reads what the first saved.
 */
package com.ellarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/** One test a job of shared/jobs.md, each started through the stand-in game. */
class JobsTest {
    /**
     * CYCLE moves the selection one level up from the initial value: with the defaults from 1.0 to
     * 2.0, so the FOV of 70 becomes 70 / 2 = 35.
     */
    static final String CYCLE = "use spyglass\ntick\npress\ntick\nrelease\ntick";

    /**
     * Whitespace is stripped so the checks hold however the file is indented; the keys contain no
     * spaces.
     */
    static String config(Path dir) throws Exception {
        return Files.readString(dir.resolve("config/ellarix-client.json")).replaceAll("\\s", "");
    }

    @Test
    void j1StartWritesDefaultConfigAndRegistersCommands() throws Exception {
        Path dir = Game.newDir();
        assertEquals("suggestions: ellarix\n", Game.play(dir, "suggest /"));
        assertEquals("{\"zoomLevels\":[0.5,1.0,2.0,4.0],\"initialZoomValue\":1.0,\"halfLifeSeconds\":0.08,"
                + "\"hudAlwaysVisible\":false,\"showCurrentFov\":false}", config(dir));
    }

    @Test
    void j2UsingTheSpyglassShowsTheInitialLevelUntilStopped() throws Exception {
        // After "stop", the frames show the plain 70 again and print no label.
        assertEquals("fov 70.0\nhud \"Zoom: Normal\" at 177,70 color FFFFFFFF\nfov 70.0\n",
                Game.play("use spyglass", "tick", "frames", "stop", "tick", "frames"));
    }

    @Test
    void j3PressCyclesToTheNextLevel() throws Exception {
        assertEquals("fov 35.0\nhud \"Zoom: 2.00x\" at 180,70 color FFFFFFFF\n", Game.play(CYCLE, "frames 50"));
    }

    @Test
    void j4FovEasesTowardTheMultiplier() throws Exception {
        // lines[0] is the FOV after 3 frames and lines[1] its label; lines[2] is the FOV after 50
        // more.
        String[] lines = Game.play(CYCLE, "frames 3", "frames 50").split("\n");
        float eased = Float.parseFloat(lines[0].substring(4));
        assertTrue(eased > 35 && eased < 70, lines[0]);
        assertEquals("fov 35.0", lines[2]);
    }

    @Test
    void j5HudShowsTheFovReadout() throws Exception {
        Path dir = Game.newDir();
        Files.writeString(dir.resolve("config/ellarix-client.json"), "{\"showCurrentFov\":true}");
        assertTrue(Game.play(dir, CYCLE, "frames 50").contains("hud \"FOV: 5.0°\" at 369,4 color DCFFFFFF"));
    }

    @Test
    void j6CommandsTurnTheModOffAndOn() throws Exception {
        // After the off/on round trip the status reads Normal, not CYCLE's 2.00x, so disabling
        // drops the selection; the star in yellow formatting marks the initial level.
        assertEquals("Spyglass zoom disabled\nSpyglass zoom enabled\nSpyglass zoom disabled\nfov 70.0\n"
                + "Spyglass zoom enabled\nEnabled: yes | Zoom: Normal | Levels: [0.50, §e*§r1.00, 2.00, 4.00] | Initial: 1.0\n",
                Game.play(CYCLE, "/ellarix", "/ellarix", "/ellarix off", "frames", "/ellarix on", "/ellarix status"));
    }

    @Test
    void j7StatusReportsTheState() throws Exception {
        assertEquals("Enabled: yes | Zoom: 2.00x | Levels: [0.50, §e*§r1.00, 2.00, 4.00] | Initial: 1.0\n",
                Game.play(CYCLE, "/ellarix status"));
    }

    @Test
    void j8ZoomLevelsAreEditedAndSaved() throws Exception {
        Path dir = Game.newDir();
        // Added levels are inserted in order, and the reloaded list matches the edited one because
        // each edit was already saved.
        assertEquals("Added zoom level 3.0: [0.50, §e*§r1.00, 2.00, 3.00, 4.00]\n"
                + "suggestions: 0.50 1.00 2.00 3.00 4.00\n"
                + "Removed zoom level 0.5: [§e*§r1.00, 2.00, 3.00, 4.00]\n"
                + "Zoom levels: [§e*§r1.00, 2.00, 3.00, 4.00]\n"
                + "Zoom levels reloaded: [§e*§r1.00, 2.00, 3.00, 4.00]\n",
                Game.play(dir, "/ellarix zoom add 3", "suggest /ellarix zoom remove ", "/ellarix zoom remove 0.5",
                        "/ellarix zoom list", "/ellarix zoom reset"));
        assertTrue(config(dir).contains("\"zoomLevels\":[1.0,2.0,3.0,4.0]"));
    }

    @Test
    void j9InitialLevelIsSetAndReset() throws Exception {
        Path dir = Game.newDir();
        // The initial value must be one of the levels, so 3 is refused until it is added.
        assertEquals("suggestions: 0.50 1.00 2.00 4.00 reset\nInitial zoom set to 2.0\n"
                + "3.0 is not a zoom level; add it first with /ellarix zoom add 3.0\n",
                Game.play(dir, "suggest /ellarix initial ", "/ellarix initial 2", "/ellarix initial 3"));
        assertTrue(config(dir).contains("\"initialZoomValue\":2.0"));
        // This play loads the 2.0 the previous play saved; reset writes 1.0 back.
        assertEquals("Initial zoom reset to the default\n", Game.play(dir, "/ellarix initial reset"));
        assertTrue(config(dir).contains("\"initialZoomValue\":1.0"));
    }

    @Test
    void j10ConfigFileTakesEffectAtStart() throws Exception {
        Path dir = Game.newDir();
        Files.writeString(dir.resolve("config/ellarix-client.json"), "{\"zoomLevels\":[4.0,2.0,8.0],"
                + "\"initialZoomValue\":4.0,\"halfLifeSeconds\":1.0,\"hudAlwaysVisible\":true}");
        String out = Game.play(dir, "use spyglass", "tick 61", "frames 3", "/ellarix status");
        // After 61 ticks, one past the point where the label otherwise vanishes, it is still
        // drawn, at alpha A0.
        assertTrue(out.contains("hud \"Zoom: 4.00x\" at 180,70 color A0FFFFFF"), out);
        assertTrue(out.endsWith("Levels: [2.00, §e*§r4.00, 8.00] | Initial: 4.0\n"), out);
        // A half-life of one second leaves the FOV far from 17.5 after three frames.
        assertTrue(Float.parseFloat(out.substring(4, out.indexOf('\n'))) > 50, out);
        // The saved file has the levels sorted and the missing showCurrentFov added as false.
        assertEquals("{\"zoomLevels\":[2.0,4.0,8.0],\"initialZoomValue\":4.0,\"halfLifeSeconds\":1.0,"
                + "\"hudAlwaysVisible\":true,\"showCurrentFov\":false}", config(dir));
    }
}
