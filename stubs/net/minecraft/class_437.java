// Stand-in for Minecraft's Screen (class_437). In place of mouse and keys, the stand-in client hands
// an open screen the typed commands that it does not know itself.
package net.minecraft;

public class class_437 {
    protected final class_2561 title;

    public class_437(class_2561 title) {
        this.title = title;
    }

    /** Acts on a typed command; false when the screen has no such command. */
    public boolean command(String[] words) {
        return false;
    }

    /** What the screen shows. */
    @Override
    public String toString() {
        return title.getString();
    }
}
