/*
 * Client-only mixin that, at the end of each method_1574 call on class_310, passes the client
 * instance to MaceBuClientTargeting.tick.
 */
package ru.zalrotia.macebu.fabric.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import ru.zalrotia.macebu.fabric.client.MaceBuClientTargeting;

@Environment(EnvType.CLIENT)
@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Inject(method = "method_1574", at = @At("TAIL"))
    private void macebu$tick(CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not a class_310 subtype at
        // compile time.
        MaceBuClientTargeting.tick((class_310) (Object) this);
    }
}
