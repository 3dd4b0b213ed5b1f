// Stand-in for Minecraft's ClipContext (class_3959): a ray between two points. The stand-in level
// has only solid full blocks and no fluids, so the block and fluid modes change nothing.
package net.minecraft;

public class class_3959 {
    final class_243 from;
    final class_243 to;

    public class_3959(class_243 from, class_243 to, class_3960 block, class_242 fluid, class_3726 collision) {
        this.from = from;
        this.to = to;
    }

    /** ClipContext.Block: COLLIDER. */
    public enum class_3960 {
        field_17558
    }

    /** ClipContext.Fluid: NONE. */
    public enum class_242 {
        field_1348
    }
}
