/*
 * A label offset (dx, dy) from the top-left corner of the node box, with the label's up vector
 * (upX, upY); the up vector is (0, −1) unless given.
 */
package app.layout;

public class a8 {
    final double dx;
    final double dy;
    final double upX;
    final double upY;

    public a8(double dx, double dy) {
        this(dx, dy, 0.0d, -1.0d);
    }

    public a8(double dx, double dy, double ux, double uy) {
        this.dx = dx;
        this.dy = dy;
        this.upX = ux;
        this.upY = uy;
    }
}
