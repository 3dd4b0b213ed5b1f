/*
 * Holds client-only state shared between the targeting tick and the attack sound handler: the UUID
 * of the entity to outline, and a smash-ready flag with a one-shot sound latch. The targeting tick
 * writes both values. The outline check compares UUIDs. tryConsumeSmashSound returns true once per
 * ready period, until setSmashReady(false) rearms it.
 */
package ru.zalrotia.macebu.fabric.client;

import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;

@Environment(EnvType.CLIENT)
public final class MaceBuClientState {
    private static UUID outlinedTargetUuid;
    private static boolean smashReady;
    private static boolean smashSoundPlayed;

    private MaceBuClientState() {
    }

    public static void setOutlinedTarget(class_1297 target) {
        outlinedTargetUuid = target == null ? null : target.method_5667();
    }

    public static void clearOutlinedTarget() {
        outlinedTargetUuid = null;
    }

    public static boolean shouldOutline(class_1297 entity) {
        return entity != null && outlinedTargetUuid != null && outlinedTargetUuid.equals(entity.method_5667());
    }

    /**
     * Only a transition to not-ready clears the latch; repeated true calls on every tick leave it
     * set, so the sound cannot replay within one fall.
     */
    public static void setSmashReady(boolean ready) {
        smashReady = ready;
        if (!ready) {
            smashSoundPlayed = false;
        }
    }

    public static boolean tryConsumeSmashSound() {
        if (!smashReady || smashSoundPlayed) {
            return false;
        }
        smashSoundPlayed = true;
        return true;
    }
}
