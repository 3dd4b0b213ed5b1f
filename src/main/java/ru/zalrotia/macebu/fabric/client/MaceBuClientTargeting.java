/*
 * Runs once per client tick to decide whether the local player can smash and which entity, if any,
 * to outline. It estimates fall distance from per-tick drops in Y and publishes smash readiness to
 * MaceBuClientState. When outlining is enabled and the main hand holds the expected item, it
 * ray-picks an entity within attack reach and confirms that no block lies in front of the hit
 * point. Every failed step clears the outline, so a target never outlives a tick that cannot
 * reconfirm it. The fall estimate lives in static fields tied to one player instance.
 */
package ru.zalrotia.macebu.fabric.client;

import java.lang.reflect.Method;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_638;
import net.minecraft.class_746;

import ru.zalrotia.macebu.common.MaceBuConstants;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

@Environment(EnvType.CLIENT)
public final class MaceBuClientTargeting {
    /**
     * Small tolerance added to reach and to the block-versus-entity comparison, so a hit exactly
     * at the limit is not lost to rounding.
     */
    private static final double REACH_EPSILON = 1.0E-4D;

    /**
     * The player instance whose Y is being tracked; a different instance, such as after respawn,
     * restarts the estimate from zero.
     */
    private static class_746 trackedPlayer;
    private static double lastTrackedPlayerY;
    private static float trackedFallDistance;

    private MaceBuClientTargeting() {
    }

