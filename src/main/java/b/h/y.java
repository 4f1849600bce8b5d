/*
 * A line segment from a_4() to f(). b(point) tells whether the point lies on it, a(box) whether it
 * meets the box, inside included, and y.a(first, second) is the point where two segments cross.
 */
package b.h;

public class y {
    private static final double tolerance = 1e-6;

    private final z start;
    private final z end;

    public y(z start, z end) {
        this.start = start;
        this.end = end;
    }

    public z a_4() {
        return start;
    }

    public z f() {
        return end;
    }

    public boolean b(z point) {
        double dx = end.a - start.a;
        double dy = end.d_2 - start.d_2;
        double length = dx * dx + dy * dy;
        double t = length == 0 ? 0 : Math.max(0, Math.min(1, ((point.a - start.a) * dx + (point.d_2 - start.d_2) * dy) / length));
        return Math.hypot(start.a + t * dx - point.a, start.d_2 + t * dy - point.d_2) <= tolerance;
    }

    /**
     * Clips the segment to the box one border after the other; it meets the box when a part is
     * left.
     */
    public boolean a(j box) {
        double dx = end.a - start.a;
        double dy = end.d_2 - start.d_2;
        double[] p = {-dx, dx, -dy, dy};
        double[] q = {start.a - box.c(), box.c() + box.b() - start.a, start.d_2 - box.d(), box.d() + box.a_4() - start.d_2};
        double low = 0;
        double high = 1;
        for (int n = 0; n < 4; n++) {
            if (p[n] == 0) {
                if (q[n] < 0) {
                    return false;
                }
            } else if (p[n] < 0) {
                low = Math.max(low, q[n] / p[n]);
            } else {
                high = Math.min(high, q[n] / p[n]);
            }
        }
        return low <= high;
    }

    /**
     * The crossing point of two segments, or null when they do not cross or are parallel.
     */
    public static z a(y first, y second) {
        double rx = first.end.a - first.start.a;
        double ry = first.end.d_2 - first.start.d_2;
        double sx = second.end.a - second.start.a;
        double sy = second.end.d_2 - second.start.d_2;
        double cross = rx * sy - ry * sx;
        if (cross == 0) {
            return null;
        }
        double qx = second.start.a - first.start.a;
        double qy = second.start.d_2 - first.start.d_2;
        double t = (qx * sy - qy * sx) / cross;
        double u = (qx * ry - qy * rx) / cross;
        if (t < 0 || t > 1 || u < 0 || u > 1) {
            return null;
        }
        return new z(first.start.a + t * rx, first.start.d_2 + t * ry);
    }
}
