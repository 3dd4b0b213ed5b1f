/*
 * Holds the mod's mace-hit sound identifier and the sound event built from it.
 */
package ru.zalrotia.macebu.fabric26.sound;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class MaceBuSoundEvents {
    public static final Identifier MACE_HIT_ID = Identifier.fromNamespaceAndPath("macebu", "mace_hit");
    /**
     * Variable range scales audible distance with volume.
     */
    public static final SoundEvent MACE_HIT = SoundEvent.createVariableRangeEvent(MACE_HIT_ID);

    private MaceBuSoundEvents() {
    }
}
