/*
 * Forces an outline on entities chosen by MaceBuClientState.shouldOutline and recolors it from the
 * config, inside method_3954 of class_898. Within one call the redirect runs first and stores the
 * entity and its outline decision in two instance fields. The later ModifyArgs reads those fields
 * to overwrite the four color arguments. With @Pseudo and require = 0, a missing class or call
 * site skips the injection instead of failing.
 */
package ru.zalrotia.macebu.fabric.mixin.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

import ru.zalrotia.macebu.common.config.MaceBuConfig;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;
import ru.zalrotia.macebu.fabric.client.MaceBuClientState;

@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net/minecraft/class_898")
public abstract class EntityRenderDispatcherMixin {
    /**
     * Written by the redirect and read by the color hook within the same method_3954 call.
     */
    @Unique
    private class_1297 macebu$renderedEntity;

    @Unique
    private boolean macebu$renderedEntityNeedsOutline;

    @Redirect(
            method = "method_3954",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1297;method_5851()Z"),
            require = 0
    )
    private boolean macebu$forceTargetOutline(class_1297 entity) {
        macebu$renderedEntity = entity;
        macebu$renderedEntityNeedsOutline = MaceBuClientState.shouldOutline(entity);
        // The entity's own result is kept, so the forced flag can only add an outline, never
        // remove one.
        return entity.method_5851() || macebu$renderedEntityNeedsOutline;
    }

    @ModifyArgs(
            method = "method_3954",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4618;method_23286(IIII)V"),
            require = 0
    )
    private void macebu$setTargetOutlineColor(Args args) {
        // Entities outlined only by their own flag keep the original color; the shouldOutline
        // re-check stops a stale stored flag from recoloring.
        if (!macebu$renderedEntityNeedsOutline || !MaceBuClientState.shouldOutline(macebu$renderedEntity)) {
            return;
        }

        MaceBuConfig config = MaceBuConfigManager.get();
        args.set(0, config.outlineRed());
        args.set(1, config.outlineGreen());
        args.set(2, config.outlineBlue());
        args.set(3, config.outlineAlpha());
    }
}
