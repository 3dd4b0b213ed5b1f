// Stand-in for Minecraft's OutlineBufferSource (class_4618): keeps the colour it is set to.
package net.minecraft;

public class class_4618 {
    /** Red, green, blue and alpha as last set, or null. */
    public int[] color;

    /** setColor */
    public void method_23286(int r, int g, int b, int a) {
        color = new int[]{r, g, b, a};
    }
}
