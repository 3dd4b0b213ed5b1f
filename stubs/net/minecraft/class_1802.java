// Stand-in for Minecraft's Items (class_1802); the stand-in names an item by its id.
package net.minecraft;

public final class class_1802 {
    /** MACE */
    public static final String field_49814 = "mace";

    private class_1802() {
    }
}
