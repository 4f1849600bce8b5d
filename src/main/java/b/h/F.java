/*
 * An oriented rectangle: the up vector (g(), l()) spans the height e() from the anchor (i(), h()),
 * and the width f() runs at right angles to it. With the up vector (0, −1) the anchor is the
 * lower left corner.
 */
package b.h;

public class F {
    private final double anchorX;
    private final double anchorY;
    private final double width;
    private final double height;
    private final double upX;
    private final double upY;

    public F(double anchorX, double anchorY, double width, double height, double upX, double upY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.width = width;
        this.height = height;
        this.upX = upX;
        this.upY = upY;
    }

    public double i() {
        return anchorX;
    }

    public double h() {
        return anchorY;
    }

    public double f() {
        return width;
    }

    public double e() {
        return height;
    }

    public double g() {
        return upX;
    }

    public double l() {
        return upY;
    }

    public String toString() {
        return "(" + anchorX + ", " + anchorY + ") " + width + " x " + height + " up (" + upX + ", " + upY + ")";
    }
}
