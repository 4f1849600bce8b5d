/*
 * An immutable size: b() is the width and a_4() the height.
 */
package b.h;

public class i {
    private final double width;
    private final double height;

    public i(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double b() {
        return width;
    }

    public double a_4() {
        return height;
    }
}
