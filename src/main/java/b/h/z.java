/*
 * An immutable point: field a is x and field d_2 is y, while method a() returns y and b()
 * returns x.
 */
package b.h;

public class z {
    public final double a;
    public final double d_2;

    public z(double x, double y) {
        this.a = x;
        this.d_2 = y;
    }

    public double a() {
        return d_2;
    }

    public double b() {
        return a;
    }
}
