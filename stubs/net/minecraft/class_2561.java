// Stand-in for Minecraft's Component (class_2561): a translatable text whose key is looked up in
// assets/<namespace>/lang/en_us.json, the namespace being the key's first part. An untranslated key
// shows as itself.
package net.minecraft;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class class_2561 {
    private static final Map<String, JsonObject> LANGUAGES = new HashMap<>();

    private final String key;

    private class_2561(String key) {
        this.key = key;
    }

    /** translatable */
    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getString() {
        String namespace = key.contains(".") ? key.substring(0, key.indexOf('.')) : key;
        JsonObject language = LANGUAGES.computeIfAbsent(namespace,
                ns -> class_310.resourceJson("assets/" + ns + "/lang/en_us.json"));
        return language != null && language.has(key) ? language.get(key).getAsString() : key;
    }
}
