/*
 * Holds static client-side flags that the targeting tick writes. shouldOutline reads which entity
 * to outline, stored by UUID. tryConsumeSmashSound reads the smash-ready flag and its one-shot
 * sound latch.
 */
package ru.zalrotia.macebu.fabric26.client;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

public final class MaceBuClientState {
    private static UUID outlinedTargetUuid;
    private static boolean smashReady;
    private static boolean smashSoundPlayed;

    private MaceBuClientState() {
    }

    public static void setOutlinedTarget(Entity entity) {
        outlinedTargetUuid = entity == null ? null : entity.getUUID();
    }

    public static void clearOutlinedTarget() {
        outlinedTargetUuid = null;
    }

    public static boolean shouldOutline(Entity entity) {
        return entity != null && outlinedTargetUuid != null && outlinedTargetUuid.equals(entity.getUUID());
    }

    public static void setSmashReady(boolean ready) {
        smashReady = ready;
        // The latch clears only when readiness drops. A smash that stays ready over many ticks
        // therefore allows one sound, and the next one needs a new fall.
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
