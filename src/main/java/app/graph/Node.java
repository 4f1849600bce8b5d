/*
 * A node of a Graph. Its outgoing edges form a linked chain that ends in null, so walking the
 * chains of all nodes visits every edge once. Its incoming edges form a second chain.
 */
package app.graph;

public class Node implements GraphNode {

    Edge firstOut;
    Edge lastOut;
    Edge firstIn;
    Edge lastIn;

    Node() {
    }

    public Edge firstEdge() {
        return this.firstOut;
    }

    // In-edges plus out-edges; a self-loop counts twice.
    public int degree() {
        return edgeList().size();
    }

    // The outgoing edges, then the incoming ones.
    public EdgeCursor edges() {
        return edgeList().edges();
    }

    // The opposite end of each edge, in the order of edges().
    public NodeCursor neighbors() {
        NodeList neighbors = new NodeList();
        for (EdgeCursor c = edges(); c.isValid(); c.next()) {
            neighbors.add(c.edge().opposite(this));
        }
        return neighbors.nodes();
    }

    private EdgeList edgeList() {
        EdgeList edges = new EdgeList();
        for (Edge e = this.firstOut; e != null; e = e.nextOut) {
            edges.add(e);
        }
        for (Edge e = this.firstIn; e != null; e = e.nextIn) {
            edges.add(e);
        }
        return edges;
    }
}
