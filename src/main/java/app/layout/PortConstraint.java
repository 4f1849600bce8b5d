/*
 * Fixes the side of a node at which an edge end is attached. A strong constraint also keeps the
 * port at its current point; a weak one fixes only the side. Stored under
 * PortConstraintKeys.SPC_KEY and TPC_KEY, it is also the TargetKey that port selection reads.
 */
package app.layout;

public class PortConstraint extends TargetKey {

    public static final byte ANY_SIDE = 0;
    public static final byte TOP = 1;
    public static final byte BOTTOM = 2;
    public static final byte RIGHT = 4;
    public static final byte LEFT = 8;

    public PortConstraint(byte side, boolean strong) {
        super(side, strong);
    }

    public boolean isAnySide() {
        return isAny();
    }

    public boolean isStrong() {
        return isExact();
    }

    public boolean isLeftSide() {
        return side() == LEFT;
    }

    public boolean isRightSide() {
        return side() == RIGHT;
    }
}
