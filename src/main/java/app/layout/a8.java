/*
 * A label offset (a, f) from the top-left corner of the node box, with the label's up vector
 * (b, d); the up vector is (0, −1) unless given.
 */
package app.layout;

public class a8 {
    final double a;
    final double f;
    final double b;
    final double d;

    public a8(double dx, double dy) {
        this(dx, dy, 0.0d, -1.0d);
    }

    public a8(double dx, double dy, double ux, double uy) {
        this.a = dx;
        this.f = dy;
        this.b = ux;
        this.d = uy;
    }
}
