/*
 * Orders edges by the point where their paths leave a node box, clockwise around the box from its
 * top-left corner: top, right, bottom and then left side. Edges without a point come last.
 */
package app.layout;

import b.g.D;
import b.h.j;
import b.h.z;

import java.util.Comparator;

class P implements Comparator {
    private final j box;
    private final D points;

    P(j box, D exitPoints, Object tag) {
        this.box = box;
        this.points = exitPoints;
    }

    public int compare(Object first, Object second) {
        z p = (z) points.get(first);
        z q = (z) points.get(second);
        if (p == null || q == null) {
            return p == q ? 0 : p == null ? 1 : -1;
        }
        return Double.compare(borderDistance(p), borderDistance(q));
    }

    /**
     * Distance of a border point from the top-left corner, clockwise along the border.
     */
    private double borderDistance(z point) {
        double x = point.a - box.c();
        double y = point.d_2 - box.d();
        double width = box.b();
        double height = box.a_4();
        if (Math.abs(y) < 1e-6) {
            return x;
        }
        if (Math.abs(x - width) < 1e-6) {
            return width + y;
        }
        if (Math.abs(y - height) < 1e-6) {
            return 2 * width + height - x;
        }
        return 2 * width + 2 * height - y;
    }
}
