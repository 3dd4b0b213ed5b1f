/*
 * Shared defaults and limits for the settings. The outline color is packed as 0xRRGGBB, and alpha
 * runs from 0 to 255. Reach is measured in blocks. fromJson and the settings screen clamp the
 * smash fall distance to the MIN/MAX pair.
 */
package ru.zalrotia.macebu.common;

public final class MaceBuConstants {
    public static final String MOD_ID = "macebu";
    public static final String MOD_NAME = "MaceBu";

    public static final int DEFAULT_OUTLINE_COLOR = 0xA020F0;
    public static final int DEFAULT_OUTLINE_ALPHA = 255;
    public static final float DEFAULT_SOUND_VOLUME = 1.0F;
    public static final float DEFAULT_SOUND_PITCH = 1.0F;
    public static final double DEFAULT_SURVIVAL_ATTACK_REACH = 3.0D;
    public static final double DEFAULT_CREATIVE_ATTACK_REACH = 5.0D;
    public static final float DEFAULT_SMASH_FALL_DISTANCE = 1.5F;
    /**
     * The alpha bounds are floats because fromJson clamps alpha with getFloat and only then
     * truncates it to int.
     */
    public static final float MIN_OUTLINE_ALPHA = 0.0F;
    public static final float MAX_OUTLINE_ALPHA = 255.0F;
    public static final float MIN_SMASH_FALL_DISTANCE_SETTING = 0.5F;
    public static final float MAX_SMASH_FALL_DISTANCE_SETTING = 10.0F;

    private MaceBuConstants() {
    }
}
