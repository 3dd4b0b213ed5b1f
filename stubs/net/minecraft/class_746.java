// Stand-in for Minecraft's LocalPlayer (class_746).
package net.minecraft;

public class class_746 extends class_1657 {
    public class_746() {
        super("player", 0.0D, 64.0D, 0.0D);
        onGround = true;
    }
}
