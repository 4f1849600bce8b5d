/*
 * A port constraint for one edge end: a side mask (1 top, 2 bottom, 4 right, 8 left) tested with
 * b(bit), and, when b() holds, an exact offset (e(), d()) from the node centre. Constraints are
 * stored per edge under PortConstraintKeys.SPC_KEY and TPC_KEY; t and c are the keys of the J
 * group constraints of the source and target ends.
 */
package app.layout;

public class aP {
    public static final Object t = new Object();
    public static final Object c = new Object();

    private final int side;
    private final boolean fixed;
    private final double x;
    private final double y;

    private aP(int side, boolean fixed, double x, double y) {
        this.side = side;
        this.fixed = fixed;
        this.x = x;
        this.y = y;
    }

    public static aP a(double x, double y, int side) {
        return new aP(side, true, x, y);
    }

    /**
     * A constraint on the group's side only.
     */
    public static aP a(J group) {
        return new aP(group.d(), false, 0, 0);
    }

    public boolean b() {
        return fixed;
    }

    public double e() {
        return x;
    }

    public double d() {
        return y;
    }

    public boolean b(int bit) {
        return (side & bit) != 0;
    }
}
