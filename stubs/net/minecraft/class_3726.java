// Stand-in for Minecraft's CollisionContext (class_3726); the stand-in's blocks collide with every entity.
package net.minecraft;

public class class_3726 {
    /** of(entity) */
    public static class_3726 method_16195(class_1297 entity) {
        return new class_3726();
    }
}
