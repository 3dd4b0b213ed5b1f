// Stand-in for Minecraft's client (class_310): one local player in one level, joined at start.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** player */
    public class_746 field_1724 = new class_746();
    /** level */
    public class_638 field_1687 = new class_638();
    /** gameMode */
    public final class_636 field_1761 = new class_636();
    /** The open screen, or null. */
    public class_437 field_1755;

    /** getInstance */
    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** tick: one client tick. The stand-in world has no physics; the typed commands move things. */
    public void method_1574() {
    }

    /** setScreen */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
    }

    /** A JSON file of the resources on the class path (such as assets/macebu/sounds.json), or null. */
    public static JsonObject resourceJson(String path) {
        try (InputStream in = class_310.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null
                    : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
