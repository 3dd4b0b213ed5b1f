package ru.zalrotia.macebu.common.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Runs in the scratch working directory that the build sets (target/test-run), as the game runs in
 * its game directory.
 */
class MaceBuConfigManagerTest {
    private static final Path FILE = Paths.get("config", "macebu.json");

    @BeforeEach
    void clean() throws IOException {
        Files.deleteIfExists(FILE);
    }

    private static MaceBuConfig load(String json) throws IOException {
        Files.createDirectories(FILE.getParent());
        Files.writeString(FILE, json);
        MaceBuConfigManager.load();
        return MaceBuConfigManager.get();
    }

    @Test
    void missingFileGivesDefaultsAndWritesThem() throws IOException {
        MaceBuConfigManager.load();
        assertEquals(MaceBuConfig.defaults().toJson(), MaceBuConfigManager.get().toJson());
        assertEquals(MaceBuConfig.defaults().toJson(), JsonParser.parseString(Files.readString(FILE)));
    }

    @Test
    void partialFileFallsBackPerKeyAndClamps() throws IOException {
        MaceBuConfig config = load("{\"enableSound\": false, \"enableTargetOutline\": [true],"
                + " \"outlineColor\": \"#FFF\", \"soundVolume\": 9, \"soundPitch\": \"NaN\","
                + " \"smashFallDistance\": 0.1, \"soundMode\": \"loud\"}");
        assertEquals(false, config.enableSound());
        assertEquals(true, config.enableTargetOutline());
        assertEquals(0xA020F0, config.outlineColor());
        assertEquals(255, config.outlineAlpha());
        assertEquals(4.0F, config.soundVolume());
        assertEquals(1.0F, config.soundPitch());
        assertEquals(0.5F, config.smashFallDistance());
        assertEquals(MaceBuConfig.SoundMode.CLIENT, config.soundMode());
    }

    @Test
    void malformedOrNonObjectFileGivesDefaults() throws IOException {
        assertEquals(MaceBuConfig.defaults().toJson(), load("{\"soundVolume\": 2,").toJson());
        assertEquals(MaceBuConfig.defaults().toJson(), load("[{\"soundVolume\": 2}]").toJson());
        assertTrue(Files.readString(FILE).startsWith("["), "a file that is not an object is left as it is");
    }

    @Test
    void colourNeedsSixHexDigits() throws IOException {
        assertEquals(0xA0B1C2, load("{\"outlineColor\": \" a0b1c2 \"}").outlineColor());
        assertEquals(0x123456, load("{\"outlineColor\": 123456}").outlineColor());
        assertEquals(0xA020F0, load("{\"outlineColor\": \"#FFA0B1C2\"}").outlineColor());
        assertEquals(0xA020F0, load("{\"outlineColor\": \"#GGGGGG\"}").outlineColor());
    }

    @Test
    void soundModeNamesIgnoreCaseAndSpaces() throws IOException {
        assertEquals(MaceBuConfig.SoundMode.SERVER, load("{\"soundMode\": \" Server \"}").soundMode());
        assertEquals(MaceBuConfig.SoundMode.OFF, load("{\"soundMode\": \"OFF\"}").soundMode());
        assertEquals(MaceBuConfig.SoundMode.CLIENT, load("{\"soundMode\": \"\"}").soundMode());
    }

    @Test
    void alphaIsReadAsANumberAndClamped() throws IOException {
        assertEquals(128, load("{\"outlineAlpha\": \"128\"}").outlineAlpha());
        assertEquals(12, load("{\"outlineAlpha\": 12.7}").outlineAlpha());
        assertEquals(255, load("{\"outlineAlpha\": 300}").outlineAlpha());
        assertEquals(0, load("{\"outlineAlpha\": -5}").outlineAlpha());
        assertEquals(255, load("{\"outlineAlpha\": \"half\"}").outlineAlpha());
    }
}
