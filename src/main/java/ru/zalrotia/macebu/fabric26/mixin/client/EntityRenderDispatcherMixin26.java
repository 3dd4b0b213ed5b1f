/*
 * Hooks the end of entity render-state extraction and, for entities the client state marks for
 * outlining, replaces the state's outline color with the configured one.
 */
package ru.zalrotia.macebu.fabric26.mixin.client;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.zalrotia.macebu.common.config.MaceBuConfig;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;
import ru.zalrotia.macebu.fabric26.client.MaceBuClientState;

@Mixin(EntityRenderDispatcher.class)
public abstract class EntityRenderDispatcherMixin26 {

    /**
     * require = 0 keeps startup from failing if extractEntity is not matched; the hook is then
     * skipped.
     */
    @Inject(method = "extractEntity", at = @At("RETURN"), require = 0)
    private void macebu$applyTargetOutline(Entity entity, float partialTicks, CallbackInfoReturnable<EntityRenderState> cir) {
        EntityRenderState renderState = cir.getReturnValue();
        // The returned state may be null, so it is checked before shouldOutline is asked.
        if (renderState != null && MaceBuClientState.shouldOutline(entity)) {
            // Example: alpha 0x80 and color 0x00FF00 give 0x8000FF00; the masks keep high bits of
            // either value out of the other's bits.
            MaceBuConfig config = MaceBuConfigManager.get();
            // Pack configured alpha and RGB into an ARGB outline color
            renderState.outlineColor = (config.outlineAlpha() & 0xff) << 24 | config.outlineColor() & 0xffffff;
        }
    }
}
