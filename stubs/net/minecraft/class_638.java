// Stand-in for Minecraft's ClientLevel (class_638): the mobs and solid blocks that the typed
// commands of the stand-in client place.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final List<class_1297> entities = new ArrayList<>();
    public final List<class_238> blocks = new ArrayList<>();

    /** clip: the nearest block the ray enters, or a MISS at its end. */
    public class_3965 method_17742(class_3959 context) {
        class_243 nearest = null;
        for (class_238 block : blocks) {
            class_243 hit = block.clip(context.from, context.to);
            if (hit != null && (nearest == null || context.from.method_1025(hit) < context.from.method_1025(nearest))) {
                nearest = hit;
            }
        }
        return nearest == null
                ? new class_3965(context.to, class_239.class_240.field_1333)
                : new class_3965(nearest, class_239.class_240.field_1332);
    }
}
