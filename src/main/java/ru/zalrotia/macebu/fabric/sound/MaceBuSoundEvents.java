/*
 * Defines the macebu:mace_hit identifier and a sound event built from it once at class
 * initialization; the class has no instances.
 */
package ru.zalrotia.macebu.fabric.sound;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

public final class MaceBuSoundEvents {
    public static final class_2960 MACE_HIT_ID = class_2960.method_60655("macebu", "mace_hit");

    public static final class_3414 MACE_HIT = class_3414.method_47908(MACE_HIT_ID);

    private MaceBuSoundEvents() {
    }
}
