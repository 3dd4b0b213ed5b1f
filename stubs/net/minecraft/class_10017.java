// Stand-in for Minecraft's EntityRenderState (class_10017).
package net.minecraft;

public class class_10017 {
    /** Draws an outline. */
    public boolean field_53335;
    /** The outline colour, ARGB. */
    public int field_61821;
}
