/*
 * Plays the mod's hit sound on the client when the local player attacks a target while holding the
 * item checked against class_1802.field_49814. It plays only when sound is enabled and the mode is
 * CLIENT. Each check returns early on failure. The final check consumes the one-shot latch in
 * MaceBuClientState, so one smash-ready period yields at most one sound.
 */
package ru.zalrotia.macebu.fabric.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;

import ru.zalrotia.macebu.common.config.MaceBuConfig;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;
import ru.zalrotia.macebu.fabric.sound.MaceBuSoundEvents;

@Environment(EnvType.CLIENT)
public final class MaceBuAttackSoundHandler {
    private MaceBuAttackSoundHandler() {
    }

    public static void onAttackEntity(class_1657 player, class_1297 target) {
        class_310 minecraft = class_310.method_1551();
        // Attacks by any other player are ignored, so only the local player's own swings can
        // trigger the sound.
        if (minecraft.field_1724 == null || player != minecraft.field_1724 || target == null) {
            return;
        }

        MaceBuConfig config = MaceBuConfigManager.get();
        if (!config.enableSound() || config.soundMode() != MaceBuConfig.SoundMode.CLIENT) {
            return;
        }

        class_1799 stack = player.method_6047();
        if (!stack.method_31574(class_1802.field_49814) || !target.method_5732()) {
            return;
        }

        // The latch is consumed only after every other check passes, so a swing rejected earlier
        // does not use up the sound for the current smash window.
        if (!MaceBuClientState.tryConsumeSmashSound()) {
            return;
        }

        player.method_5783(MaceBuSoundEvents.MACE_HIT, config.soundVolume(), config.soundPitch());
    }
}
