/*
 * Runs once per client tick. It estimates how far the local player has fallen, publishes smash
 * readiness to MaceBuClientState, and picks the entity to outline. Readiness needs an estimated
 * fall greater than the configured smashFallDistance while airborne, not gliding, and without slow
 * falling. The outline is set only when outlining is enabled, a mace is in the main hand, a smash
 * is ready, and a valid entity lies along the view within reach with no block in between. Every
 * other path clears it. The fall estimate lives in static fields tied to one LocalPlayer instance.
 */
package ru.zalrotia.macebu.fabric26.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import ru.zalrotia.macebu.common.MaceBuConstants;
import ru.zalrotia.macebu.common.config.MaceBuConfigManager;

public final class MaceBuClientTargeting {
    /**
     * Small slack so that a hit exactly at reach, or a block at the same distance as the entity,
     * is not rejected by rounding.
     */
    private static final double REACH_EPSILON = 0.0001D;

    private static LocalPlayer trackedPlayer;
    private static double lastTrackedPlayerY;
    private static float trackedFallDistance;

    private MaceBuClientTargeting() {
    }

    public static void tick(Minecraft client) {
        LocalPlayer player = client.player;
        ClientLevel level = client.level;

        if (player == null || level == null) {
            resetFallDistanceEstimate();
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        // The estimate must update before readiness is read, so that this tick's descent counts.
        updateFallDistanceEstimate(player);
        boolean smashReady = vanillaLikeSmashReady(player);
        // Readiness is published before the outline checks, so the sound handler still gets it
        // when outlining is off.
        MaceBuClientState.setSmashReady(smashReady);

        if (!MaceBuConfigManager.get().enableTargetOutline()) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        if (!player.getMainHandItem().is(Items.MACE) || !smashReady) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        double reach = attackReach(player);
        EntityHitResult entityHitResult = findAttackTarget(player, reach);
        if (entityHitResult == null) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        Entity target = entityHitResult.getEntity();
        if (!isValidTarget(player, target)) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        Vec3 eyePos = player.getEyePosition();
        Vec3 hitPos = entityHitResult.getLocation();
        // Compares squared distances. With reach 3, the limit is 3.0001 squared, about 9.0006.
        double distanceSquared = eyePos.distanceToSqr(hitPos);
        double maxReach = reach + REACH_EPSILON;

        if (distanceSquared > maxReach * maxReach) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        if (!hasClearLine(level, player, eyePos, hitPos, distanceSquared)) {
            MaceBuClientState.clearOutlinedTarget();
            return;
        }

        MaceBuClientState.setOutlinedTarget(target);
    }

    private static boolean vanillaLikeSmashReady(LocalPlayer player) {
        return trackedFallDistance > MaceBuConfigManager.get().smashFallDistance()
            && !player.onGround()
            && !player.isFallFlying()
            && !player.hasEffect(MobEffects.SLOW_FALLING);
    }

    private static void updateFallDistanceEstimate(LocalPlayer player) {
        double y = player.getY();

        // A different LocalPlayer object restarts tracking from its current height, so the jump
        // between two players' positions is never counted as a fall.
        if (player != trackedPlayer) {
            trackedPlayer = player;
            lastTrackedPlayerY = y;
            trackedFallDistance = 0.0F;
            return;
        }

        // Standing on ground or gliding with an elytra resets the fall to zero.
        if (player.onGround() || player.isFallFlying()) {
            lastTrackedPlayerY = y;
            trackedFallDistance = 0.0F;
            return;
        }

        // Only downward motion adds to the fall, and rising does not reset it. For example,
        // dropping 1.0, rising 0.5, then dropping 1.0 gives 2.0.
        double deltaY = y - lastTrackedPlayerY;
        if (deltaY < 0.0D) {
            trackedFallDistance += (float) -deltaY;
        }
        lastTrackedPlayerY = y;
    }

    private static void resetFallDistanceEstimate() {
        trackedPlayer = null;
        lastTrackedPlayerY = 0.0D;
        trackedFallDistance = 0.0F;
    }

    private static double attackReach(LocalPlayer player) {
        double reach = player.getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE);
        // Falls back to the constant reach when the attribute is NaN, infinite, zero or negative.
        if (!Double.isFinite(reach) || reach <= 0.0D) {
            return player.getAbilities().instabuild
                ? MaceBuConstants.DEFAULT_CREATIVE_ATTACK_REACH
                : MaceBuConstants.DEFAULT_SURVIVAL_ATTACK_REACH;
        }
        // In instabuild mode, reach is at least 5, so an attribute of 3 becomes 5. Otherwise the
        // attribute value is used as is.
        return player.getAbilities().instabuild ? Math.max(reach, MaceBuConstants.DEFAULT_CREATIVE_ATTACK_REACH) : reach;
    }

    private static EntityHitResult findAttackTarget(LocalPlayer player, double reach) {
        Vec3 eyePos = player.getEyePosition();
        Vec3 rotation = player.getViewVector(1.0F);
        Vec3 reachVector = rotation.scale(reach + REACH_EPSILON);
        Vec3 endPos = eyePos.add(reachVector);
        // The box sweeps the player's bounds along the whole ray and is padded by one block, so
        // entities whose hitboxes reach into the ray's path are included.
        AABB searchBox = player.getBoundingBox().expandTowards(reachVector).inflate(1.0D);
        return ProjectileUtil.getEntityHitResult(
            player,
            eyePos,
            endPos,
            searchBox,
            target -> isValidTarget(player, target),
            (reach + REACH_EPSILON) * (reach + REACH_EPSILON)
        );
    }

    private static boolean isValidTarget(LocalPlayer player, Entity target) {
        return target != null
            && target != player
            && target.isAlive()
            && !target.isSpectator()
            && target.isPickable()
            && target.isAttackable();
    }

    /**
     * Clips against block collision shapes and ignores fluids. The line is clear if the ray
     * misses, or if the first block hit is no nearer than the entity. For example, a block at 2.0
     * has squared distance 4.0 and an entity at 2.5 has 6.25, so the line is blocked.
     */
    private static boolean hasClearLine(ClientLevel level, LocalPlayer player, Vec3 eyePos, Vec3 hitPos, double entityDistanceSquared) {
        BlockHitResult blockHitResult = level.clip(new ClipContext(
            eyePos,
            hitPos,
            ClipContext.Block.COLLIDER,
            ClipContext.Fluid.NONE,
            player
        ));

        if (blockHitResult.getType() == HitResult.Type.MISS) {
            return true;
        }

        double blockDistanceSquared = eyePos.distanceToSqr(blockHitResult.getLocation());
        // The slack keeps a block hit at the same spot as the entity hit from counting as
        // blocking.
        return blockDistanceSquared + REACH_EPSILON >= entityDistanceSquared;
    }
}
