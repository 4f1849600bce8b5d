/*
 * An axis-parallel rectangle: upper-left corner, width and height.
 */
package app.geom;

/**
 * Keeps all four values fixed after construction and serves as NodeBounds, which reads only the
 * width and height.
 */
public class Rect implements NodeBounds {

    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public Rect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * RectIntersections treats x to x + width as a half-open span, so a box at x 0 with width 10
     * and one at x 10 never overlap.
     */
    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }
}
