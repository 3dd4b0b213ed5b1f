// Stand-in for Minecraft's Entity (class_1297): a living, attackable mob with a 0.6 x 1.8 box at its
// feet position, unless a subclass sizes it otherwise.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final String name;
    public double x;
    public double y;
    public double z;
    /** Degrees, Minecraft's convention: yaw 0 looks to +Z, pitch 90 straight down. */
    public float yaw;
    public float pitch;
    public boolean onGround;
    private final UUID uuid = UUID.randomUUID();

    public class_1297(String name, double x, double y, double z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** getUUID */
    public UUID method_5667() {
        return uuid;
    }

    /** isAttackable */
    public boolean method_5732() {
        return true;
    }

    /** isAlive */
    public boolean method_5805() {
        return true;
    }

    /** isSpectator */
    public boolean method_7325() {
        return false;
    }

    /** isPickable */
    public boolean method_5863() {
        return true;
    }

    /** isCurrentlyGlowing: no mob of the stand-in has the glowing effect. */
    public boolean method_5851() {
        return false;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** onGround */
    public boolean method_24828() {
        return onGround;
    }

    protected double eyeHeight() {
        return 1.62D;
    }

    /** getEyePosition */
    public class_243 method_33571() {
        return new class_243(x, y + eyeHeight(), z);
    }

    /** getViewVector */
    public class_243 method_5828(float partialTick) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad),
                Math.cos(yawRad) * Math.cos(pitchRad));
    }

    /** getBoundingBox */
    public class_238 method_5829() {
        return new class_238(x - 0.3D, y, z - 0.3D, x + 0.3D, y + 1.8D, z + 0.3D);
    }

    /** playSound, heard by the local player. */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        class_1144.play(sound, volume, pitch);
    }
}
