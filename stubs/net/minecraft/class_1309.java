// Stand-in for Minecraft's LivingEntity (class_1309): where the gliding query lives.
package net.minecraft;

public class class_1309 extends class_1297 {
    public boolean fallFlying;

    public class_1309(String name, double x, double y, double z) {
        super(name, x, y, z);
    }

    /** isFallFlying */
    public boolean method_6128() {
        return fallFlying;
    }
}
