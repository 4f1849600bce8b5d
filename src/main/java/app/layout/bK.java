/*
 * Geometry for the layout stages. c(bounds) is true for bounds that cannot be used, that is with a
 * coordinate that is not finite or with a negative width or height. a(edge, source, target) is
 * the path of the edge with its ends placed on the two boxes, cut to the part outside both.
 */
package app.layout;

import b.g.b_2;
import b.h.F;
import b.h.I;
import b.h.z;

class bK {
    static boolean c(F bounds) {
        double[] values = {bounds.i(), bounds.h(), bounds.f(), bounds.e(), bounds.g(), bounds.l()};
        for (double value : values) {
            if (!Double.isFinite(value)) {
                return true;
            }
        }
        return bounds.f() < 0 || bounds.e() < 0;
    }

    /**
     * The path runs from the source box centre plus the source offset, through the bends, to the
     * target box centre plus the target offset. Points inside the source box at its start and
     * inside the target box at its end are cut off, each replaced by the point where the path
     * crosses that box border; the path is empty when no point lies outside both boxes.
     */
    static I a(Z edge, aF source, aF target) {
        b_2 points = new b_2();
        points.add(new z(source.a() + source.c() / 2 + edge.c_8().a, source.b() + source.d() / 2 + edge.c_8().d_2));
        points.addAll(edge.j());
        points.add(new z(target.a() + target.c() / 2 + edge.b_6().a, target.b() + target.d() / 2 + edge.b_6().d_2));
        int first = 0;
        while (first < points.size() && inside(source, (z) points.get(first))) {
            first++;
        }
        int last = points.size() - 1;
        while (last >= 0 && inside(target, (z) points.get(last))) {
            last--;
        }
        b_2 path = new b_2();
        if (first <= last) {
            if (first > 0) {
                path.add(exitPoint(source, (z) points.get(first - 1), (z) points.get(first)));
            }
            path.addAll(points.subList(first, last + 1));
            if (last < points.size() - 1) {
                path.add(exitPoint(target, (z) points.get(last + 1), (z) points.get(last)));
            }
        }
        return new I(path);
    }

    /**
     * True for a point strictly inside the box.
     */
    private static boolean inside(aF box, z point) {
        return point.a > box.a() && point.a < box.a() + box.c() && point.d_2 > box.b() && point.d_2 < box.b() + box.d();
    }

    /**
     * The point where the segment from inner, inside the box, to outer leaves the box.
     */
    private static z exitPoint(aF box, z inner, z outer) {
        double dx = outer.a - inner.a;
        double dy = outer.d_2 - inner.d_2;
        double t = 1;
        if (dx != 0) {
            t = Math.min(t, ((dx > 0 ? box.a() + box.c() : box.a()) - inner.a) / dx);
        }
        if (dy != 0) {
            t = Math.min(t, ((dy > 0 ? box.b() + box.d() : box.b()) - inner.d_2) / dy);
        }
        return new z(inner.a + t * dx, inner.d_2 + t * dy);
    }
}
