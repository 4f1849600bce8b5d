/*
 * An immutable polyline through its points, end points included: b() counts them, c() and e()
 * are the first and the last, i() is the reversed copy and h() walks its segments in order.
 */
package b.h;

import java.util.List;

public class I {
    private final z[] points;

    public I(List points) {
        this.points = (z[]) points.toArray(new z[0]);
    }

    public int b() {
        return points.length;
    }

    public z c() {
        return points[0];
    }

    public z e() {
        return points[points.length - 1];
    }

    public I i() {
        z[] reversed = new z[points.length];
        for (int n = 0; n < points.length; n++) {
            reversed[n] = points[points.length - 1 - n];
        }
        return new I(List.of(reversed));
    }

    public L h() {
        return new L() {
            private int index;

            public boolean e() {
                return index + 1 < points.length;
            }

            public y a() {
                return new y(points[index], points[index + 1]);
            }

            public void i() {
                index++;
            }
        };
    }
}
