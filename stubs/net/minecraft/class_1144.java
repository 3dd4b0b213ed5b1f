// Stand-in for Minecraft's SoundManager (class_1144): resolves a sound event through
// assets/<namespace>/sounds.json on the class path and, in place of playing it, prints it.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class class_1144 {
    private class_1144() {
    }

    public static void play(class_3414 sound, float volume, float pitch) {
        JsonObject sounds = class_310.resourceJson("assets/" + sound.id.namespace + "/sounds.json");
        if (sounds == null || !sounds.has(sound.id.path)) {
            System.out.println("unknown sound " + sound.id);
            return;
        }
        // Takes only the first entry of the event's sounds list, where Minecraft chooses among all
        // entries by their weights.
        JsonElement first = sounds.getAsJsonObject(sound.id.path).getAsJsonArray("sounds").get(0);
        String name = first.isJsonObject() ? first.getAsJsonObject().get("name").getAsString() : first.getAsString();
        String[] parts = name.contains(":") ? name.split(":", 2) : new String[]{"minecraft", name};
        String file = "assets/" + parts[0] + "/sounds/" + parts[1] + ".ogg";
        boolean present = class_1144.class.getClassLoader().getResource(file) != null;
        System.out.println("sound " + sound.id + " -> " + file + (present ? "" : " (missing)")
                + " volume " + volume + " pitch " + pitch);
    }
}
