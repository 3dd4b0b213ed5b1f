// Stand-in for Minecraft's Vec3 (class_243): an immutable vector.
package net.minecraft;

public class class_243 {
    public final double x;
    public final double y;
    public final double z;

    public class_243(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** distanceToSqr */
    public double method_1025(class_243 other) {
        double dx = other.x - x;
        double dy = other.y - y;
        double dz = other.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    /** scale */
    public class_243 method_1021(double factor) {
        return new class_243(x * factor, y * factor, z * factor);
    }

    /** add */
    public class_243 method_1019(class_243 other) {
        return new class_243(x + other.x, y + other.y, z + other.z);
    }
}
