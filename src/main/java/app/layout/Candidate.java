/*
 * A port position for one edge end, as a key: the side code of the node box it lies on (see
 * TargetKey), its offset from the node's center when it has one, and the cost of taking it. Keys
 * are compared by identity, so the keys offered to an end are the templates' own.
 */
package app.layout;

import app.geom.Point;

class Candidate {

    private final int side;
    private final Point offset;
    private final double cost;

    Candidate(int side, Point offset, double cost) {
        this.side = side;
        this.offset = offset;
        this.cost = cost;
    }

    double cost() {
        return this.cost;
    }

    // A key has the one slot 0, which holds the side code and the offset; k selects nothing more.
    int intAt(byte slot) {
        return this.side;
    }

    double xAt(byte slot, int k) {
        return this.offset.x;
    }

    double yAt(byte slot, int k) {
        return this.offset.y;
    }

    boolean hasValues() {
        return this.offset != null;
    }
}
