// Stand-in for Minecraft's EntityRenderDispatcher (class_898): the outline part of both render paths.
package net.minecraft;

public class class_898 {
    /** render (the older path): a glowing mob's outline goes to the outline buffer in its team colour, white. */
    public void method_3954(class_1297 entity, class_4618 outlines) {
        if (entity.method_5851()) {
            outlines.method_23286(255, 255, 255, 255);
        }
    }

    /** extractEntity (the render-state path) */
    public class_10017 method_72977(class_1297 entity, float partialTick) {
        class_10017 state = new class_10017();
        state.field_53335 = entity.method_5851();
        state.field_61821 = state.field_53335 ? 0xFFFFFFFF : 0;
        return state;
    }
}
