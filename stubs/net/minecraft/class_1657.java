// Stand-in for Minecraft's Player (class_1657).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1657 extends class_1309 {
    public class_1799 mainHand = new class_1799("air");
    public double interactionRange = 3.0D;
    public final Set<String> effects = new HashSet<>();
    private final class_1656 abilities = new class_1656();

    public class_1657(String name, double x, double y, double z) {
        super(name, x, y, z);
    }

    /** getMainHandItem */
    public class_1799 method_6047() {
        return mainHand;
    }

    /** getAbilities */
    public class_1656 method_31549() {
        return abilities;
    }

    /** entityInteractionRange */
    public double method_55755() {
        return interactionRange;
    }

    /** hasEffect */
    public boolean method_6059(String effect) {
        // Matches an effect by its id string, where Minecraft's hasEffect takes an effect holder.
        return effects.contains(effect);
    }
}
