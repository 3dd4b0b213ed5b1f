/*
 * When method_72977 returns, marks the returned render state for an outline if
 * MaceBuClientState.shouldOutline accepts the entity. It writes a boolean flag and a packed color
 * into two public fields by reflection. The field lookups are cached statically per render-state
 * runtime class. Any lookup or access failure sets a sticky flag that switches the feature off for
 * later calls. With @Pseudo and require = 0, the injection is dropped quietly when the target is
 * absent.
 */
package ru.zalrotia.macebu.fabric.mixin.client;

import java.lang.reflect.Field;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.zalrotia.macebu.common.config.MaceBuConfig;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;
import ru.zalrotia.macebu.fabric.client.MaceBuClientState;

@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net/minecraft/class_898", remap = false)
public abstract class ModernEntityRenderDispatcherMixin {
    @Unique
    private static final String MODERN_RENDER_STATE_OUTLINE_FIELD = "field_53335";

    @Unique
    private static final String MODERN_RENDER_STATE_OUTLINE_COLOR_FIELD = "field_61821";

    /**
     * Static cache shared by every instance, filled by the resolver below and valid only for
     * macebu$modernRenderStateClass.
     */
    @Unique
    private static Field macebu$modernRenderStateOutlineField;

    @Unique
    private static Field macebu$modernRenderStateOutlineColorField;

    @Unique
    private static Class<?> macebu$modernRenderStateClass;

    @Unique
    private static boolean macebu$modernRenderStateFieldsMissing;

    @Inject(
            method = "method_72977(Lnet/minecraft/class_1297;F)Lnet/minecraft/class_10017;",
            at = @At("RETURN"),
            require = 0
    )
    private <E extends class_1297> void macebu$applyModernTargetOutline(
            E entity,
            float tickDelta,
            CallbackInfoReturnable<Object> cir
    ) {
        Object renderState = cir.getReturnValue();
        if (renderState == null || !MaceBuClientState.shouldOutline(entity)) {
            return;
        }

        if (!macebu$resolveModernRenderStateFields(renderState.getClass())) {
            return;
        }

        MaceBuConfig config = MaceBuConfigManager.get();
        try {
            // The color masks alpha to its low byte, so an alpha of 300 becomes 44, and drops any
            // color bits above the low 24.
            macebu$modernRenderStateOutlineField.setBoolean(renderState, true);
            // Packed as ARGB: alpha in the top byte, RGB in the lower three.
            macebu$modernRenderStateOutlineColorField.setInt(
                    renderState,
                    ((config.outlineAlpha() & 0xFF) << 24) | (config.outlineColor() & 0x00FFFFFF)
            );
        } catch (IllegalAccessException ignored) {
            // Reuses the resolver's failure flag, so reflection is never retried after a failed
            // write.
            macebu$modernRenderStateFieldsMissing = true;
        }
    }

    @Unique
    private static boolean macebu$resolveModernRenderStateFields(Class<?> renderStateClass) {
        if (macebu$modernRenderStateFieldsMissing) {
            return false;
        }

        // A hit needs the same runtime class; a different state class triggers a new lookup that
        // replaces the cache.
        if (renderStateClass == macebu$modernRenderStateClass
                && macebu$modernRenderStateOutlineField != null
                && macebu$modernRenderStateOutlineColorField != null) {
            return true;
        }

        try {
            // getField finds only public fields, inherited ones included.
            macebu$modernRenderStateOutlineField = renderStateClass.getField(MODERN_RENDER_STATE_OUTLINE_FIELD);
            macebu$modernRenderStateOutlineColorField = renderStateClass.getField(MODERN_RENDER_STATE_OUTLINE_COLOR_FIELD);
            // The class is recorded only after both lookups succeed.
            macebu$modernRenderStateClass = renderStateClass;
            return true;
        } catch (NoSuchFieldException ignored) {
            // One missing field disables the feature for every later class, even one that has the
            // field.
            macebu$modernRenderStateFieldsMissing = true;
            return false;
        }
    }
}
