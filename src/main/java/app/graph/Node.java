/*
 * A node of a Graph. Its outgoing edges form a linked chain that ends in null, so walking the
 * chains of all nodes visits every edge once.
 */
package app.graph;

public class Node implements GraphNode {

    Edge firstOut;
    Edge lastOut;

    Node() {
    }

    public Edge firstEdge() {
        return this.firstOut;
    }
}
