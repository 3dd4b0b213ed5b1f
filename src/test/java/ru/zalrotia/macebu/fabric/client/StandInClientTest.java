package ru.zalrotia.macebu.fabric.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * Starts the stand-in client as the README does: a child process on the class path, in its own game
 * directory under the scratch working directory, fed typed commands on standard input.
 */
@Timeout(120)
class StandInClientTest {
    /** The zombie floats right ahead of the player's eyes once the player is down at y 60. */
    private static final String SETUP = "hold mace\nspawn zombie 0 60 2\nspawn skeleton 1.5 60 2\nlook 0 0\n";
    /** Lands, then falls two blocks: smash-ready at the default 1.5. */
    private static final String FALL = "player 0 62 0 ground\ntick\nplayer 0 62 0\ntick\nplayer 0 60 0\ntick\n";
    private static final String SOUND = "sound macebu:mace_hit -> assets/macebu/sounds/mace_hit.ogg";

    private static Path gameDir(String settings) throws IOException {
        Path dir = Files.createTempDirectory(Path.of("").toAbsolutePath(), "game");
        if (settings != null) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/macebu.json"), settings);
        }
        return dir;
    }

    private static String play(Path gameDir, String commands) throws Exception {
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "net.fabricmc.loader.launch.Launch")
                .directory(gameDir.toFile())
                .redirectError(ProcessBuilder.Redirect.INHERIT)
                .start();
        try (OutputStream in = process.getOutputStream()) {
            in.write(commands.getBytes(UTF_8));
        }
        String out = new String(process.getInputStream().readAllBytes(), UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    private static JsonObject saved(Path gameDir) throws IOException {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/macebu.json"))).getAsJsonObject();
    }

    private static List<String> lines(String out, String... starts) {
        return out.lines().filter(line -> List.of(starts).stream().anyMatch(line::startsWith)).toList();
    }

    @Test
    void outlinesOnlyTheMobUnderTheCrosshairOnBothRenderPaths() throws Exception {
        String out = play(gameDir("{\"outlineColor\": \"#10E020\", \"outlineAlpha\": 128}"), SETUP + FALL + "render\n");
        assertEquals(List.of(
                "zombie: outline buffer 16 224 32 128, render state outline true argb 8010E020",
                "skeleton: outline buffer none, render state outline false argb none"), lines(out, "zombie", "skeleton"));
    }

    @Test
    void smashHitSoundPlaysOncePerFall() throws Exception {
        String out = play(gameDir("{\"soundVolume\": 0.5, \"soundPitch\": 1.5}"),
                SETUP + FALL + "attack zombie\nattack zombie\n" + FALL + "attack zombie\n");
        assertEquals(List.of(SOUND + " volume 0.5 pitch 1.5", SOUND + " volume 0.5 pitch 1.5"), lines(out, "sound"));
    }

    @Test
    void outlineNeedsAReadySmashWithAMaceAndAClearTargetInReach() throws Exception {
        String out = play(gameDir(null), SETUP
                + "player 0 61.5 0 ground\ntick\nplayer 0 61.5 0\ntick\nplayer 0 60 0\ntick\nrender\n"
                + "player 0 59.9 0\ntick\nrender\n"
                + "player 0 59.9 0 ground\ntick\nrender\n"
                + "effect slow_falling on\n" + FALL + "render\neffect slow_falling off\n"
                + "glide on\n" + FALL + "render\nglide off\n"
                + "hold stick\n" + FALL + "render\nhold mace\n"
                + "reach 1.5\n" + FALL + "render\ncreative on\n" + FALL + "render\ncreative off\nreach 3\n"
                + "menu\nset 5 false\nsave\n" + FALL + "render\nmenu\nset 5 true\nsave\n"
                + "block -0.5 61 1\n" + FALL + "render\n");
        List<Boolean> outlined = lines(out, "zombie").stream()
                .map(line -> line.contains("render state outline true")).toList();
        // Fall of exactly 1.5, of 1.6, on the ground, slow falling, gliding, no mace, reach 1.5,
        // creative reach, outline off, a block in between.
        assertEquals(List.of(false, true, false, false, false, false, false, true, false, false), outlined, out);
    }

    @Test
    void soundNeedsSoundOnInClientMode() throws Exception {
        String out = play(gameDir("{\"enableSound\": false}"), SETUP + FALL + "attack zombie\n"
                + "menu\nset 1 true\nset 2 off\nsave\n" + FALL + "attack zombie\n"
                + "menu\nset 2 client\nsave\n" + FALL + "attack zombie\n");
        assertEquals(List.of("player attacks zombie", "player attacks zombie", "player attacks zombie",
                SOUND + " volume 1.0 pitch 1.0"), lines(out, "player attacks", "sound"));
    }

    @Test
    void settingsScreenSavesAndTakesEffectAtOnce() throws Exception {
        Path dir = gameDir(null);
        String out = play(dir, SETUP + "menu\nset 6 #00ff00\nset 7 128\nset 3 2.5\nsave\n"
                + FALL + "render\nattack zombie\n");
        assertTrue(out.contains("[Outline]\n 5. Target outline: true\n 6. Outline colour: #A020F0\n"), out);
        assertEquals("#00FF00", saved(dir).get("outlineColor").getAsString());
        assertEquals(128, saved(dir).get("outlineAlpha").getAsInt());
        assertEquals(2.5F, saved(dir).get("soundVolume").getAsFloat());
        assertTrue(out.contains("zombie: outline buffer 0 255 0 128, render state outline true argb 8000FF00"), out);
        assertTrue(out.contains(SOUND + " volume 2.5 pitch 1.0"), out);
    }

    @Test
    void outOfRangeVolumeBlocksSavingAndServerModeSavesAsOff() throws Exception {
        Path dir = gameDir("{\"soundMode\": \"server\"}");
        String out = play(dir, "menu\nset 3 9\nsave\n");
        assertTrue(out.contains(" 2. Sound mode: Off\n"), out);
        assertTrue(out.contains("cannot save: Sound volume: 9 (error: too large, the maximum is 4.0)"), out);
        assertEquals("{\"soundMode\": \"server\"}", Files.readString(dir.resolve("config/macebu.json")));
        play(dir, "menu\nsave\n");
        assertEquals("off", saved(dir).get("soundMode").getAsString());
    }
}
