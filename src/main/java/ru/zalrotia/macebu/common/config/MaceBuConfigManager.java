package ru.zalrotia.macebu.common.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import ru.zalrotia.macebu.common.MaceBuConstants;

/**
 * Holds the current settings and keeps them in config/macebu.json under the game directory, the
 * directory the game runs in.
 */
public final class MaceBuConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static volatile MaceBuConfig current = MaceBuConfig.defaults();

    private MaceBuConfigManager() {
    }

    /**
     * A missing file gives the defaults and writes them out. A file that is not a JSON object gives
     * the defaults and is left as it is.
     */
    public static void load() {
        Path path = path();
        if (!Files.exists(path)) {
            save(MaceBuConfig.defaults());
            return;
        }
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            current = root.isJsonObject() ? MaceBuConfig.fromJson(root.getAsJsonObject()) : MaceBuConfig.defaults();
        } catch (IOException | RuntimeException e) {
            System.err.println("[" + MaceBuConstants.MOD_NAME + "] Could not read " + path + ", using defaults: " + e);
            current = MaceBuConfig.defaults();
        }
    }

    public static MaceBuConfig get() {
        return current;
    }

    /**
     * The new settings take effect at once, even when the file cannot be written.
     */
    public static void save(MaceBuConfig config) {
        current = config;
        Path path = path();
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config.toJson()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("[" + MaceBuConstants.MOD_NAME + "] Could not write " + path + ": " + e);
        }
    }

    private static Path path() {
        return Paths.get("config", MaceBuConstants.MOD_ID + ".json");
    }
}
