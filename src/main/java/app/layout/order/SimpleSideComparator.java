/*
 * Orders edges by the side code of one end, read by edge index: UNSET, then LEFT, CENTER and
 * RIGHT, which is their order from left to right. The other side comparator kinds of
 * NodeOrdering compare the same way.
 */
package app.layout.order;

import app.graph.Edge;

import java.util.Comparator;

class SimpleSideComparator implements Comparator {

    private final byte[] sides;

    SimpleSideComparator(byte[] sides) {
        this.sides = sides;
    }

    public int compare(Object o1, Object o2) {
        return Byte.compare(this.sides[((Edge) o1).index()], this.sides[((Edge) o2).index()]);
    }
}
