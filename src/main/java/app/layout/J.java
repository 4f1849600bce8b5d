/*
 * A group constraint for an edge end, stored under aP.t (source) or aP.c (target): d() is the
 * side mask (1 top, 2 bottom, 4 right, 8 left) and f() tells whether the end keeps the place it
 * has, instead of only its side.
 */
package app.layout;

public class J {
    private final int side;
    private final boolean fixed;

    public J(int side, boolean fixed) {
        this.side = side;
        this.fixed = fixed;
    }

    public boolean f() {
        return fixed;
    }

    public int d() {
        return side;
    }
}
