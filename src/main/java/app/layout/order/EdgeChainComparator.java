/*
 * Orders edges by a chain of comparators through NodeOrdering.compareEdges: first the node
 * comparators on the edges' own end (the source for out-edges, the target for in-edges), then the
 * edge comparators, each consulted only while the ones before it find the edges equal.
 */
package app.layout.order;

import app.graph.Edge;

import java.util.Comparator;

class EdgeChainComparator implements Comparator {

    private final int[] sid;
    private final boolean sourceEnd;
    private final ItemDataProvider context;
    private final Comparator[] nodeOrders;
    private final Comparator[] edgeOrders;

    EdgeChainComparator(int[] sid, boolean sourceEnd, ItemDataProvider context,
                        Comparator[] nodeOrders, Comparator[] edgeOrders) {
        this.sid = sid;
        this.sourceEnd = sourceEnd;
        this.context = context;
        this.nodeOrders = nodeOrders;
        this.edgeOrders = edgeOrders;
    }

    public int compare(Object o1, Object o2) {
        return NodeOrdering.compareEdges((Edge) o1, (Edge) o2, this::compareChain, this.sid, this.context);
    }

    private int compareChain(Object o1, Object o2) {
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        int result = 0;
        for (int i = 0; i < this.nodeOrders.length && result == 0; i++) {
            result = this.sourceEnd ? this.nodeOrders[i].compare(e1.source(), e2.source())
                    : this.nodeOrders[i].compare(e1.target(), e2.target());
        }
        for (int i = 0; i < this.edgeOrders.length && result == 0; i++) {
            result = this.edgeOrders[i].compare(e1, e2);
        }
        return result;
    }
}
