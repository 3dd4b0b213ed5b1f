// Stand-in for Minecraft's Abilities (class_1656).
package net.minecraft;

public class class_1656 {
    /** instabuild: true in creative mode. */
    public boolean field_7477;
}
