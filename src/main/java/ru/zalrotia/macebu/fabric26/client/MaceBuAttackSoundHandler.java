/*
 * When the local player hits an attackable entity with a mace while a smash is ready, plays the
 * custom mace hit sound at the configured volume and pitch. It plays at most once per ready
 * window. Sound must be enabled and set to CLIENT mode.
 */
package ru.zalrotia.macebu.fabric26.client;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;

import ru.zalrotia.macebu.common.config.MaceBuConfig;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;
import ru.zalrotia.macebu.fabric26.sound.MaceBuSoundEvents;

public final class MaceBuAttackSoundHandler {
    private MaceBuAttackSoundHandler() {
    }

    public static void onAttackEntity(Player player, Entity target) {
        Minecraft client = Minecraft.getInstance();
        // Ignores attacks made by any player other than the local one, so other players' hits
        // never trigger this sound.
        if (client.player == null || player != client.player || target == null) {
            return;
        }

        MaceBuConfig config = MaceBuConfigManager.get();
        if (!config.enableSound() || config.soundMode() != MaceBuConfig.SoundMode.CLIENT) {
            return;
        }

        if (!player.getMainHandItem().is(Items.MACE) || !target.isAttackable()) {
            return;
        }

        if (!MaceBuClientState.tryConsumeSmashSound()) {
            return;
        }

        player.playSound(
            MaceBuSoundEvents.MACE_HIT,
            config.soundVolume(),
            config.soundPitch()
        );
    }
}
