/*
 * Orders edges by the rank of one end, read by edge index, descending: within one side a larger
 * rank lies further left, so this is their order from left to right. The other balance modes of
 * NodeOrdering compare the same way.
 */
package app.layout.order;

import app.graph.Edge;

import java.util.Comparator;

class DefaultBalanceComparator implements Comparator {

    private final int[] ranks;

    DefaultBalanceComparator(int[] ranks) {
        this.ranks = ranks;
    }

    public int compare(Object o1, Object o2) {
        return Integer.compare(this.ranks[((Edge) o2).index()], this.ranks[((Edge) o1).index()]);
    }
}
