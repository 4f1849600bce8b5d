/*
 * A node of a Graph. Its outgoing edges form a linked chain that ends in null, so walking the
 * chains of all nodes visits every edge once.
 */
package app.graph;

public class Node implements GraphNode {

    Edge firstOut;
    Edge lastOut;
    Edge firstIn;
    Edge lastIn;
    int index;
    Graph graph;

    Node() {
    }

    public Edge firstEdge() {
        return this.firstOut;
    }

    public Edge firstOutEdge() {
        return this.firstOut;
    }

    public Edge firstInEdge() {
        return this.firstIn;
    }

    public int index() {
        return this.index;
    }

    public Graph getGraph() {
        return this.graph;
    }

    // A self-loop is in both chains and counts twice.
    public int degree() {
        return chain(this.firstOut, true).size + chain(this.firstIn, false).size;
    }

    public EdgeCursor outEdges() {
        return chain(this.firstOut, true).cursor();
    }

    public EdgeCursor inEdges() {
        return chain(this.firstIn, false).cursor();
    }

    private static ItemList chain(Edge first, boolean out) {
        ItemList edges = new ItemList();
        for (Edge edge = first; edge != null; edge = out ? edge.nextOut : edge.nextIn) {
            edges.add(edge);
        }
        return edges;
    }
}
