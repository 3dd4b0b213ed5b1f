// Stand-in for Minecraft's ProjectileUtil (class_1675): the pick of the mob a segment hits.
package net.minecraft;

import java.util.function.Predicate;

public final class class_1675 {
    private class_1675() {
    }

    /**
     * getEntityHitResult: the nearest level mob, other than the shooter, inside the search box and
     * accepted by the filter, whose box the segment start..end hits nearer than maxDistanceSq.
     */
    public static class_3966 method_18075(class_1297 shooter, class_243 start, class_243 end, class_238 searchBox,
                                          Predicate<class_1297> filter, double maxDistanceSq) {
        class_3966 nearest = null;
        double nearestSq = maxDistanceSq;
        for (class_1297 entity : class_310.method_1551().field_1687.entities) {
            class_238 box = entity.method_5829();
            if (entity == shooter || !box.intersects(searchBox) || !filter.test(entity)) {
                continue;
            }
            class_243 hit = box.contains(start) ? start : box.clip(start, end);
            double distanceSq = hit == null ? Double.POSITIVE_INFINITY : start.method_1025(hit);
            if (distanceSq < nearestSq) {
                nearestSq = distanceSq;
                nearest = new class_3966(entity, hit);
            }
        }
        return nearest;
    }
}
