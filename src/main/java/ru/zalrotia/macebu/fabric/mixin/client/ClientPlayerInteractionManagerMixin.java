/*
 * Client-only mixin that adds a call at the end of method_2918 in class_636, handing the player
 * and the target entity to MaceBuAttackSoundHandler.onAttackEntity.
 */
package ru.zalrotia.macebu.fabric.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.zalrotia.macebu.fabric.client.MaceBuAttackSoundHandler;

@Environment(EnvType.CLIENT)
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
    /**
     * TAIL injects before the final return only, so the handler runs after the original method
     * body and not on early returns.
     */
    @Inject(method = "method_2918", at = @At("TAIL"))
    private void macebu$attackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        MaceBuAttackSoundHandler.onAttackEntity(player, target);
    }
}
