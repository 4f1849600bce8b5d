/*
 * Fixes the side of a node at which an edge end is attached. A strong constraint also keeps the
 * port at its current point; a weak one fixes only the side.
 */
package app.layout;

public class PortConstraint {

    public static final byte ANY_SIDE = 0;
    public static final byte TOP = 1;
    public static final byte BOTTOM = 2;
    public static final byte LEFT = 3;
    public static final byte RIGHT = 4;

    private final byte side;
    private final boolean strong;

    public PortConstraint(byte side, boolean strong) {
        this.side = side;
        this.strong = strong;
    }

    public boolean isAnySide() {
        return this.side == ANY_SIDE;
    }

    public boolean isStrong() {
        return this.strong;
    }

    public boolean isLeftSide() {
        return this.side == LEFT;
    }

    public boolean isRightSide() {
        return this.side == RIGHT;
    }
}
