// Stand-in for Minecraft's MobEffects (class_1294); the stand-in names an effect by its id.
package net.minecraft;

public final class class_1294 {
    /** SLOW_FALLING */
    public static final String field_5906 = "slow_falling";

    private class_1294() {
    }
}
