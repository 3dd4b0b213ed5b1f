/*
 * Holds the settings as an immutable object and converts them to and from JSON. fromJson reads
 * each key leniently. A missing key, a non-primitive value, a value that fails to convert, or a
 * NaN or infinite number falls back to the matching field of defaults(). Numbers are clamped to
 * fixed ranges. toJson writes the same keys in the format fromJson parses: the color as a
 * "#RRGGBB" string and the sound mode by its serialized name. The outline getters split the packed
 * color into channels.
 */
package ru.zalrotia.macebu.common.config;

import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.regex.Pattern;

import ru.zalrotia.macebu.common.MaceBuConstants;

public final class MaceBuConfig {
    /**
     * Accepts exactly six hex digits with an optional leading '#', for example "#a0b0c0" or
     * "A0B0C0". Shorter forms such as "#fff", or eight digits with alpha, fall back to the
     * default.
     */
    private static final Pattern RGB_HEX = Pattern.compile("^#?[0-9a-fA-F]{6}$");

    private final boolean enableSound;
    private final boolean enableTargetOutline;
    private final int outlineColor;
    private final int outlineAlpha;
    private final float soundVolume;
    private final float soundPitch;
    private final float smashFallDistance;
    private final SoundMode soundMode;

    public MaceBuConfig(boolean enableSound, boolean enableTargetOutline, int outlineColor,
                        int outlineAlpha, float soundVolume, float soundPitch,
                        float smashFallDistance, SoundMode soundMode) {
        this.enableSound = enableSound;
        this.enableTargetOutline = enableTargetOutline;
        this.outlineColor = outlineColor;
        this.outlineAlpha = outlineAlpha;
        this.soundVolume = soundVolume;
        this.soundPitch = soundPitch;
        this.smashFallDistance = smashFallDistance;
        this.soundMode = soundMode;
    }

    public static MaceBuConfig defaults() {
        return new MaceBuConfig(
            true,
            true,
            MaceBuConstants.DEFAULT_OUTLINE_COLOR,
            MaceBuConstants.DEFAULT_OUTLINE_ALPHA,
            MaceBuConstants.DEFAULT_SOUND_VOLUME,
            MaceBuConstants.DEFAULT_SOUND_PITCH,
            MaceBuConstants.DEFAULT_SMASH_FALL_DISTANCE,
            SoundMode.CLIENT
        );
    }

