package com.ellarix;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays a script through the stand-in game, which loads the mod as the game would. Each play
 * gets its own class loader, so the mod's static state starts fresh.
 */
final class Game {
    private Game() {
    }

    /** A new game directory under target/, with its config/ folder. */
    static Path newDir() throws Exception {
        Path dir = Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), "game");
        Files.createDirectories(dir.resolve("config"));
        return dir;
    }

    static String play(String... script) throws Exception {
        return play(newDir(), script);
    }

    static String play(Path dir, String... script) throws Exception {
        List<URL> urls = new ArrayList<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            urls.add(Path.of(entry).toUri().toURL());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (URLClassLoader loader = new URLClassLoader(urls.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            loader.loadClass("net.minecraft.client.main.Main")
                    .getMethod("run", Path.class, BufferedReader.class, PrintStream.class)
                    .invoke(null, dir, new BufferedReader(new StringReader(String.join("\n", script))),
                            new PrintStream(out, true, StandardCharsets.UTF_8));
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
