/*
 * An immutable rectangle: c() and d() are x and y of its top-left corner, b() its width and
 * a_4() its height. a(point) tells whether it holds the point, its border included.
 */
package b.h;

public class j extends i {
    private final double x;
    private final double y;

    public j(double x, double y, double width, double height) {
        super(width, height);
        this.x = x;
        this.y = y;
    }

    public double c() {
        return x;
    }

    public double d() {
        return y;
    }

    public boolean a(z point) {
        return point.a >= x && point.a <= x + b() && point.d_2 >= y && point.d_2 <= y + a_4();
    }

    /**
     * True when the two rectangles share a point, touching borders included.
     */
    public static boolean a(j first, j second) {
        return first.x <= second.x + second.b() && second.x <= first.x + first.b()
                && first.y <= second.y + second.a_4() && second.y <= first.y + first.a_4();
    }
}