    /**
     * A bad value never throws here; it only falls back for that one key. The root itself must be
     * non-null, because every helper calls root.has first.
     */
    public static MaceBuConfig fromJson(JsonObject root) {
        MaceBuConfig defaults = defaults();
        return new MaceBuConfig(
            getBoolean(root, "enableSound", defaults.enableSound()),
            getBoolean(root, "enableTargetOutline", defaults.enableTargetOutline()),
            getColor(root, "outlineColor", defaults.outlineColor()),
            (int) getFloat(root, "outlineAlpha", defaults.outlineAlpha(), MaceBuConstants.MIN_OUTLINE_ALPHA, MaceBuConstants.MAX_OUTLINE_ALPHA),
            getFloat(root, "soundVolume", defaults.soundVolume(), 0.0F, 4.0F),
            getFloat(root, "soundPitch", defaults.soundPitch(), 0.1F, 4.0F),
            getFloat(
                root,
                "smashFallDistance",
                defaults.smashFallDistance(),
                MaceBuConstants.MIN_SMASH_FALL_DISTANCE_SETTING,
                MaceBuConstants.MAX_SMASH_FALL_DISTANCE_SETTING
            ),
            getSoundMode(root, "soundMode", defaults.soundMode())
        );
    }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        root.addProperty("enableSound", enableSound);
        root.addProperty("enableTargetOutline", enableTargetOutline);
        // "%06X" pads with zeros to six uppercase digits. For example, 0x00FF00 becomes "#00FF00",
        // which RGB_HEX accepts on reload.
        root.addProperty("outlineColor", String.format("#%06X", outlineColor));
        root.addProperty("outlineAlpha", outlineAlpha);
        root.addProperty("soundVolume", soundVolume);
        root.addProperty("soundPitch", soundPitch);
        root.addProperty("smashFallDistance", smashFallDistance);
        root.addProperty("soundMode", soundMode.serializedName());
        return root;
    }

    public boolean enableSound() {
        return enableSound;
    }

    public boolean enableTargetOutline() {
        return enableTargetOutline;
    }

    public int outlineColor() {
        return outlineColor;
    }

    /**
     * Shifts and masks pick out single bytes. For example, 0x123456 gives red 0x12, green 0x34 and
     * blue 0x56.
     */
    public int outlineRed() {
        return (outlineColor >> 16) & 0xFF;
    }

    public int outlineGreen() {
        return (outlineColor >> 8) & 0xFF;
    }

    public int outlineBlue() {
        return outlineColor & 0xFF;
    }

    public int outlineAlpha() {
        return outlineAlpha;
    }

    public float soundVolume() {
        return soundVolume;
    }

    public float soundPitch() {
        return soundPitch;
    }

    public float smashFallDistance() {
        return smashFallDistance;
    }

    public SoundMode soundMode() {
        return soundMode;
    }

    /**
     * The catch covers any exception Gson raises while converting the primitive, so a bad value
     * gives the fallback instead of failing the whole load.
     */
    private static boolean getBoolean(JsonObject root, String key, boolean fallback) {
        if (!root.has(key) || !root.get(key).isJsonPrimitive()) {
            return fallback;
        }
        try {
            return root.get(key).getAsBoolean();
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    /**
     * A value like "abc" throws NumberFormatException and returns the fallback. For
     * smashFallDistance, 20 clamps to 10 and 0.2 clamps to 0.5.
     */
    private static float getFloat(JsonObject root, String key, float fallback, float min, float max) {
        if (!root.has(key) || !root.get(key).isJsonPrimitive()) {
            return fallback;
        }
        try {
            float value = root.get(key).getAsFloat();
            // Math.max and Math.min return NaN when given NaN, so without this check a NaN value
            // would pass straight through the clamp.
            if (Float.isNaN(value) || Float.isInfinite(value)) {
                return fallback;
            }
            return Math.max(min, Math.min(max, value));
        } catch (RuntimeException ignored) {
            return fallback;
        }
    }

    private static int getColor(JsonObject root, String key, int fallback) {
        if (!root.has(key) || !root.get(key).isJsonPrimitive()) {
            return fallback;
        }
        // Trimming lets values with surrounding spaces, such as " #A0B0C0 ", still match.
        String raw = root.get(key).getAsString().trim();
        if (!RGB_HEX.matcher(raw).matches()) {
            return fallback;
        }
        String normalized = raw.startsWith("#") ? raw.substring(1) : raw;
        // Six hex digits top out at 0xFFFFFF, so parseInt cannot overflow here and needs no try
        // block.
        return Integer.parseInt(normalized, 16);
    }

    private static SoundMode getSoundMode(JsonObject root, String key, SoundMode fallback) {
        if (!root.has(key) || !root.get(key).isJsonPrimitive()) {
            return fallback;
        }
        // The name is matched after trimming and ignoring case. An unknown name gives the
        // fallback.
        return SoundMode.fromSerializedName(root.get(key).getAsString(), fallback);
    }

    /**
     * The serialized names are used as the JSON value and as the suffix of the screen's
     * translation keys. The attack sound handler plays only in CLIENT mode.
     */
    public enum SoundMode {
        CLIENT("client"),
        SERVER("server"),
        OFF("off");

        private final String serializedName;

        SoundMode(String serializedName) {
            this.serializedName = serializedName;
        }

        public String serializedName() {
            return serializedName;
        }

        public static SoundMode fromSerializedName(String raw, SoundMode fallback) {
            // Lowercasing with Locale.ROOT keeps matching the same under any default locale. A
            // null input becomes an empty string, which matches no mode.
            String normalized = raw == null ? "" : raw.trim().toLowerCase(Locale.ROOT);
            for (SoundMode mode : values()) {
                if (mode.serializedName.equals(normalized)) {
                    return mode;
                }
            }
            return fallback;
        }
    }
}