    public static void tick(class_310 minecraft) {
        class_746 player = minecraft.field_1724;
        class_638 level = minecraft.field_1687;

        if (player == null || level == null) {
            // Without a player or world the estimate is reset, so the next player starts counting
            // from zero rather than from a stale Y.
            resetFallDistanceEstimate();
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        // The estimate is updated before readiness is computed, and readiness is published before
        // the outline toggle is checked, so the sound handler still sees readiness when outlining
        // is off.
        updateFallDistanceEstimate(player);
        boolean smashReady = vanillaLikeSmashReady(player);
        MaceBuClientState.setSmashReady(smashReady);

        if (!MaceBuConfigManager.get().enableTargetOutline()) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        class_1799 mainHand = player.method_6047();
        if (!mainHand.method_31574(class_1802.field_49814) || !smashReady) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        double reach = attackReach(player);
        class_3966 entityHitResult = findAttackTarget(player, reach);
        if (entityHitResult == null) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        class_1297 target = entityHitResult.method_17782();
        if (!isValidTarget(player, target)) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        class_243 eye = player.method_33571();
        class_243 hitLocation = entityHitResult.method_17784();
        // Distance is measured from the eye to the hit point on the target, not to the target's
        // position.
        double entityDistanceSq = eye.method_1025(hitLocation);
        // With a reach of 3.0 the limit is 3.0001 squared, about 9.0006, compared against the
        // squared distance.
        if (entityDistanceSq > (reach + REACH_EPSILON) * (reach + REACH_EPSILON)) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        if (!hasClearLine(level, player, eye, hitLocation, entityDistanceSq)) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        MaceBuClientState.setOutlinedTarget(target);
    }

    /**
     * The tracked fall distance must be strictly above the configured threshold, and the player
     * must be airborne, not gliding and free of slow falling.
     */
    private static boolean vanillaLikeSmashReady(class_746 player) {
        return trackedFallDistance > MaceBuConfigManager.get().smashFallDistance()
                && !player.method_24828()
                && !isGliding(player)
                && !player.method_6059(class_1294.field_5906);
    }

    /**
     * Resolved once when the class loads; stays null if none of the names exist, in which case
     * isGliding always reports false.
     */
    private static final Method GLIDING = resolveGlidingMethod();

    // Resolves the gliding check by any of its known method names.
    private static Method resolveGlidingMethod() {
        // Names are tried in order and the first public method found wins, so whichever name the
        // runtime exposes is used.
        for (String name : new String[]{"isFallFlying", "isGliding", "method_6128"}) {
            try {
                return class_1309.class.getMethod(name);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    private static boolean isGliding(class_1297 entity) {
        if (GLIDING != null) {
            try {
                // A failed reflective call counts as not gliding rather than propagating.
                return (Boolean) GLIDING.invoke(entity);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        return false;
    }

    private static void updateFallDistanceEstimate(class_746 player) {
        double currentY = player.method_23318();
        // On the first tick for a new instance only the baseline Y is recorded, so no drop is
        // counted from another player's old position.
        if (player != trackedPlayer) {
            trackedPlayer = player;
            lastTrackedPlayerY = currentY;
            trackedFallDistance = 0.0F;
            return;
        }

        // Landing or gliding resets the fall to zero and rebases Y, so a later fall is measured
        // from this height.
        if (player.method_24828() || isGliding(player)) {
            lastTrackedPlayerY = currentY;
            trackedFallDistance = 0.0F;
            return;
        }

        // Only downward movement accumulates and rises are not subtracted: Y going 70.0, 68.5,
        // 68.8, 66.0 adds 1.5 and then 2.8 for a total of 4.3, with the 0.3 rise ignored.
        double deltaY = currentY - lastTrackedPlayerY;
        if (deltaY < 0.0D) {
            trackedFallDistance += (float) -deltaY;
        }

        lastTrackedPlayerY = currentY;
    }

    private static void resetFallDistanceEstimate() {
        trackedPlayer = null;
        lastTrackedPlayerY = 0.0D;
        trackedFallDistance = 0.0F;
    }

    /**
     * A non-finite or non-positive reach falls back to 5.0 in creative mode or 3.0 otherwise.
     * Creative mode also raises reach to at least 5.0.
     */
    private static double attackReach(class_746 player) {
        double reach = player.method_55755();
        if (!Double.isFinite(reach) || reach <= 0.0D) {
            return player.method_31549().field_7477
                    ? MaceBuConstants.DEFAULT_CREATIVE_ATTACK_REACH
                    : MaceBuConstants.DEFAULT_SURVIVAL_ATTACK_REACH;
        }

        if (player.method_31549().field_7477) {
            return Math.max(reach, MaceBuConstants.DEFAULT_CREATIVE_ATTACK_REACH);
        }

        return reach;
    }

    private static class_3966 findAttackTarget(class_746 player, double reach) {
        class_243 start = player.method_33571();
        class_243 lookVector = player.method_5828(1.0F);
        // The ray runs from the eye along the look direction for reach plus the tolerance.
        class_243 maxRange = lookVector.method_1021(reach + REACH_EPSILON);
        class_243 end = start.method_1019(maxRange);
        // The candidate search covers the player's box widened by the ray vector and then by 1.0,
        // so entities beside the ray near its end are still tested.
        class_238 searchBox = player.method_5829().method_18804(maxRange).method_1014(1.0D);

        // The ray pick uses the same validity filter as tick and the same squared limit, so only
        // valid entities within reach can be returned.
        return class_1675.method_18075(
                player,
                start,
                end,
                searchBox,
                candidate -> isValidTarget(player, candidate),
                (reach + REACH_EPSILON) * (reach + REACH_EPSILON)
        );
    }

    /**
     * This one predicate filters ray candidates and also rechecks the picked entity in tick, so
     * both stages apply identical rules.
     */
    private static boolean isValidTarget(class_746 player, class_1297 target) {
        return target != null
                && target != player
                && target.method_5805()
                && !target.method_7325()
                && target.method_5863()
                && target.method_5732();
    }

    private static boolean hasClearLine(
            class_638 level,
            class_746 player,
            class_243 start,
            class_243 end,
            double entityDistanceSq
    ) {
        // Casts a block ray from the eye to the entity hit point to find anything solid in
        // between.
        class_3965 blockHitResult = level.method_17742(new class_3959(
                start,
                end,
                class_3959.class_3960.field_17558,
                class_3959.class_242.field_1348,
                class_3726.method_16195(player)
        ));

        // A miss means no block lies on the segment, so the line is clear.
        if (blockHitResult.method_17783() == class_239.class_240.field_1333) {
            return true;
        }

        double blockDistanceSq = start.method_1025(blockHitResult.method_17784());
        // The tolerance is added to a squared distance: an entity at 2.0 (4.0 squared) with a
        // block hit at exactly 2.0 gives 4.0001 >= 4.0, so the line is clear, while a block at 1.5
        // gives 2.2501 < 4.0, so the line is blocked.
        return blockDistanceSq + REACH_EPSILON >= entityDistanceSq;
    }
}
