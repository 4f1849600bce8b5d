/*
 * An immutable point in the plane. Callers read the coordinates either through the public fields or
 * through the getters.
 */
package app.geom;

public class Point {

    public final double x;
    public final double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double distanceTo(Point other) {
        return Math.hypot(other.x - this.x, other.y - this.y);
    }
}
